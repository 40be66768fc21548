package cn.dalbetix.phonetics.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import app.ui.util.ResourceBitmaps;

/**
 * Keeps decoded drawable bitmaps by resource id, so the compare pages decode each picture once.
 */
public class BitmapCache {

    private static BitmapCache instance;

    private final LruCache<Integer, Bitmap> cache;

    private BitmapCache() {
        // An eighth of the heap, counted in kilobytes.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<Integer, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(Integer key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    /**
     * Returns the cached bitmap, decoding it first when missing; null when it cannot be decoded.
     */
    public Bitmap getBitmap(int resId, Context context) {
        Bitmap bitmap = cache.get(resId);
        if (bitmap == null) {
            bitmap = ResourceBitmaps.decodeResource(context, resId);
            if (bitmap != null) {
                cache.put(resId, bitmap);
            }
        }
        return bitmap;
    }
}
