/*
 * Shows four tabs for the vowel and consonant units, each a PhoneticListFragment built with its
 * tab position. The pager keeps all four pages alive through the offscreen limit. The adapter uses
 * the child fragment manager, so the pages belong to this fragment.
 */
package sr.daiv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.dalbetix.phonetics.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class StudyTabsFragment extends Fragment {

	private static final String[] unitTitles = { "单元音", "双元音", "清辅音", "浊辅音" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_study_tabs, null);
		view.setBackgroundDrawable(null);
		ViewPager pager = view.findViewById(R.id.pager);
		// A limit equal to the tab count keeps every page in memory, so switching tabs does not
		// rebuild them.
		pager.setOffscreenPageLimit(unitTitles.length);
		pager.setAdapter(new StudyPagerAdapter(getChildFragmentManager()));
		SmartTabLayout viewPagerTab = view.findViewById(R.id.viewpagertab);
		viewPagerTab.setViewPager(pager);
		return view;
	}

	class StudyPagerAdapter extends FragmentPagerAdapter {

		public StudyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return unitTitles.length;
		}

		public CharSequence getPageTitle(int position) {
			return unitTitles[position % unitTitles.length];
		}

		@Override
		public Fragment getItem(int position) {
			// Positions 0 to 3 follow the order of unitTitles. The pager calls this only when it
			// has no fragment stored for that position.
			return new PhoneticListFragment(position);
		}
	}
}
