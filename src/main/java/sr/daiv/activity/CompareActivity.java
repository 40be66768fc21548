/*
 * Shows two tabs comparing the phonetics chosen on the grouping screen. The intent's
 * "classifyints" extra lists classify ids. prepareFragments maps each id to a cate0_ and a cate1_
 * drawable, warms the shared BitmapCache with them, and builds one CompareListFragment per tab.
 * The pager adapter returns those prebuilt fragments by position, so prepareFragments must run
 * before the adapter is set.
 */
package sr.daiv.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.dalbetix.phonetics.R;
import cn.dalbetix.phonetics.utils.BitmapCache;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import sr.daiv.fragment.CompareListFragment;

public class CompareActivity extends BaseActivity {

    /**
     * There is one title per entry in fragments, and getCount reads this length, so both arrays
     * must keep the same size.
     */
    private static final String[] tabTitles = {"口型图示", "发音图示"};
    CompareListFragment[] fragments = new CompareListFragment[2];
    ViewPager viewPager;
    SmartTabLayout tabLayout;
    int[] classifyIds;
    protected int[] cate0ImageIds, cate1ImageIds;
    private BitmapCache bitmapCache;

    protected void prepareFragments() {
        int length = classifyIds.length;

        cate0ImageIds = new int[length];
        for (int i = 0; i < length; i++) {
            // For example, classify id 3 looks up "drawable/cate0_3" in this package;
            // getIdentifier gives 0 when no such drawable exists.
            cate0ImageIds[i] = getResources().getIdentifier(getPackageName() + ":drawable/cate0_" + classifyIds[i], null, null);
            bitmapCache.getBitmap(cate0ImageIds[i], this);
        }

        cate1ImageIds = new int[length];
        for (int i = 0; i < length; i++) {
            cate1ImageIds[i] = getResources().getIdentifier(getPackageName() + ":drawable/cate1_" + classifyIds[i], null, null);
            bitmapCache.getBitmap(cate1ImageIds[i], this);
        }

        fragments[0] = new CompareListFragment(classifyIds, cate0ImageIds, bitmapCache);
        fragments[1] = new CompareListFragment(classifyIds, cate1ImageIds, bitmapCache);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare);

        // Throws if the intent carries no extras. The id order here becomes the row order in both
        // tabs.
        classifyIds = getIntent().getExtras().getIntArray("classifyints");
        for (int i = 0; i < classifyIds.length; i++) {
            Log.d("TAG", classifyIds[i] + "");
        }

        // Bitmap缓存
        bitmapCache = BitmapCache.getInstance();
        prepareFragments();

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = findViewById(R.id.pager);

        tabLayout = findViewById(R.id.viewpagertab);

        viewPager.setAdapter(new ComparePagerAdapter(getSupportFragmentManager()));
        tabLayout.setViewPager(viewPager);


    }

    class ComparePagerAdapter extends FragmentPagerAdapter {

        public ComparePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        public CharSequence getPageTitle(int position) {
            return tabTitles[(position % tabTitles.length)];
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 or 1 returns the fragment built in prepareFragments, not a new one.
            return fragments[position];
        }
    }
}
