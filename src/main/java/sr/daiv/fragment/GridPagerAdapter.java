package sr.daiv.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages are TabsFragment.gridViews, titled by pageTitles.
 */
class GridPagerAdapter extends PagerAdapter {

	GridPagerAdapter(TabsFragment tabsFragment) {
	}

	@Override
	public int getCount() {
		return TabsFragment.gridViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View grid = (View) TabsFragment.gridViews.get(position);
		// The grids are static: they still sit in their layout, or in an earlier TabsFragment's
		// pager.
		if (grid.getParent() != null) {
			((ViewGroup) grid.getParent()).removeView(grid);
		}
		container.addView(grid);
		return grid;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return TabsFragment.pageTitles[position];
	}
}
