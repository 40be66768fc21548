/*
 * The tapped index is saved under "voicesetting" and then broadcast under the same extra, so
 * registered receivers switch to that voice, and the dialog closes.
 */
package sr.daiv.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import sr.daiv.util.DebugLog;

/**
 * Stores the chosen voice (0 女声, 1 男声) and tells the grids through the "VOICE.HAS.CHANGED"
 * broadcast.
 */
class VoiceChoiceListener implements DialogInterface.OnClickListener {
	private UnitsMenuFragment menuFragment;
	private CharSequence[] items;

	VoiceChoiceListener(UnitsMenuFragment menuFragment, CharSequence[] items) {
		this.menuFragment = menuFragment;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DebugLog.log("the voice is " + items[which]);
		menuFragment.preferencesEditor.putInt("voicesetting", which);
		// commit writes synchronously, so the stored value is in place before the broadcast goes
		// out.
		menuFragment.preferencesEditor.commit();
		Intent intent = new Intent("VOICE.HAS.CHANGED");
		intent.putExtra("voicesetting", which);
		menuFragment.context.sendBroadcast(intent);
		dialog.dismiss();
	}
}
