package app.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap helpers built on Android framework APIs.
 */
public final class ResourceBitmaps {
    /**
     * Decodes a bitmap resource through the supplied context.
     */
    public static Bitmap decodeResource(Context context, int resId) {
        // Returns null when the resource cannot be decoded, so callers must check.
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
