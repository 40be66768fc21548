package sr.daiv.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives "VOICE.HAS.CHANGED" and swaps the names of both grids to the chosen voice.
 */
class VoiceChangedReceiver extends BroadcastReceiver {

	VoiceChangedReceiver(TabsFragment tabsFragment) {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int voice = intent.getIntExtra("voicesetting", 0);
		TabsFragment.consonantGrid.setVoice(voice);
		TabsFragment.vowelGrid.setVoice(voice);
	}
}
