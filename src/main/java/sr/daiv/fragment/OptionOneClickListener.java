/*
 * Starts a consonant round and plays the sound of one of its four pictures, chosen at random, as
 * the answer.
 */
package sr.daiv.fragment;

import android.view.View;

import java.util.Random;

/**
 * A new consonant round: four consonants, one of them spoken.
 */
class OptionOneClickListener implements View.OnClickListener {

	private ListenFragment fragment;

	OptionOneClickListener(ListenFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.resetAnswerButton();
		fragment.startRound(1);
		// nextInt(4) gives 0 to 3; for 2, chosenIndices[2] becomes the answer and answerNumber
		// becomes 3.
		int randomIndex = new Random().nextInt(4);
		fragment.correctIndex = fragment.chosenIndices[randomIndex];
		fragment.answerNumber = randomIndex + 1;
		fragment.playConsonantAt(fragment.correctIndex);
	}
}
