/*
 * Fetches the hotspot's WifiConfiguration from the Wi-Fi system service by calling
 * getWifiApConfiguration through reflection, and gives null on any failure.
 */
package com.dorvino.portablewifimobilehotspot;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

/**
 * Reads the system's current Wi-Fi access-point (hotspot) configuration.
 */
public class HotspotConfigReader {

    private final WifiManager wifiManager;

    public HotspotConfigReader(Context context) {
        // Taking the service from the application context keeps the passed-in context, such as an
        // activity, out of the held WifiManager.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** The current configuration, or null where there is none; the call is hidden, so reflected. */
    public WifiConfiguration getWifiApConfiguration() {
        try {
            return (WifiConfiguration) wifiManager.getClass().getMethod("getWifiApConfiguration").invoke(wifiManager);
        } catch (Exception e) {
            return null;
        }
    }
}
