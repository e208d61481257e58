// Stand-in for the Dorrevik SDK's request layer (not available here); it hands on to Volley.
package com.dorrevik.a.a;

/** A request's listeners. */
public final class r {
    /** Hears a request's error. */
    public interface a {
        void a(w error);
    }

    /** Hears a request's response. */
    public interface b<T> {
        void a(T response);
    }
}
