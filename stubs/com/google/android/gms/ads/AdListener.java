// Stand-in for the mobile ads SDK: the listener of InterstitialAd and AdView.
package com.google.android.gms.ads;

public class AdListener {
    /** Loaded. */
    public void a() {
    }

    /** Opened. */
    public void b() {
    }

    /** Closed. */
    public void c() {
    }

    /** Left the application. */
    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
