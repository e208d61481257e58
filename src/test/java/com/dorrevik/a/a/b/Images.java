/*
 * Starts a local HTTP server whose handler counts every request, and builds a q over a started
 * Volley queue. ask passes q a listener that turns each response or error into one string in the
 * caller's list. await then lets the main looper run, with real pauses between rounds, until
 * results from other threads have landed. The caller stops the server, as the tests do with
 * server.stop(0) after await.
 */
package com.dorrevik.a.a.b;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.dorrevik.a.a.w;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Serves a 3x2 PNG at /a.png from 127.0.0.1, and records what q's listeners hear. */
final class Images {
    /**
     * The server's own thread increments this once per request, whatever the path, before it
     * answers; the AtomicInteger makes the count visible to the test thread.
     */
    final AtomicInteger fetches = new AtomicInteger();
    final HttpServer server;
    final String url;
    /**
     * Field initializers run before the constructor body, so this exists before the server starts.
     * Volley.newRequestQueue also starts the queue's threads and needs the Robolectric
     * application.
     */
    final q loader = new q(new com.dorrevik.a.a.q(Volley.newRequestQueue(RuntimeEnvironment.getApplication())),
            new q.b() {
                public Bitmap a() {
                    return null;
                }

                public void b() {
                }
            });

    Images() throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] body = png.toByteArray();
        // Port 0 lets the system pick a free port, which is read back below to build url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                byte[] answer = exchange.getRequestURI().getPath().equals("/a.png") ? body : "not found".getBytes();
                fetches.incrementAndGet();
                // Comparing references is enough, because answer is body exactly when the path
                // matched. For example, /a.png.gone gets a 404 with the nine bytes of "not found".
                exchange.sendResponseHeaders(answer == body ? 200 : 404, answer.length);
                exchange.getResponseBody().write(answer);
                exchange.close();
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png";
    }

    /** Asks q for the url; each thing the listener hears is added to heard. */
    q.c ask(String url, final List<String> heard) {
        return loader.a(url, new q.d() {
            public void a(q.c response, boolean isImmediate) {
                Bitmap bitmap = response.b();
                heard.add(isImmediate + " " + (bitmap == null ? "no bitmap" : bitmap.getWidth() + "x" + bitmap.getHeight()));
            }

            public void a(w error) {
                // The stub w keeps a VolleyError as its cause, and the server's 404 arrives as
                // networkResponse.statusCode.
                heard.add("error " + ((VolleyError) error.getCause()).networkResponse.statusCode);
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE);
    }

    /** Runs the main thread until every list has heard two things, for ten seconds at most. */
    @SafeVarargs
    static void await(List<String>... lists) throws InterruptedException {
        // Each of the 500 rounds sleeps 20 ms of real time and then advances the main looper 100
        // ms. On timeout the method returns without failing, and the caller's assertions report
        // the failure.
        for (int i = 0; i < 500; i++) {
            boolean done = true;
            for (List<String> heard : lists) {
                done &= heard.size() >= 2;
            }
            if (done) {
                return;
            }
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
