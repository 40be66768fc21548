/*
 * Draws one cell for each entry of the fragment's tileList, each entry holding a drawable id. The
 * selectedTiles array given at construction holds 0 for an unpicked tile or its pick number
 * otherwise, and every redraw reads it to show or hide the mark.
 */
package sr.daiv.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import sr.daiv.R;

/**
 * The nine tiles. A picked tile shows its pick order (1 to 7) on the matching mark.
 */
class PhoneticGridAdapter extends BaseAdapter {

	private GameFragment fragment;
	private int[] selectedTiles;

	PhoneticGridAdapter(GameFragment fragment, int[] selectedTiles) {
		this.fragment = fragment;
		this.selectedTiles = selectedTiles;
	}

	@Override
	public int getCount() {
		return fragment.tileList.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.tileList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh cell is inflated on each call, so a mark hidden on one tile never carries over
		// to another.
		View item = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.game_tile_item, parent, false);
		ImageView tileImage = item.findViewById(R.id.tile_image);
		TextView tileMark = item.findViewById(R.id.tile_mark);
		tileImage.setImageResource((Integer) fragment.tileList.get(position));
		if (selectedTiles[position] == 0) {
			tileMark.setVisibility(View.GONE);
		} else {
			tileMark.setVisibility(View.VISIBLE);
			// Pick n uses tipImages[n - 1], so pick 1 gets the first mark background; tipImages
			// needs as many entries as the highest pick number.
			tileMark.setBackgroundResource(fragment.tipImages[selectedTiles[position] - 1]);
			tileMark.setText(selectedTiles[position] + "");
		}
		return item;
	}
}
