package cz.dorvezo.libsoftphone.key;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import cz.dorvezo.ali.Log;
import cz.dorvezo.libsoftphone.Instance;
import cz.dorvezo.libsoftphone.SDK;
import cz.dorvezo.libsoftphone.account.AccountXml;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.function.Predicate;
import java.util.stream.IntStream;
import java.util.stream.Stream;

/**
 * This class provides constants and methods for manipulation with the global "Incoming calls mode"
 * (see {@link Preferences#incomingCallsMode}) and the per-account "Incoming calls mode"
 * ({@link AccountXml#ICM}) values.
 */
public final class IncomingCallsMode
{
    /**
     * The raw values are stored in the preferences and account XMLs, so they must be
     * kept consistent!
     */
    @StringDef({ OFF, PUSH, STANDARD })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Value {}

    /**
     * Incoming calls are turned off.
     */
    public static final String OFF = "off";
    /**
     * Incoming calls are delivered via push notifications.
     */
    public static final String PUSH = "push";
    /**
     * The account is kept awake to receive incoming calls.
     */
    public static final String STANDARD = "keepAwake";

    public static final Log LOG = new Log(IncomingCallsMode.class);

    /**
     * Convenience method returning {@link Preferences#incomingCallsMode preferences -> ICM} value.
     */
    @Nullable
    @Value
    public static final String getGlobalValue()
    {
        return Instance.preferences.incomingCallsMode.get();
    }

    /**
     * Returns effective Incoming calls mode of the given account. I.e. the value of
     * {@link AccountXml#ICM account -> ICM} unless it says "auto", in which case the
     * global ICM value is returned.
     * <p>
     * Returns {@link #OFF} when no account xml is given.
     * <p><b>Can return an invalid or not supported value!</b> the account's raw value will be returned</p>
     * @return General mode (STANDARD or PUSH or OFF) or the raw value of the account's
     * {@link AccountXml#ICM account -> ICM} in case it is broken
     */
    @Value
    public static String getEffectiveIncomingCallsMode(@Nullable AccountXml account)
    {
        return getEffectiveIncomingCallsMode(account, getGlobalValue());
    }

    /**
     * Same as {@link #getEffectiveIncomingCallsMode(AccountXml)} but accepting global value as parameter
     */
    @Value
    public static String getEffectiveIncomingCallsMode(@Nullable AccountXml account, @Value String globalIncomingCallsMode)
    {
        // A null account maps to OFF without reading the global value, so a missing account never
        // inherits global push or keep-awake.
        if (account == null)
        {
            return OFF;
        }

        // The raw XML strings are compared below rather than the constants, so renaming a constant
        // cannot silently change which stored values are recognised.
        String value = account.getString("icm");

        // "auto" is the only value that defers to the global mode, and the global value is
        // returned as given, even if null.
        if (TextUtils.equals(value,  "auto"))
        {
            // global preferences can be 1. KEEP_AWAKE 2. PUSH or 3. OFF
            value = globalIncomingCallsMode;
        } else if (TextUtils.equals(value,  "keepAwake"))
        {
            value = STANDARD;
        } else if (TextUtils.equals(value,  "push"))
        {
            value = PUSH;
        } else if (TextUtils.equals(value, "off"))
        {
            value = OFF;
        } else
        {
            // An unrecognised value is only logged and then returned unchanged, so callers must
            // tolerate values outside OFF, PUSH and STANDARD.
            LOG.error("Invalid ICM value \"%s\" for account \"%s\"!", value, account.getId());
        }
        return value;
    }

    /**
     * Returns a stream with the effective Incoming Calls Mode for all enabled accounts.
     */
    public static Stream<String> getEnabledAccountsIcmStream()
    {
        // The global mode is read once, before the stream runs, so every account in one pass
        // resolves "auto" against the same value.
        @Value final String globalMode = getGlobalValue();

        // Without multiple accounts only index 0 is checked, even if more accounts are stored.
        return IntStream.range(0, SDK.multipleAccountsEnabled ? Instance.Registration.getAccountCount() : 1)
            .boxed()
            .filter(Instance.Registration::isAccountEnabled)
            .map(Instance.Registration::getAccount)
            .map(acc -> IncomingCallsMode.getEffectiveIncomingCallsMode(acc, globalMode));
    }

    /**
     * Returns true if any of the effective Incoming call modes is KEEP_AWAKE
     */
    public static boolean isAnyAccountKeepAwake()
    {
        return getEnabledAccountsIcmStream().anyMatch(STANDARD::equals);
    }

    /**
     * Returns true if any of the effective Incoming call modes is PUSH
     */
    public static boolean isAnyAccountPush()
    {
        // With push notifications disabled in preferences, no account counts as push, whatever its
        // effective mode.
        if (!Instance.preferences.pushNotificationsEnabled.get()) return false;
        return getEnabledAccountsIcmStream().anyMatch(PUSH::equals);
    }

    public static boolean isIncomingCallsEnabled()
    {
        // Any mode other than PUSH or STANDARD, including OFF, invalid raw values and null, counts
        // as disabled.
        final Predicate<String> isEnabled = mod -> PUSH.equals(mod) || STANDARD.equals(mod);
        return getEnabledAccountsIcmStream().anyMatch(isEnabled);
    }
}
