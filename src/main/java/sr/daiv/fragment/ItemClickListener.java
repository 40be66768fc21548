package sr.daiv.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * A pick from the word list: plays that word next, with fresh tiles, and closes the list.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

	private GameFragment fragment;

	ItemClickListener(GameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		fragment.currentWord = fragment.wordNames[position];
		fragment.answerList.clear();
		String[] phonetics = fragment.loadPhonetics(fragment.currentWord);
		for (int j = 0; j < phonetics.length; j++)
			fragment.answerList.add(Integer.parseInt(phonetics[j].trim()));
		// showDigits sets the picked word's answerDigits, which the tiles are dealt from.
		// retryClick then shows every slot again, deals the tiles and hides the unused slots.
		fragment.showDigits(fragment.answerList);
		fragment.retryClick(view);
		fragment.wordView.setText(fragment.currentWord);
		fragment.toggleWordList();
	}
}
