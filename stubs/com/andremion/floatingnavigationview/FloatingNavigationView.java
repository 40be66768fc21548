// Stand-in for com.andremion.floatingnavigationview.FloatingNavigationView, written for this app:
// a FAB that opens a material NavigationView (menu from app:menu) over the activity content.
package com.andremion.floatingnavigationview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

public class FloatingNavigationView extends FloatingActionButton {

    private int menuRes;
    private NavigationView.OnNavigationItemSelectedListener listener;
    private FrameLayout overlay;
    private NavigationView navigationView;

    public FloatingNavigationView(Context context) {
        this(context, null);
    }

    public FloatingNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{com.google.android.material.R.attr.menu});
        menuRes = a.getResourceId(0, 0);
        a.recycle();
        if (getDrawable() == null) {
            setImageResource(android.R.drawable.ic_menu_sort_by_size);
        }
    }

    public boolean isOpened() {
        return overlay != null && overlay.getParent() != null;
    }

    /** Shows the navigation panel over the activity's content view. */
    public void open() {
        if (isOpened()) {
            return;
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (overlay == null) {
            overlay = new FrameLayout(activity);
            overlay.setBackgroundColor(0x66000000);
            overlay.setClickable(true);
            overlay.setOnClickListener(v -> close());
            overlay.setElevation(dp(16));

            navigationView = new NavigationView(activity);
            if (menuRes != 0) {
                navigationView.inflateMenu(menuRes);
            }
            navigationView.setBackgroundColor(Color.WHITE);
            navigationView.setClickable(true); // taps on the panel must not reach the scrim
            navigationView.setNavigationItemSelectedListener(listener);
            overlay.addView(navigationView, new FrameLayout.LayoutParams(
                    dp(280), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        }
        content.addView(overlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void close() {
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    public void setNavigationItemSelectedListener(
            NavigationView.OnNavigationItemSelectedListener listener) {
        this.listener = listener;
        if (navigationView != null) {
            navigationView.setNavigationItemSelectedListener(listener);
        }
    }

    private int dp(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()));
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
