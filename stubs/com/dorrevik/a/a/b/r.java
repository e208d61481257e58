// Stand-in for the Dorrevik SDK's request layer (not available here); it hands on to Volley.
package com.dorrevik.a.a.b;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.dorrevik.a.a.p;
import com.dorrevik.a.a.w;

/** An image request: Volley's ImageRequest with the same values, its listeners adapted. */
public class r extends p<Bitmap> {
    public r(String url, final com.dorrevik.a.a.r.b<Bitmap> listener, int maxWidth, int maxHeight,
             ImageView.ScaleType scaleType, Bitmap.Config config, final com.dorrevik.a.a.r.a errorListener) {
        super(new ImageRequest(url, new Response.Listener<Bitmap>() {
            public void onResponse(Bitmap response) {
                listener.a(response);
            }
        }, maxWidth, maxHeight, scaleType, config, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                errorListener.a(new w(error));
            }
        }));
    }
}
