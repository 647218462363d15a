package com.google.android.gms.ads;

/**
 * Stand-in for the ad request builder; a() builds the request, which is the builder itself here.
 */
public final class e {
    public e a() {
        return this;
    }
}
