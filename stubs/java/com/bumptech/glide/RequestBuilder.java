// Stand-in for Glide 4's RequestBuilder: loads the image on a worker thread (HttpURLConnection for an
// http(s) URL, the content resolver for a Uri, the file system for a path, the resources for an id),
// decodes it with BitmapFactory and hands it to the ImageView or target on the main thread. The
// placeholder shows while loading, the error image when the load fails.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * This stub decodes each request anew at the image's full size with no memory or disk cache,
 * unlike Glide 4, which caches results and downsamples to the target's size.
 */
public class RequestBuilder<T> {

    private static final String TAG = "Glide";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORKERS = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "glide-load");
            t.setDaemon(true);
            return t;
        }
    });
    /** The newest request of each view, so that a recycled view shows only its last image (main thread only). */
    private static final Map<Object, Object> CURRENT = new WeakHashMap<>();

    private final Context context;
    private final boolean asBitmap;
    private Object model;
    private int placeholderId;
    private int errorId;

    RequestBuilder(Context context, boolean asBitmap) {
        this.context = context;
        this.asBitmap = asBitmap;
    }

    public RequestBuilder<T> load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<T> placeholder(int resourceId) {
        this.placeholderId = resourceId;
        return this;
    }

    public RequestBuilder<T> error(int resourceId) {
        this.errorId = resourceId;
        return this;
    }

    static void cancel(Object view) {
        // This only forgets the view's newest request, so the load keeps running and its result is
        // dropped when it arrives. Glide 4 cancels the request itself.
        CURRENT.remove(view);
    }

    public void into(final ImageView view) {
        final Object request = new Object();
        CURRENT.put(view, request);
        if (placeholderId != 0) {
            view.setImageDrawable(drawable(placeholderId));
        }
        start(new Callback() {
            @Override
            public void done(Bitmap bitmap) {
                if (CURRENT.get(view) != request) {
                    return;
                }
                CURRENT.remove(view);
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                } else if (errorId != 0) {
                    view.setImageDrawable(drawable(errorId));
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <Y extends SimpleTarget<T>> Y into(final Y target) {
        start(new Callback() {
            @Override
            public void done(Bitmap bitmap) {
                // In this stub a failed load never reaches the target, unlike Glide 4, which calls
                // the target's onLoadFailed.
                if (bitmap != null) {
                    Object resource = asBitmap ? bitmap : new BitmapDrawable(context.getResources(), bitmap);
                    target.onResourceReady((T) resource, null);
                }
            }
        });
        return target;
    }

    private void start(final Callback callback) {
        final Object source = model;
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = decode(source);
                    if (bitmap == null) {
                        Log.w(TAG, "Load failed for " + source + ": not an image");
                    }
                } catch (Exception e) {
                    Log.w(TAG, "Load failed for " + source, e);
                }
                final Bitmap result = bitmap;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.done(result);
                    }
                });
            }
        });
    }

    private Bitmap decode(Object source) throws IOException {
        if (source == null) {
            return null;
        }
        if (source instanceof Integer) {
            return BitmapFactory.decodeResource(context.getResources(), (Integer) source);
        }
        if (source instanceof File) {
            return BitmapFactory.decodeFile(((File) source).getPath());
        }
        String s = source.toString();
        if (s.startsWith("http://") || s.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(s).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try {
                // HttpURLConnection follows same-protocol redirects itself, but an http-to-https
                // redirect leaves a 3xx code that fails here. Glide 4's HTTP fetcher follows such
                // redirects.
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + s);
                }
                try (InputStream in = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                }
            } finally {
                connection.disconnect();
            }
        }
        if (source instanceof Uri || s.startsWith("content:") || s.startsWith("file:")
                || s.startsWith("android.resource:")) {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(s))) {
                return in == null ? null : BitmapFactory.decodeStream(in);
            }
        }
        return BitmapFactory.decodeFile(s);
    }

    @SuppressWarnings("deprecation")
    private Drawable drawable(int resourceId) {
        return context.getResources().getDrawable(resourceId);
    }

    private interface Callback {
        void done(Bitmap bitmap);
    }
}
