/*
 * Serves the prebuilt views in the activity's pages list to a ViewPager. Each page's key object is
 * the view itself, which is why isViewFromObject compares by identity.
 */
package sr.daiv;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages the activity's list views, one list per page.
 */
class CategoryPagerAdapter extends PagerAdapter {

    private ListClassifyActivity activity;

    CategoryPagerAdapter(ListClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Uses the older View-container overloads: the page is added when the pager asks for it, and
     * destroyItem removes that same view.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) activity.pages.get(position));
        return activity.pages.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) activity.pages.get(position));
    }
}
