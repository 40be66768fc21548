/*
 * Keeps the row of dots under the activity's pager in step with the page: each page selection
 * walks all the dots and gives the selected drawable to the dot at the new position.
 */
package sr.daiv;

import android.support.v4.view.ViewPager;

/**
 * Selects the dot of the page shown and clears the others.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    private ListClassifyActivity activity;

    PageChangeListener(ListClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Every dot is set on each call, so the previously selected dot is cleared without being
        // tracked.
        for (int i = 0; i < activity.dotViews.length; i++) {
            if (i == position) {
                activity.dotViews[i].setBackgroundResource(R.drawable.icon_dot_selected2);
            } else {
                activity.dotViews[i].setBackgroundResource(R.drawable.icon_dot_unselected2);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
