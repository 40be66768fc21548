package sr.daiv.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * The vowel pictures; a tap speaks the grid's current vowel name for the cell.
 */
public class VowelAdapter extends ConsonantAdapter {

	public VowelAdapter(VowelGridView grid, int[] ids) {
		super(grid, ids);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		grid.speak(grid.vowelNames[position]);
	}
}
