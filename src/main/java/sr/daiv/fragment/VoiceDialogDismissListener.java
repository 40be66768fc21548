package sr.daiv.fragment;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import sr.daiv.framework.FragmentChangeActivity;

/**
 * Closing the voice dialog closes the menu too, back to the content in the voice now set.
 */
class VoiceDialogDismissListener implements DialogInterface.OnDismissListener {
	private UnitsMenuFragment menuFragment;

	VoiceDialogDismissListener(UnitsMenuFragment menuFragment) {
		this.menuFragment = menuFragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		FragmentActivity activity = menuFragment.getActivity();
		if (activity instanceof FragmentChangeActivity) {
			((FragmentChangeActivity) activity).showAbove();
		}
	}
}
