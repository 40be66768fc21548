package sr.daiv.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picks or unpicks a tile. A picked tile gets the next pick number; unpicking renumbers the later
 * picks. No more tiles than the word has phonetics can be picked, and none after submitting.
 */
class PhoneticItemClickListener implements AdapterView.OnItemClickListener {

	private GameFragment fragment;

	PhoneticItemClickListener(GameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (!fragment.answered) {
			if (fragment.selectedTiles[position] != 0) {
				fragment.selectedCount--;
				fragment.shiftSelectionsDown(fragment.selectedTiles[position]);
				fragment.selectedTiles[position] = 0;
			} else if (fragment.selectedCount < fragment.answerDigits.length) {
				fragment.selectedTiles[position] = ++fragment.selectedCount;
			} else {
				fragment.showToast("当前单词由" + fragment.answerDigits.length + "音标组成,已选择了"
						+ fragment.selectedCount + "音标.");
			}
			fragment.tileAdapter.notifyDataSetChanged();
		} else {
			fragment.showToast("已提交过答案,可选择重试或选择下一题!");
		}
	}
}
