// Stand-in for Facebook Audience Network's AdSettings. It serves no ads: ad networks can't run here.
package com.facebook.ads;

import java.util.Collection;

/** Test device registration; with no ads served, it keeps nothing. */
public class AdSettings {
    public static void addTestDevice(String deviceId) {
    }

    public static void addTestDevices(Collection<String> deviceIds) {
    }
}
