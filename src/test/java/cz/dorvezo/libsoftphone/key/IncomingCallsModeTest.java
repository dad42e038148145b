/*
 * Runs IncomingCallsMode's static checks against the app as Robolectric creates it, so
 * Instance.init has already run. Each test writes global settings to the default shared
 * preferences and account elements to accounts.xml, where Instance reads them, then compares the
 * resolved modes. The expected values show that an 'auto' account follows the global mode, or a
 * mode passed in, while enabled flags, the multiple-accounts switch and the push setting limit
 * which accounts count.
 */
package cz.dorvezo.libsoftphone.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;
import android.util.Log;

import cz.dorvezo.libsoftphone.Instance;
import cz.dorvezo.libsoftphone.SDK;
import cz.dorvezo.softphone.cloudphone.CloudphoneApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Runs IncomingCallsMode in the app as Robolectric starts it from the manifest, on settings and
 * accounts.xml stored where the app finds them.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallsModeTest
{
    private Application app;

    @Before
    public void setUp()
    {
        app = RuntimeEnvironment.getApplication();
        // The flag is static and outlives a test, so it is reset here before each one.
        SDK.multipleAccountsEnabled = false;
    }

    private void globalMode(String mode)
    {
        // commit writes synchronously, so the next read through Instance.preferences sees the
        // value.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("incomingCallsMode", mode).commit();
    }

    private void accounts(String... elements) throws IOException
    {
        // Overwrites the whole file each call; with no arguments it writes an empty root, which
        // parses as zero accounts.
        Files.writeString(new File(app.getFilesDir(), "accounts.xml").toPath(),
            "<accounts>" + String.join("", elements) + "</accounts>");
    }

    private static List<String> enabledModes()
    {
        return IncomingCallsMode.getEnabledAccountsIcmStream().collect(Collectors.toList());
    }

    @Test
    public void appStartsWithLibsoftphoneSetUp()
    {
        // Nothing is stored yet, so the global mode is null and push notifications take their
        // default of true.
        assertTrue(app instanceof CloudphoneApplication);
        assertNull(IncomingCallsMode.getGlobalValue());
        assertTrue(Instance.preferences.pushNotificationsEnabled.get());
    }

    @Test
    public void effectiveModeMapsTheAccountsValue() throws IOException
    {
        globalMode(IncomingCallsMode.STANDARD);
        accounts("<account id='a' icm='auto'/>", "<account id='b' icm='push'/>",
            "<account id='c' icm='off'/>", "<account id='d' icm='keepAwake'/>", "<account id='e' icm='often'/>");
        // Expected results by index: 'auto' takes the global STANDARD, and the invalid 'often'
        // comes back unchanged.
        List<String> modes = Arrays.asList(IncomingCallsMode.STANDARD, IncomingCallsMode.PUSH,
            IncomingCallsMode.OFF, IncomingCallsMode.STANDARD, "often");
        for (int i = 0; i < modes.size(); i++)
        {
            assertEquals(modes.get(i), IncomingCallsMode.getEffectiveIncomingCallsMode(Instance.Registration.getAccount(i)));
        }
        // A mode passed in replaces the global one for an 'auto' account: account 0 gives PUSH
        // here.
        assertEquals(IncomingCallsMode.PUSH,
            IncomingCallsMode.getEffectiveIncomingCallsMode(Instance.Registration.getAccount(0), IncomingCallsMode.PUSH));
        assertEquals(IncomingCallsMode.OFF, IncomingCallsMode.getEffectiveIncomingCallsMode(null));

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("IncomingCallsMode");
        // Only the invalid value logs, once, as an error naming the value and the account id.
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals("Invalid ICM value \"often\" for account \"e\"!", logs.get(0).msg);
    }

    @Test
    public void enabledAccountsStreamSkipsDisabledAndNeedsMultipleAccountsPastTheFirst() throws IOException
    {
        assertEquals(List.of(), enabledModes());
        globalMode(IncomingCallsMode.PUSH);
        accounts("<account id='a' icm='auto'/>", "<account id='b' icm='keepAwake' enabled='false'/>",
            "<account id='c' icm='off' enabled='true'/>");
        // With multiple accounts off, only account 'a' counts, and its 'auto' resolves to the
        // global PUSH.
        assertEquals(List.of(IncomingCallsMode.PUSH), enabledModes());

        SDK.multipleAccountsEnabled = true;
        // Now 'b' is skipped for enabled='false', and 'c' with enabled='true' adds OFF.
        assertEquals(List.of(IncomingCallsMode.PUSH, IncomingCallsMode.OFF), enabledModes());
    }

    @Test
    public void anyAccountKeepAwake() throws IOException
    {
        SDK.multipleAccountsEnabled = true;
        accounts("<account id='a' icm='push'/>");
        assertFalse(IncomingCallsMode.isAnyAccountKeepAwake());
        // Rewriting the file adds a keepAwake second account, which counts because multiple
        // accounts are on.
        accounts("<account id='a' icm='push'/>", "<account id='b' icm='keepAwake'/>");
        assertTrue(IncomingCallsMode.isAnyAccountKeepAwake());
    }

    @Test
    public void anyAccountPushUnlessPushNotificationsAreOff() throws IOException
    {
        accounts("<account id='a' icm='push'/>");
        assertTrue(IncomingCallsMode.isAnyAccountPush());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pushNotificationsEnabled", false).commit();
        // The same push account no longer counts once the push notification setting is false.
        assertFalse(IncomingCallsMode.isAnyAccountPush());
    }

    @Test
    public void incomingCallsEnabledOnlyForPushOrKeepAwake() throws IOException
    {
        accounts("<account id='a' icm='auto'/>");
        assertFalse(IncomingCallsMode.isIncomingCallsEnabled());
        globalMode(IncomingCallsMode.PUSH);
        // The 'auto' account gives false while no global mode is set, and true once it follows the
        // global PUSH.
        assertTrue(IncomingCallsMode.isIncomingCallsEnabled());
    }
}
