/*
 * Runs a listen-and-pick exercise. startRound draws four distinct indices, maps them to image ids
 * from one of two tables chosen by level, and shows them in the grid through a new adapter.
 * onCreateView wires the three option buttons and the answer button, starts a level-1 round, and
 * marks one of the four shown items as correct. Its table index goes in correctIndex and its
 * 1-based grid position in answerNumber. onAnswerClicked reveals that position on the answer
 * button, and resetAnswerButton makes it a blank, clickable toggle again. All sound goes through
 * the Speaker singleton.
 */
package sr.daiv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

import sr.daiv.R;
import sr.daiv.util.Speaker;

public class ListenFragment extends BaseGridFragment {

	int level;
	/**
	 * Holds the four table indices of the current round; each startRound call replaces it with a
	 * fresh array.
	 */
	int[] chosenIndices = new int[4];

	int correctIndex;
	/**
	 * The 1-based grid position of the correct item, shown as text when the answer button is
	 * tapped.
	 */
	int answerNumber; 
	Button optionButtonOne;
	Button optionButtonTwo;
	Button optionButtonThree;
	Button answerButton;

	ArrayList selectedItems = new ArrayList();

	final void resetAnswerButton() {
		answerButton.setClickable(true);
		answerButton.setBackgroundResource(R.drawable.toggle_image_button_selector);
		answerButton.setText("");
	}

	/**
	 * Level 1 draws from 28 indices into altImageIds and level 2 from 20 indices into imageIds.
	 * Any other level leaves newImageIds as four zeros and keeps the old chosenIndices.
	 */
	final int[] startRound(int level) {
		int i = 0;

		this.level = level;
		selectedItems.clear();
		int[] newImageIds = new int[4];
		if (this.level == 1) {
			chosenIndices = pickDistinctIndices(28);

			for (i = 0; i < 4; i++) {
				newImageIds[i] = altImageIds[chosenIndices[i]];
			}
		} else if (this.level == 2) {
			chosenIndices = pickDistinctIndices(20);
			for (i = 0; i < 4; i++) {
				newImageIds[i] = imageIds[chosenIndices[i]];
			}
		}

		// A new adapter is built each round, so the grid always shows exactly the four ids chosen
		// here.
		ImageGridAdapter adapter = new ImageGridAdapter(this, newImageIds);
		gridView.setAdapter(adapter);
		
		return chosenIndices;
	}

	// Picks four distinct random indices below the limit.
	private int[] pickDistinctIndices(int limit) {
		HashSet<Integer> indexSet = new HashSet<Integer>();
		int[] intArray = new int[4];
		Random generator = new Random();
		// Draws until the set holds four values, so limit must be at least 4 or the loop never
		// ends; repeated draws are absorbed by the set.
		do {
			Integer randomNumber = generator.nextInt(limit);
			indexSet.add(randomNumber);
		} while (indexSet.size() < 4);
		// The order comes from HashSet iteration, not draw order. The array always has exactly
		// four entries, which fills intArray.
		Object[] array = indexSet.toArray();
		for (int i = 0; i < array.length; i++) {
			intArray[i] = Integer.parseInt(array[i].toString());
		}
		return intArray;
	}

	public void playConsonantAt(int index) {
		speak(altNames[index]);
	}

	public void onAnswerClicked(View v) {
		answerButton.setClickable(false);
		// Removing the background drops the toggle selector, so the revealed number appears as
		// plain text until resetAnswerButton restores it.
		answerButton.setBackgroundDrawable(null);
		answerButton.setText(String.valueOf(answerNumber));
	}

	// Plays the voice at the given audio index.
	public void playVowelAt(int audioIndex) {
		speak(names[audioIndex]);
	}

	@Override
	public void speak(String soundName) {
		Speaker.getInstance(context).play(soundName);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = (ViewGroup) inflater.inflate(R.layout.fragment_listen, null);

		gridView = rootView.findViewById(R.id.adView);
		optionButtonOne = rootView.findViewById(R.id.option1ImageButton);
		optionButtonTwo = rootView.findViewById(R.id.option2ImageButton);
		optionButtonThree = rootView.findViewById(R.id.option3ImageButton);
		answerButton = rootView.findViewById(R.id.answerButton);	
		
		answerButton.setOnClickListener(new AnswerClickListener(this));	
		optionButtonOne.setOnClickListener(new OptionOneClickListener(this));
		optionButtonTwo.setOnClickListener(new OptionTwoClickListener(this));
		optionButtonThree.setOnClickListener(new OptionThreeClickListener(this));	

		// Must run before the lines below, which read the chosenIndices it fills.
		startRound(1);
		// A position 0–3 in the grid; for example 2 gives correctIndex = chosenIndices[2] and
		// answerNumber 3.
		int randomIndex = new Random().nextInt(4);
		correctIndex = chosenIndices[randomIndex];
		answerNumber = randomIndex + 1;

		return rootView;
	}
}
