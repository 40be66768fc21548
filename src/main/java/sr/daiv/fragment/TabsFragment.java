/*
 * Hosts two swipeable tabs, each a grid view, under a tab indicator. The grids live in static
 * fields, so a broadcast receiver with the "VOICE.HAS.CHANGED" action can reach them. The receiver
 * is registered once the activity exists and unregistered on destroy. Each view creation reuses
 * the grids if both exist, otherwise it builds both anew, and it always makes a fresh pager
 * adapter. Destroying the fragment nulls both grids, so the next instance builds new ones.
 */
package sr.daiv.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

import sr.daiv.R;
import sr.daiv.view.ConsonantGridView;
import sr.daiv.view.VowelGridView;

public class TabsFragment extends Fragment {

	/**
	 * Two tab titles, one per page; the consonant grid is added to gridViews first and the vowel
	 * grid second.
	 */
	static final String[] pageTitles = new String[] { "\u8f85\u97f3", "\u5143\u97f3" };

	/**
	 * These are static, so the receiver reaches the grids; each instance builds them anew and
	 * drops them when destroyed.
	 */
	static PagerAdapter pagerAdapter;
	static ConsonantGridView consonantGrid;
	static VowelGridView vowelGrid;
	static ArrayList gridViews = new ArrayList();
	protected VoiceChangedReceiver voiceReceiver;

	public void registerVoiceReceiver() {
		voiceReceiver = new VoiceChangedReceiver(this);
		IntentFilter intentFilter = new IntentFilter("VOICE.HAS.CHANGED");
		// Registered against the host activity, so the same activity must be used to unregister it
		// in onDestroy.
		getActivity().registerReceiver(voiceReceiver, intentFilter);
	}

	public void unregisterVoiceReceiver() {
		getActivity().unregisterReceiver(voiceReceiver);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		registerVoiceReceiver();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View tabsView = inflater.inflate(R.layout.fragment_tabs, null);

		// Both grids are built together when either is missing. gridViews is replaced rather than
		// cleared so it never holds stale grids.
		if (consonantGrid == null || vowelGrid == null) {
			gridViews = new ArrayList();

			consonantGrid = getActivity().getLayoutInflater().inflate(R.layout.consonant, null).findViewById(R.id.gridview);
			consonantGrid.initAdapter();
			gridViews.add(consonantGrid);

			vowelGrid = getActivity().getLayoutInflater().inflate(R.layout.vowel, null).findViewById(R.id.gridview);
			vowelGrid.initAdapter();
			gridViews.add(vowelGrid);
		}

		ViewPager viewPager = tabsView.findViewById(R.id.viewPager);
		TabPageIndicator indicator = tabsView.findViewById(R.id.indicator);

		// A fresh adapter each time the view is created binds the current grids to the new
		// ViewPager.
		pagerAdapter = new GridPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		indicator.setViewPager(viewPager);

		return tabsView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onActivityCreated. Nulling the grids makes the next
		// TabsFragment inflate its own.
		unregisterVoiceReceiver();
		consonantGrid = null;
		vowelGrid = null;
	}

}
