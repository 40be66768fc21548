/*
 * Binds a drawable resource id to the row's ImageView, taking the bitmap from the shared
 * BitmapCache so a picture is decoded once and reused while it stays cached.
 */
package cn.dalbetix.phonetics.view;

import android.view.ViewGroup;
import android.widget.ImageView;

import cn.dalbetix.phonetics.R;
import cn.dalbetix.phonetics.utils.BitmapCache;
import cn.dalbetix.refreshview.adapter.BaseViewHolder;

/**
 * A compare page row: the picture of one drawable id, taken from the bitmap cache.
 */
public class CompareViewHolder extends BaseViewHolder<Integer> {

    private final ImageView imageView;
    private final BitmapCache bitmapCache;

    public CompareViewHolder(ViewGroup parent, BitmapCache bitmapCache) {
        super(parent, R.layout.item_compare);
        this.bitmapCache = bitmapCache;
        imageView = $(R.id.iv_compare);
    }

    @Override
    public void setData(Integer resId) {
        // When decoding fails the cache returns null, and the row's image is left empty.
        imageView.setImageBitmap(bitmapCache.getBitmap(resId, itemView.getContext()));
    }
}
