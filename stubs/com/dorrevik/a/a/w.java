// Stand-in for the Dorrevik SDK's request layer (not available here); it hands on to Volley.
package com.dorrevik.a.a;

import com.android.volley.VolleyError;

/** A request's error; its cause is Volley's error. */
public class w extends Exception {
    public w(VolleyError error) {
        super(error);
    }
}
