// Stand-in for the SlidingMenu library (com.slidingmenu.lib.app), written for this app.
package com.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.slidingmenu.lib.SlidingMenu;

/**
 * The SlidingMenu becomes the activity content; setContentView fills its above container and
 * setBehindContentView its behind container.
 */
public class SlidingFragmentActivity extends SherlockFragmentActivity {
	private SlidingMenu slidingMenu;
	private boolean attached;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
	}

	// Attached on first use, so window features can still be requested after onCreate.
	private void attachMenu() {
		if (!attached) {
			attached = true;
			super.setContentView(slidingMenu);
		}
	}

	private ViewGroup container(int index) {
		attachMenu();
		return (ViewGroup) slidingMenu.getChildAt(index);
	}

	public void setBehindContentView(int layoutResId) {
		ViewGroup behind = container(0);
		behind.removeAllViews();
		getLayoutInflater().inflate(layoutResId, behind, true);
	}

	@Override
	public void setContentView(int layoutResId) {
		ViewGroup above = container(1);
		above.removeAllViews();
		getLayoutInflater().inflate(layoutResId, above, true);
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		ViewGroup above = container(1);
		above.removeAllViews();
		above.addView(view, params);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public void toggle() {
		slidingMenu.toggle();
	}

	public void showMenu() {
		slidingMenu.showMenu();
	}

	public void showAbove() {
		slidingMenu.showAbove();
	}
}
