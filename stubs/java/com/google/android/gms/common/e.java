package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for the Play services availability check: services are always missing here.
 */
public final class e {
    /** 0 when services are available; this stand-in answers 1, services missing. */
    public static int a(Context context) {
        return 1;
    }
}
