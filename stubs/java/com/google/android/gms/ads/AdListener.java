// Stand-in for Google Play services ads (no ad network): the ad events to override.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
