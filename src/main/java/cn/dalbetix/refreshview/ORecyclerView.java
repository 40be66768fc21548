/*
 * A RecyclerView subclass that adds no behaviour; its three constructors pass straight to
 * RecyclerView's, so it can be built in code or inflated from XML, with or without a style.
 */
package cn.dalbetix.refreshview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list view of the study and compare pages.
 */
public class ORecyclerView extends RecyclerView {

    public ORecyclerView(Context context) {
        super(context);
    }

    public ORecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ORecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
