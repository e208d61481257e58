// Stand-in for the Dorrevik SDK's request layer (not available here); it hands on to Volley.
package com.dorrevik.a.a;

import com.android.volley.RequestQueue;

/** The request queue: wraps a Volley RequestQueue. */
public class q {
    private final RequestQueue a;

    public q(RequestQueue queue) {
        this.a = queue;
    }

    /** Adds the request's Volley request to the queue. */
    public final <T> p<T> a(p<T> request) {
        a.add(request.a);
        return request;
    }
}
