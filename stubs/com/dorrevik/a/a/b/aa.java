// Stand-in for the Dorrevik SDK's request layer (not available here); it hands on to Volley.
package com.dorrevik.a.a.b;

import android.os.Looper;

/** The main-thread check. */
public final class aa {
    /** Throws IllegalStateException unless called on the main thread. */
    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("not on the main thread");
        }
    }
}
