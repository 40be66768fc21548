// Stand-in for the AdsMogo ad SDK (com.adsmogo.adview), written for this app. Shows no ads.
package com.adsmogo.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.adsmogo.controller.listener.AdsMogoListener;

/** An empty banner container; the listener is stored but never called. */
public class AdsMogoLayout extends FrameLayout {
	private AdsMogoListener listener;

	public AdsMogoLayout(Context context) {
		super(context);
	}

	public AdsMogoLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdsMogoListener(AdsMogoListener listener) {
		this.listener = listener;
	}

	public void clearThread() {
		listener = null;
	}
}
