/*
 * Shows one cell for each drawable id in imageIds, numbered from 1, and plays that cell's sound
 * when it is tapped. The cell's position is mapped through the fragment's chosenIndices to a table
 * index, and the fragment's level chooses the consonant or the vowel player.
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
 * The round's four pictures, numbered 1 to 4. Tapping one plays its sound.
 */
class ImageGridAdapter extends BaseAdapter {

	private ListenFragment fragment;
	private int[] imageIds;

	ImageGridAdapter(ListenFragment fragment, int[] imageIds) {
		this.fragment = fragment;
		this.imageIds = imageIds;
	}

	@Override
	public int getCount() {
		return imageIds.length;
	}

	@Override
	public Object getItem(int position) {
		return imageIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is not reused; each call inflates a fresh cell, which gets its own click
		// listener bound to its position.
		View item = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.listen_grid_item, parent, false);
		ImageView image = item.findViewById(R.id.listen_image);
		TextView number = item.findViewById(R.id.listen_number);
		image.setImageResource(imageIds[position]);
		// The label is 1-based, so position 0 reads "1"; the empty string turns the int into text.
		number.setText("" + (position + 1));
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The level is read at tap time: level 1 shows consonants, level 2 vowels.
				if (fragment.level == 1)
					fragment.playConsonantAt(fragment.chosenIndices[position]);
				else if (fragment.level == 2)
					fragment.playVowelAt(fragment.chosenIndices[position]);
			}
		});
		return item;
	}
}
