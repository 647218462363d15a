package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the interstitial ad. It never loads, so it never shows.
 */
public final class h {
    public h(Context context) {
    }

    /** The ad unit id. */
    public void a(String unitId) {
    }

    /** Loads an ad. */
    public void a(e request) {
    }

    /** True once an ad is loaded: never here. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad. */
    public void b() {
    }
}
