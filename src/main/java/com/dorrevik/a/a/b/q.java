/*
 * Loads bitmaps for callers and shares one network request among all callers that ask for the same
 * url, size limits and scale type. The public a(url, listener, ...) builds a cache key and answers
 * from imageCache when that returns a bitmap. Otherwise it attaches a new c container to an entry
 * already held in map d (in flight) or map e (awaiting delivery), or it queues a new r request and
 * records it in d. A finished request moves from d to e, and a single Runnable posted on the
 * main-thread handler delivers every entry in e after b milliseconds and then clears e. A
 * container cancels itself through c.a(), which drops the request once no container is left.
 */
package com.dorrevik.a.a.b;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class q
{
  /**
   * The delivery Runnable now posted on f, or null when none is waiting; while it is set, newly
   * finished requests join the same run.
   */
  private Runnable g;
  /**
   * Batch delay in milliseconds passed to postDelayed; it stays 100 unless a(int) changes it.
   */
  private int b = 100;
  /**
   * d holds the entries whose request is still in flight, and e holds the entries that have
   * finished and are waiting for the posted batch; both are keyed by cache key.
   */
  private final HashMap<String, a> d = new HashMap<>();
  private final HashMap<String, a> e = new HashMap<>();
  /**
   * Bound to the main looper, so batched delivery runs on the main thread.
   */
  private final Handler f = new Handler(Looper.getMainLooper());
  private final com.dorrevik.a.a.q requestQueue;
  private final b imageCache;

  public q(com.dorrevik.a.a.q requestQueue, b imageCache)
  {
    this.requestQueue = requestQueue;
    this.imageCache = imageCache;
  }

  // Shows the bitmap or the default image on response, the error image on failure.
  private static d a(final ImageView view, final int defaultImageResId, final int errorImageResId)
  {
    return new d()
    {
      @Override
      public final void a(com.dorrevik.a.a.w error)
      {
        // A resource id of 0 leaves the view unchanged.
        if (errorImageResId != 0)
          view.setImageResource(errorImageResId);
      }

      @Override
      public final void a(q.c response, boolean isImmediate)
      {
        if (response.b() != null)
          view.setImageBitmap(response.b());
        else if (defaultImageResId != 0)
          view.setImageResource(defaultImageResId);
      }
    };
  }

  /**
   * Same check as the overload below, with CENTER_INSIDE as the scale type.
   */
  private boolean a(String url, int maxWidth, int maxHeight)
  {
    aa.a();
    b(url, maxWidth, maxHeight, ImageView.ScaleType.CENTER_INSIDE);
    return this.imageCache.a() != null;
  }

  /**
   * Returns true when imageCache.a() yields a bitmap; the key built by b is computed but not kept.
   */
  @MainThread
  private boolean a(String url, int maxWidth, int maxHeight, ImageView.ScaleType scaleType)
  {
    aa.a();
    b(url, maxWidth, maxHeight, scaleType);
    return this.imageCache.a() != null;
  }

  private c a(String url, d listener)
  {
    // Both this overload and b(url, listener) pass 0 for both limits and CENTER_INSIDE, so they
    // build the same cache key for a given url.
    return a(url, listener, 0, 0, ImageView.ScaleType.CENTER_INSIDE);
  }

  private c b(String url, d listener)
  {
    return a(url, listener, 0, 0, ImageView.ScaleType.CENTER_INSIDE);
  }

  @MainThread
  public final c a(String url, d listener, int maxWidth, int maxHeight, ImageView.ScaleType scaleType)
  {
    aa.a();
    final String cacheKey = b(url, maxWidth, maxHeight, scaleType);
    Bitmap cachedBitmap = this.imageCache.a();
    c container;
    // On a hit, no request is made and the container gets no key or listener, so cancelling it
    // later does nothing.
    if (cachedBitmap != null)
    {
      container = new c(cachedBitmap, url, null, null);
      listener.a(container, true);
    }
    else
    {
      container = new c(null, url, cacheKey, listener);
      // The listener is called before any request starts, with a null bitmap, so a view listener
      // from a(ImageView, ...) can show its default image while loading.
      listener.a(container, true);

      // Attach to a request for the same key that is already running or waiting for delivery.
      a request = this.d.get(cacheKey);
      // The in-flight map is checked first, then the map of finished requests, so a late caller
      // still joins a batch that has not yet been delivered.
      if (request == null)
        request = this.e.get(cacheKey);

      if (request != null)
      {
        request.a(container);
      }
      else
      {
        // Both callbacks route their outcome back by cacheKey; the bitmap config passed is
        // RGB_565.
        r newRequest = new r(url, new com.dorrevik.a.a.r.b<Bitmap>()
        {
          @Override
          public final void a(Bitmap response)
          {
            q.this.a(cacheKey, response);
          }
        }, maxWidth, maxHeight, scaleType, Bitmap.Config.RGB_565, new com.dorrevik.a.a.r.a()
        {
          @Override
          public final void a(com.dorrevik.a.a.w error)
          {
            q.this.a(cacheKey, error);
          }
        });
        this.requestQueue.a(newRequest);
        // After this entry is recorded, later calls with the same key attach to it instead of
        // queuing another request.
        this.d.put(cacheKey, new a(newRequest, container));
      }
    }
    // Callers keep the container so they can cancel it with c.a().
    return container;
  }

  /**
   * Builds the same request, with the same callbacks, as the inline branch in the method above.
   */
  private com.dorrevik.a.a.p<Bitmap> a(String url, int maxWidth, int maxHeight, ImageView.ScaleType scaleType, final String cacheKey)
  {
    return new r(url, new com.dorrevik.a.a.r.b<Bitmap>()
    {
      @Override
      public final void a(Bitmap response)
      {
        q.this.a(cacheKey, response);
      }
    }, maxWidth, maxHeight, scaleType, Bitmap.Config.RGB_565, new com.dorrevik.a.a.r.a()
    {
      @Override
      public final void a(com.dorrevik.a.a.w error)
      {
        q.this.a(cacheKey, error);
      }
    });
  }

  private void a(int delayMs)
  {
    // Only batches posted after this call use the new delay; a batch that is already posted keeps
    // the old one.
    this.b = delayMs;
  }

  protected final void a(String cacheKey, Bitmap response)
  {
    // If every container was cancelled, the key is no longer in d and the result is dropped here.
    a request = this.d.remove(cacheKey);
    if (request != null)
    {
      request.b = response;
      a(cacheKey, request);
    }
  }

  protected final void a(String cacheKey, com.dorrevik.a.a.w error)
  {
    a request = this.d.remove(cacheKey);
    if (request != null)
    {
      request.a(error);
      a(cacheKey, request);
    }
  }

  // Queues a finished request and delivers all queued ones together after a short delay.
  private void a(String cacheKey, a request)
  {
    this.e.put(cacheKey, request);
    // Example with the default delay of 100 ms: results for keys A at 0 ms and B at 40 ms are both
    // delivered by one run at about 100 ms.
    if (this.g == null)
    {
      this.g = new Runnable()
      {
        @Override
        public final void run()
        {
          for (a batched : q.this.e.values())
          {
            for (c container : batched.d)
            {
              if (container.c == null)
                continue;
              // The error field decides which listener method a container receives; a bitmap is
              // copied into the container only on success.
              if (batched.a() == null)
              {
                container.b = batched.b;
                container.c.a(container, false);
              }
              else
              {
                container.c.a(batched.a());
              }
            }
          }
          // Clearing e and g lets the next finished request post a new batch.
          q.this.e.clear();
          q.this.g = null;
        }
      };
      this.f.postDelayed(this.g, this.b);
    }
  }

  private static String b(String url, int maxWidth, int maxHeight, ImageView.ScaleType scaleType)
  {
    // Example: url "img.png" with limits 100 and 50 and CENTER_INSIDE (ordinal 7) gives
    // "#W100#H50#S7img.png".
    return new StringBuilder(url.length() + 12).append("#W").append(maxWidth).append("#H").append(maxHeight)
        .append("#S").append(scaleType.ordinal()).append(url).toString();
  }

  /**
   * One entry per cache key, grouping the request with every container that waits for it, together
   * with its bitmap or error once it finishes.
   */
  private static final class a
  {
    private Bitmap b;
    private com.dorrevik.a.a.w c;
    private final List<c> d = new ArrayList<>();
    private final com.dorrevik.a.a.p<?> a;

    public a(com.dorrevik.a.a.p<?> request, c container)
    {
      this.a = request;
      this.d.add(container);
    }

    public final void a(com.dorrevik.a.a.w error)
    {
      this.c = error;
    }

    public final com.dorrevik.a.a.w a()
    {
      return this.c;
    }

    public final void a(c container)
    {
      this.d.add(container);
    }

    // Removes the container and cancels the request once nobody waits for it.
    public final boolean b(c container)
    {
      this.d.remove(container);
      // When the last container leaves, the request's h() is called and true is returned, so the
      // caller can drop the map entry.
      if (this.d.size() == 0)
      {
        this.a.h();
        return true;
      }
      return false;
    }
  }

  /**
   * Handle returned to callers; it holds the bitmap, the requested url, the cache key and the
   * listener, and cancels itself through a().
   */
  public final class c
  {
    private Bitmap b;
    private final String e;
    private final String d;
    private final d c;

    public c(Bitmap bitmap, String requestUrl, String cacheKey, d listener)
    {
      this.b = bitmap;
      this.e = requestUrl;
      this.d = cacheKey;
      this.c = listener;
    }

    @MainThread
    public final void a()
    {
      aa.a();

      // Containers built for cache hits have no listener and are in neither map.
      if (this.c == null)
      {
        return;
      }

      q.a request = q.this.d.get(this.d);

      if (request != null)
      {
        // The in-flight entry is removed from d only when this was its last container.
        if (request.b(this))
        {
          q.this.d.remove(this.d);
        }
      }
      else
      {
        request = q.this.e.get(this.d);

        if (request != null)
        {
          // Removing the emptied entry from e keeps the pending batch from visiting it.
          request.b(this);
          if (request.d.size() == 0)
          {
            q.this.e.remove(this.d);
          }
        }
      }
    }

    public final Bitmap b()
    {
      return this.b;
    }

    public final String c()
    {
      return this.e;
    }
  }

  /**
   * isImmediate is true when the listener is called from within a(url, listener, ...) and false
   * when it is called from the batched delivery.
   */
  public interface d extends com.dorrevik.a.a.r.a
  {
    void a(q.c response, boolean isImmediate);
  }

  /**
   * a() supplies the bitmap checked before any request; b() is not called in this class.
   */
  public interface b
  {
    Bitmap a();

    void b();
  }
}
