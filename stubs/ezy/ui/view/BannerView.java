// Stand-in for ezy.ui.view.BannerView, written for this app:
// a FrameLayout holding a ViewPager that pages a data list through a ViewFactory.
package ezy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout {

    private static final long INTERVAL_MS = 3000;

    private final ViewPager pager;
    private final List<Object> data = new ArrayList<>();
    private ViewFactory<Object> factory;
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            int count = data.size();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
                postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        pager.setAdapter(new Adapter());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Creates one page view per data item. */
    public interface ViewFactory<T> {
        View create(T item, int position, ViewGroup container);
    }

    @SuppressWarnings("unchecked")
    public void setViewFactory(ViewFactory<?> factory) {
        this.factory = (ViewFactory<Object>) factory;
        notifyChanged();
    }

    public void setDataList(List<?> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyChanged();
    }

    /** Starts auto-paging every 3 s, wrapping around; paused while detached. */
    public void start() {
        started = true;
        removeCallbacks(tick);
        postDelayed(tick, INTERVAL_MS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            removeCallbacks(tick);
            postDelayed(tick, INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    private void notifyChanged() {
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return factory == null ? 0 : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = factory.create(data.get(position), position, container);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
