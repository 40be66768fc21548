/*
 * Serves as both adapter and click listener. The constructor registers the adapter on the grid,
 * and getView shows the drawable id at each position. A tap looks up the same position in the
 * grid's consonantNames and passes that name to grid.speak; VowelAdapter overrides only this
 * lookup.
 */
package sr.daiv.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The consonant pictures; a tap speaks the grid's current name for the cell. VowelAdapter speaks
 * the vowel names.
 */
public class ConsonantAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	protected BaseGridView grid;
	private int[] ids;

	public ConsonantAdapter(BaseGridView grid, int[] ids) {
		this.grid = grid;
		this.ids = ids;
		// setOnItemClickListener replaces any earlier listener, so a later call on this grid would
		// stop taps from reaching onItemClick.
		grid.setOnItemClickListener(this);
	}

	@Override
	public int getCount() {
		return ids.length;
	}

	@Override
	public Object getItem(int position) {
		return ids[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(grid.getContext());
			imageView.setAdjustViewBounds(true);
		}
		imageView.setImageResource(ids[position]);
		return imageView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		grid.speak(grid.consonantNames[position]);
	}
}
