package app.ui.util;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.StateSet;
import android.view.View;

import java.util.Arrays;

/**
 * View background helpers hiding Android API-level differences.
 */
public final class ViewBackgrounds {
    /**
     * Sets a background across the supported Android API levels.
     */
    @SuppressWarnings("deprecation")
    public static void setBackgroundCompat(View view, Drawable drawable) {
        // setBackground is only available from API 16 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    /**
     * Assigns a ripple effect background.
     */
    public static void setRippleBackground(View view, int fillColor) {
        setBackgroundCompat(view, createRippleDrawable(fillColor));
    }

    /**
     * Darkens each color channel by 10%.
     */
    public static int darkenColor(int color) {
        // Color.rgb below sets alpha to 255, so any transparency is lost; channels truncate, e.g.
        // 255 becomes 229.
        int r = Color.red(color);
        int b = Color.blue(color);
        int g = Color.green(color);
        return Color.rgb((int) (r * 0.9), (int) (g * 0.9), (int) (b * 0.9));
    }

    /**
     * Pre-21 backgrounds are plain rectangles; only the ripple branch gets the rounded shape. Both
     * use the darkened fill for the pressed look.
     */
    public static Drawable createRippleDrawable(int fillColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // RippleDrawable exists from API 21 on; older levels use a state list.
            ColorStateList color = ColorStateList.valueOf(darkenColor(fillColor));
            return new RippleDrawable(color, createRoundRectDrawable(fillColor), null);
        } else {
            return createStateDrawable(fillColor, darkenColor(fillColor));
        }
    }

    private static Drawable createRoundRectDrawable(int fillColor) {
        // Eight values: an x and a y radius for each of the four corners, all set to 3.
        float[] outerRadii = new float[8];
        Arrays.fill(outerRadii, 3);
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(outerRadii, null, null));
        drawable.getPaint().setColor(fillColor);
        return drawable;
    }

    private static StateListDrawable createStateDrawable(int fillColor, int stateColor) {
        // The first matching state wins, so the default entry must stay after pressed, focused and
        // activated.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(stateColor));
        drawable.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(stateColor));
        drawable.addState(new int[]{android.R.attr.state_activated}, new ColorDrawable(stateColor));
        drawable.addState(new int[]{}, new ColorDrawable(fillColor));
        drawable.addState(StateSet.WILD_CARD, new ColorDrawable(fillColor));
        return drawable;
    }

    // Perceived brightness from weighted RGB channels; fully transparent black counts as not dark.
    public static boolean isDarkColor(int color) {
        // Example: mid-grey 128,128,128 gives darkness 0.498, so it counts as light. Alpha is
        // ignored except for the exact value 0.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        if (darkness < 0.5 || color == Color.TRANSPARENT) {
            return false; // It's a light or transparent color
        } else {
            return true; // It's a dark color
        }
    }
}
