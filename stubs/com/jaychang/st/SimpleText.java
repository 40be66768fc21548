// Stand-in for com.jaychang.st.SimpleText, written for this app:
// a SpannableString that colours selected phrases.
package com.jaychang.st;

import android.app.ActivityThread;
import android.app.Application;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SimpleText extends SpannableString {

    private int selStart = -1;
    private int selEnd = -1;

    private SimpleText(CharSequence text) {
        super(text);
    }

    public static SimpleText from(CharSequence text) {
        return new SimpleText(text == null ? "" : text);
    }

    /** Selects the first occurrence of target; selects nothing if absent. */
    public SimpleText first(String target) {
        int i = target == null || target.isEmpty() ? -1 : toString().indexOf(target);
        selStart = i;
        selEnd = i < 0 ? -1 : i + target.length();
        return this;
    }

    /** Colours the current selection with the colour resource (resolved via the application). */
    public SimpleText textColor(int colorRes) {
        if (selStart < 0) {
            return this;
        }
        Application app = ActivityThread.currentApplication();
        if (app == null) {
            return this;
        }
        int color = app.getResources().getColor(colorRes, app.getTheme());
        setSpan(new ForegroundColorSpan(color), selStart, selEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
