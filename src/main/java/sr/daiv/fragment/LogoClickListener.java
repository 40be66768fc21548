/*
 * At tap time gets the activity that hosts the menu fragment and calls its showAbove, but only
 * when it is a FragmentChangeActivity; otherwise the tap does nothing.
 */
package sr.daiv.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import sr.daiv.framework.FragmentChangeActivity;

/**
 * The logo at the top of the menu closes the menu.
 */
class LogoClickListener implements View.OnClickListener {
	private UnitsMenuFragment menuFragment;

	LogoClickListener(UnitsMenuFragment menuFragment) {
		this.menuFragment = menuFragment;
	}

	@Override
	public void onClick(View v) {
		FragmentActivity activity = menuFragment.getActivity();
		if (activity instanceof FragmentChangeActivity) {
			((FragmentChangeActivity) activity).showAbove();
		}
	}
}
