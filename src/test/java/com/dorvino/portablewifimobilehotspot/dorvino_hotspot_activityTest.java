/*
 * Robolectric tests that build dorvino_hotspot_activity through its full lifecycle and check what
 * setup produces: the fullscreen window and fonts, the hotspot fields from the access-point
 * configuration, a locale from the saved "bg" preference, the native ad slot, the password toggle,
 * the traffic counter text, the tethering and back buttons, and broadcast handling. Robolectric
 * resets the application, its preferences and its system services for each test, so each test
 * builds a fresh activity on clean state.
 */
package com.dorvino.portablewifimobilehotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

@RunWith(RobolectricTestRunner.class)
public class dorvino_hotspot_activityTest {

    private dorvino_hotspot_activity start() {
        // setup() runs create, start and resume and makes the activity visible, so everything
        // onCreate wires up is already in place.
        return Robolectric.buildActivity(dorvino_hotspot_activity.class).setup().get();
    }

    @Test
    public void startsFullScreenWithLayoutAndFonts() {
        dorvino_hotspot_activity activity = start();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(activity.typeface2, activity.hotspot_name.getTypeface());
        assertEquals(activity.typeface, activity.edit_hotspot_password.getTypeface());
    }

    @Test
    public void hotspotFieldsShowApConfigurationOrKeepLayoutText() {
        // With no access-point configuration saved, the name field keeps its empty layout text.
        assertEquals("", start().edit_hotspot_name.getText().toString());
        WifiConfiguration configuration = new WifiConfiguration();
        configuration.SSID = "MyHotspot";
        configuration.preSharedKey = "secret123";
        ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setWifiApConfiguration(configuration);
        dorvino_hotspot_activity activity = start();
        assertEquals("MyHotspot", activity.edit_hotspot_name.getText().toString());
        assertEquals("secret123", activity.edit_hotspot_password.getText().toString());
    }

    @Test
    public void savedLanguageSetsLocale() {
        // Storing null removes the key, which gives English; bg_1 gives German, bg_0 gives Arabic,
        // and bg_3 also gives English.
        assertEquals("en", startWithLanguage(null));
        assertEquals("de", startWithLanguage("bg_1"));
        assertEquals("ar", startWithLanguage("bg_0"));
        assertEquals("en", startWithLanguage("bg_3"));
    }

    private String startWithLanguage(String language) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("bg", language).commit();
        return Robolectric.buildActivity(LanguageAtLayout.class).setup().get().language;
    }

    // Records the language in effect when the layout is inflated.
    public static class LanguageAtLayout extends dorvino_hotspot_activity {
        String language;

        @Override
        public void setContentView(int layout) {
            // Reading the locale here shows that it is applied before the layout inflates, not
            // afterwards.
            language = getResources().getConfiguration().locale.getLanguage();
            super.setContentView(layout);
        }
    }

    @Test
    public void nativeAdFillsContainer() {
        ViewGroup container = start().findViewById(R.id.native_ad_container);
        // NativeAd.loadAd here calls onAdLoaded at once, so the ad view is the container's single
        // child right after setup.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void showCheckBoxSwitchesPasswordInputType() {
        dorvino_hotspot_activity activity = start();
        CheckBox show = activity.findViewById(R.id.checkBoxShow);
        show.setChecked(true);
        // 129 is TYPE_CLASS_TEXT (1) plus TYPE_TEXT_VARIATION_PASSWORD (128); checking the box
        // expects 128, and unchecking it brings 129 back.
        assertEquals(128, activity.edit_hotspot_password.getInputType());
        show.setChecked(false);
        assertEquals(129, activity.edit_hotspot_password.getInputType());
    }

    @Test
    public void trafficInfoHoldsCountersOfBothGroups() {
        // Counters left unset read -1 from ShadowTrafficStats and show as "-1 B / -1 packets";
        // 1536 bytes prints as 1.5 KB and 5 << 20 bytes as 5.0 MB.
        ShadowTrafficStats.setMobileRxBytes(1536);
        ShadowTrafficStats.setMobileRxPackets(12);
        ShadowTrafficStats.setTotalTxBytes(5 << 20);
        ShadowTrafficStats.setTotalTxPackets(40);
        assertEquals("Mobile interface\nReceived: 1.5 KB / 12 packets\nTransmitted: -1 B / -1 packets\n\n"
                + "All network interfaces\nReceived: -1 B / -1 packets\nTransmitted: 5.0 MB / 40 packets\n\n", start().trafficInfo);
    }

    @Test
    public void byteCountFormatterUnitBoundaries() {
        // 1023 stays below the loop's threshold and prints as bytes; 1024 divides once and gives
        // 1.0 KB.
        assertEquals("1023 B", ByteCountFormatter.format(1023));
        assertEquals("1.0 KB", ByteCountFormatter.format(1024));
    }

    @Test
    public void createOpensTetherSettingsInNewTask() {
        dorvino_hotspot_activity activity = start();
        activity.create.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.settings.TetherSettings", intent.getComponent().getClassName());
        // Comparing the whole flags value means NEW_TASK must be the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    }

    @Test
    public void backImageFinishesScreen() {
        dorvino_hotspot_activity activity = start();
        activity.back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushBroadcastsReachReceiver() {
        dorvino_hotspot_activity activity = start();
        // With no regId in the ah_firebase preferences, setup logs a null registration id.
        assertTrue(logged("Firebase reg id: null"));
        activity.sendBroadcast(new Intent("pushNotification").putExtra("message", "hello"));
        // Broadcasts are delivered through the main looper, so it is idled before the toast or the
        // log is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Push notification: hello16843240", ShadowToast.getTextOfLatestToast());
        activity.getSharedPreferences("ah_firebase", 0).edit().putString("regId", "abc").commit();
        // After a regId is stored, this broadcast makes the receiver read and log it again.
        activity.sendBroadcast(new Intent("registrationComplete"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("Firebase reg id: abc"));
    }

    private boolean logged(String message) {
        return ShadowLog.getLogsForTag("dorvino_hotspot_activity").stream().anyMatch(log -> log.msg.equals(message));
    }
}
