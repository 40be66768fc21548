/*
 * Shows the category ids passed in the starting intent as two swipeable list pages, each using a
 * different icon set for the same ids, with a row of dots marking the current page. Tapping a row
 * speaks the name linked to that id. onCreate must read the ids and get the bitmap cache before
 * loadIconIds, and loadIconIds must run before setupListViews, which builds adapters from the icon
 * arrays. Paging is handled by helper adapter and listener classes given this activity.
 */
package sr.daiv;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import cn.dalbetix.phonetics.utils.BitmapCache;

import sr.daiv.util.DebugLog;

public class ListClassifyActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    /**
     * Comes from the intent extra classifyints; a row's position indexes this array on both pages.
     */
    int[] categoryIds;

    protected int[] firstPageIcons;
    protected int[] secondPageIcons;

    BitmapCache bitmapCache;

    private ViewPager viewPager;

    ArrayList pages;
    private ListView listView1, listView2;

    private ViewGroup dotContainer;
    ImageView[] dotViews;
    private ImageView dotView;

    private void setupListViews() {

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        listView1 = new ListView(this);
        listView2 = new ListView(this);
        listView1.setCacheColorHint(Color.TRANSPARENT);
        listView2.setCacheColorHint(Color.TRANSPARENT);
        listView1.setDivider(getResources().getDrawable(
                R.drawable.bg_separator_h));
        listView2.setDivider(getResources().getDrawable(
                R.drawable.bg_separator_h));
        listView1.setLayoutParams(params);
        listView2.setLayoutParams(params);

        listView1.setAdapter(new ImageListAdapter(this, firstPageIcons));
        listView2.setAdapter(new ImageListAdapter(this, secondPageIcons));

        listView1.setOnItemClickListener(this);
        listView2.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
            long id) {

        // Ids of 20 and above index soundNames after subtracting 20, and lower ids index
        // iconNames: id 23 speaks soundNames[3], id 5 speaks iconNames[5].
        if (categoryIds[position] >= 20) {
            speak(soundNames[(categoryIds[position] - 20)]);
        } else {
            speak(iconNames[categoryIds[position]]);
        }
    }

    /**
     * Needs categoryIds and bitmapCache already set. Builds drawable names from the id, so id 5
     * gives cate0_5 and cate1_5. A missing drawable makes getIdentifier return 0.
     */
    protected void loadIconIds() {

        int length = categoryIds.length;
        firstPageIcons = new int[length];
        for (int i = 0; i < length; i++) {
            firstPageIcons[i] = this.getResources().getIdentifier(
                    this.getPackageName()
                            + ":drawable/cate0_" + categoryIds[i], null, null);
            bitmapCache.getBitmap(firstPageIcons[i], this);
        }
        secondPageIcons = new int[length];
        for (int i = 0; i < length; i++) {
            secondPageIcons[i] = this.getResources().getIdentifier(
                    this.getPackageName()
                            + ":drawable/cate1_" + categoryIds[i], null, null);
            bitmapCache.getBitmap(secondPageIcons[i], this);
        }
    }

    /**
     * Ends the activity; the view argument is not used.
     */
    public void backFinich(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_classify);
        
        // Requires the starting intent to carry an int array under classifyints; the loop below
        // reads its length.
        categoryIds = getIntent().getExtras().getIntArray("classifyints");
        for (int i = 0; i < categoryIds.length; i++) {
            DebugLog.log(categoryIds[i] + "");
        }
        bitmapCache = BitmapCache.getInstance();
        loadIconIds();

        viewPager = findViewById(R.id.viewpager);
        pages = new ArrayList();

        setupListViews();

        // Page order here sets the dot order: page 0 is the cate0_ list and page 1 is the cate1_
        // list.
        pages.add(listView1);
        pages.add(listView2);

        dotContainer = findViewById(R.id.layout_dots);
        // One dot per page, currently two.
        dotViews = new ImageView[pages.size()];

        for (int i = 0; i < pages.size(); i++) {
            dotView = new ImageView(this);
            LinearLayout.LayoutParams dotLayoutParams = new LinearLayout.LayoutParams(
                    12, 12);
            dotLayoutParams.setMargins(10, 10, 10, 10);
            dotView.setLayoutParams(dotLayoutParams);
            dotView.setPadding(10, 10, 10, 10);
            dotViews[i] = dotView;

            // Only the first dot starts selected, matching the pager's starting page.
            if (i != 0) {
                dotViews[i].setBackgroundResource(R.drawable.icon_dot_unselected2);
            } else {
                dotViews[i].setBackgroundResource(R.drawable.icon_dot_selected2);
            }

            dotContainer.addView(dotViews[i]);
        }

        // Set last, once the pages and dot views exist.
        viewPager.setAdapter(new CategoryPagerAdapter(this));
        viewPager.setOnPageChangeListener(new PageChangeListener(this));

    }

}
