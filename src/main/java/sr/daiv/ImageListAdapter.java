/*
 * Feeds a list view with one ImageView for each drawable id in icons. getView reuses a recycled
 * row when it is given one, and always takes the bitmap from the activity's shared cache, so each
 * picture is decoded once.
 */
package sr.daiv;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * One row per picture, drawn from the activity's bitmap cache.
 */
class ImageListAdapter extends BaseAdapter {

    private ListClassifyActivity activity;
    private int[] icons;

    ImageListAdapter(ListClassifyActivity activity, int[] icons) {
        this.activity = activity;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return icons.length;
    }

    @Override
    public Object getItem(int position) {
        return icons[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Only a new ImageView gets the scale settings; a recycled one already has them from when
        // it was created.
        if (convertView == null) {
            imageView = new ImageView(activity);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            imageView = (ImageView) convertView;
        }
        imageView.setImageBitmap(activity.bitmapCache.getBitmap(icons[position], activity));
        return imageView;
    }
}
