/*
 * Flips the Boolean kept for the tapped position in the fragment's checkedStates, then calls
 * notifyDataSetChanged so the grid redraws with the new state.
 */
package sr.daiv.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Ticks or unticks the tapped symbol and redraws the grid.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {

	private ClassifyFragment fragment;
	private WordGridAdapter adapter;

	GridItemClickListener(ClassifyFragment fragment, WordGridAdapter adapter) {
		this.fragment = fragment;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// checkedStates must hold a Boolean for every grid position before any tap arrives.
		boolean isChecked = (Boolean) fragment.checkedStates.get(position);
		fragment.checkedStates.put(position, !isChecked);
		adapter.notifyDataSetChanged();
	}
}
