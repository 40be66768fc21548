/*
 * Fills each menu row from its MenuEntry, reusing a recycled row when it is given one. It tints
 * the row whose position equals the fragment's selectedPosition, reading that field on every draw.
 */
package sr.daiv.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import sr.daiv.R;

/**
 * The menu rows, icon and title; the row at the fragment's selectedPosition is highlighted.
 */
class MenuAdapter extends ArrayAdapter<MenuEntry> {
	private UnitsMenuFragment menuFragment;

	MenuAdapter(UnitsMenuFragment menuFragment, Context context) {
		// The 0 resource id is never used, because getView inflates menu_row itself.
		super(context, 0);
		this.menuFragment = menuFragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.menu_row, null);
		}
		MenuEntry entry = getItem(position);
		((ImageView) convertView.findViewById(R.id.row_icon)).setImageResource(entry.iconRes);
		((TextView) convertView.findViewById(R.id.row_title)).setText(entry.title);
		// Recycled rows are reset to transparent as well; otherwise a row that was highlighted
		// earlier would stay tinted.
		convertView.setBackgroundColor(position == menuFragment.selectedPosition ? 0x3300AA00 : Color.TRANSPARENT);
		return convertView;
	}
}
