/*
 * Shows one ad bitmap in an image view and keeps the listener, callback and context passed to its
 * three-argument constructor. That constructor also attaches a touch listener built from this
 * view, while the attribute-set constructor leaves all these fields null.
 */
package com.miravel.ads.sdk.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.miravel.ads.sdk.model.AdBitmapHolder;

class AdImageView
  extends ImageView
{
  AdBitmapHolder ad = null;
  AdCallback callback = null;
  Context context = null;
  AdHandler handler = null;
  AdListener listener = null;

  public AdImageView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public AdImageView(Context paramContext, AdListener paramAdListener, AdCallback paramAdCallback)
  {
    super(paramContext);
    this.listener = paramAdListener;
    this.context = paramContext;
    this.callback = paramAdCallback;
    setOnTouchListener(new AdTouchListener(this));
  }

  public void recycle()
  {
    // Needs setAd to have run first, since ad starts null; the isRecycled check makes a second
    // call do nothing.
    if (!this.ad.bitmap.isRecycled())
      this.ad.bitmap.recycle();
  }

  public void setAd(AdBitmapHolder paramAdBitmapHolder)
  {
    this.ad = paramAdBitmapHolder;
    setImageBitmap(this.ad.bitmap);
  }
}
