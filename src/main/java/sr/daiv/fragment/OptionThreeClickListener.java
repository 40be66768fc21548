/*
 * Replays the stored correctIndex through the player that matches the fragment's level; for any
 * level other than 1 or 2 nothing plays.
 */
package sr.daiv.fragment;

import android.view.View;

/**
 * Speaks the current round's answer again.
 */
class OptionThreeClickListener implements View.OnClickListener {

	private ListenFragment fragment;

	OptionThreeClickListener(ListenFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.level == 1)
			fragment.playConsonantAt(fragment.correctIndex);
		else if (fragment.level == 2)
			fragment.playVowelAt(fragment.correctIndex);
	}
}
