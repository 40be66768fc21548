// Stand-in for com.cunoraz.gifview.library.GifView, written for this app:
// decodes a GIF resource with android.graphics.Movie and plays it in onDraw.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class GifView extends View {

    private Movie movie;
    private long startTime;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie drawing is only reliable on a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /** Loads the GIF; if it cannot be decoded the view just draws nothing. */
    public void setGifResource(int resId) {
        movie = null;
        startTime = 0;
        try (InputStream in = new BufferedInputStream(getResources().openRawResource(resId))) {
            Movie m = Movie.decodeStream(in);
            if (m != null && m.width() > 0 && m.height() > 0) {
                movie = m;
            }
        } catch (Throwable t) {
            movie = null;
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getPaddingLeft() + getPaddingRight();
        int h = getPaddingTop() + getPaddingBottom();
        if (movie != null) {
            w += movie.width();
            h += movie.height();
        }
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Movie m = movie;
        if (m == null) {
            return;
        }
        try {
            long now = SystemClock.uptimeMillis();
            if (startTime == 0) {
                startTime = now;
            }
            int duration = m.duration() > 0 ? m.duration() : 1000;
            m.setTime((int) ((now - startTime) % duration));

            float availW = getWidth() - getPaddingLeft() - getPaddingRight();
            float availH = getHeight() - getPaddingTop() - getPaddingBottom();
            float scale = Math.min(availW / m.width(), availH / m.height());
            if (scale <= 0) {
                return;
            }
            float left = getPaddingLeft() + (availW - m.width() * scale) / 2f;
            float top = getPaddingTop() + (availH - m.height() * scale) / 2f;
            int save = canvas.save();
            canvas.translate(left, top);
            canvas.scale(scale, scale);
            m.draw(canvas, 0, 0);
            canvas.restoreToCount(save);
        } catch (Throwable t) {
            movie = null;
            return;
        }
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
