/*
 * Backs the classify grid with the IPA symbols and shares the tick state with ClassifyFragment.
 * The constructor fills the list and resets fragment.checkedStates to all false. getView then
 * shows or hides each cell's tick from that map, so a tick appears only where the map holds true
 * for that position.
 */
package sr.daiv.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import sr.daiv.PhoneticTables;
import sr.daiv.R;

/**
 * The 48 symbols to classify: the 20 vowels, then the 28 consonants, so a position is the
 * symbol's classify id. Every position starts unticked in the fragment's checkedStates.
 */
class WordGridAdapter extends BaseAdapter {

	private ClassifyFragment fragment;
	private LayoutInflater inflater;
	private ArrayList symbols;

	WordGridAdapter(ClassifyFragment fragment, Context context) {
		this.fragment = fragment;
		inflater = LayoutInflater.from(context);
		symbols = new ArrayList();
		for (String symbol : PhoneticTables.ipaVowelSymbolList)
			symbols.add(symbol);
		for (String symbol : PhoneticTables.ipaConsonantSymbols)
			symbols.add(symbol);
		// Replaces any earlier map, so building a new adapter clears every tick; the keys are the
		// Integer positions that getView looks up.
		fragment.checkedStates = new HashMap();
		for (int i = 0; i < symbols.size(); i++)
			fragment.checkedStates.put(i, false);
	}

	@Override
	public int getCount() {
		return symbols.size();
	}

	@Override
	public Object getItem(int position) {
		return symbols.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled cells are reused, so the tick's visibility is set in both branches and a reused
		// cell never keeps an old tick.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.classify_grid_item, parent, false);
		TextView symbolText = convertView.findViewById(R.id.classify_symbol);
		ImageView tickView = convertView.findViewById(R.id.classify_tick);
		symbolText.setText((String) symbols.get(position));
		// Unboxing needs an entry for every position, and the constructor's loop puts one in for
		// each position from 0 to getCount()-1.
		if ((Boolean) fragment.checkedStates.get(position))
			tickView.setVisibility(View.VISIBLE);
		else
			tickView.setVisibility(View.GONE);
		return convertView;
	}
}
