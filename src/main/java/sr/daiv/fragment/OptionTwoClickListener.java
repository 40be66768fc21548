/*
 * Starts a level-2 round, then picks one of its four chosen vowels at random as the answer,
 * records its table index and its 1-based number, and plays it.
 */
package sr.daiv.fragment;

import android.view.View;

import java.util.Random;

/**
 * A new vowel round: four vowels, one of them spoken.
 */
class OptionTwoClickListener implements View.OnClickListener {

	private ListenFragment fragment;

	OptionTwoClickListener(ListenFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.resetAnswerButton();
		fragment.startRound(2);
		int randomIndex = new Random().nextInt(4);
		fragment.correctIndex = fragment.chosenIndices[randomIndex];
		fragment.answerNumber = randomIndex + 1;
		fragment.playVowelAt(fragment.correctIndex);
	}
}
