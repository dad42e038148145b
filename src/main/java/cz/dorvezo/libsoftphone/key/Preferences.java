package cz.dorvezo.libsoftphone.key;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.function.Supplier;

/**
 * The global settings, read from the app's default shared preferences on each get().
 */
public final class Preferences
{
    /**
     * Global "Incoming calls mode", one of the {@link IncomingCallsMode.Value}s; null when unset.
     */
    public final Supplier<String> incomingCallsMode;
    public final Supplier<Boolean> pushNotificationsEnabled;

    public Preferences(Context context)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Each lambda reads the preferences again on every get(), so values stored after
        // construction are seen.
        incomingCallsMode = () -> preferences.getString("incomingCallsMode", null);
        // True when the key was never stored.
        pushNotificationsEnabled = () -> preferences.getBoolean("pushNotificationsEnabled", true);
    }
}
