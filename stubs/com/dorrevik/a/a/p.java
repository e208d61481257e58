// Stand-in for the Dorrevik SDK's request layer (not available here); it hands on to Volley.
package com.dorrevik.a.a;

import com.android.volley.Request;

/** A request: wraps a Volley request. */
public class p<T> {
    final Request<T> a;

    public p(Request<T> request) {
        this.a = request;
    }

    /** Cancels the request. */
    public final void h() {
        a.cancel();
    }
}
