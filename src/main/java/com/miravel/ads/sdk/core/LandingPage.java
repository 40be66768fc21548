/*
 * Full-screen landing page added straight to the window manager: a top bar with a close icon and
 * text, a JavaScript-enabled web view below it, and a progress bar. open adds the view and loads
 * the URL only while it has no parent, and close removes it and notifies the listener, so
 * getParent is what tells the two states apart. Releasing the back key closes the page. Clicks on
 * the bar and page loading go to helper listener and client classes given this page.
 */
package com.miravel.ads.sdk.core;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miravel.ads.sdk.resource.ImageResources;
import com.miravel.ads.sdk.util.DeviceUtils;
import com.miravel.ads.sdk.util.SdkLog;

@SuppressLint({"SetJavaScriptEnabled"})
class LandingPage extends RelativeLayout
{
    // Set only by open when a non-null value is passed; close calls the listener only if both this
    // and the listener are set.
    private AdCallback callback = null;
    private AdListener listener = null;
    ProgressBar progressBar = null;

    private WindowManager windowManager = null;
    private WebView webView = null;

    @Deprecated
    public LandingPage(Context paramContext, AttributeSet paramAttributeSet)
    {
      super(paramContext, paramAttributeSet);
    }

    @Deprecated
    public LandingPage(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
      super(paramContext, paramAttributeSet, paramInt);
    }

    @TargetApi(8)
    public LandingPage(Context paramContext)
    {
      super(paramContext);
      this.windowManager = ((WindowManager) paramContext.getSystemService("window"));
      this.progressBar = new ProgressBar(paramContext, null, 16842872);
      RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(-1, -2);
      localLayoutParams1.addRule(12);
      RelativeLayout localRelativeLayout = new RelativeLayout(paramContext);
      double d = DeviceUtils.getScreenDensity();
      LinearLayout localLinearLayout1 = new LinearLayout(paramContext);
      LinearLayout localLinearLayout2 = new LinearLayout(paramContext);
      // Bar height scales with screen density: at density 2.0 it is 80 pixels tall, spanning the
      // full width.
      RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(-1, (int) (d * 40));
      localLinearLayout1.setOrientation(LinearLayout.HORIZONTAL);
      localLinearLayout1.setBackgroundColor(Color.parseColor("#EAEAEC"));
      localLinearLayout1.setGravity(16);
      localLayoutParams2.addRule(10);
      // Id 1 is the anchor that the web view's layout rule points to further down, placing the
      // page relative to this bar.
      localLinearLayout1.setId(1);
      ImageButton localImageButton = new ImageButton(paramContext);
      try
      {
        localImageButton.setBackgroundDrawable(ImageResources.getInstance().getCloseDrawable());
      }
      catch (Exception localException)
      {
        SdkLog.error("获取图片资源失败 资源:Close Error:" + localException.getMessage());
      }
      localImageButton.setScaleType(ImageView.ScaleType.FIT_XY);
      // The icon is half of 20 by 35 density units, so density 2.0 gives 20 by 35 pixels with a 20
      // pixel left margin.
      LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams((int) (d * 20 * 0.5D), (int) (d * 35 * 0.5D));
      localLayoutParams3.leftMargin = ((int) (10 * d));
      localLinearLayout2.addView(localImageButton, localLayoutParams3);
      TextView localTextView = new TextView(paramContext);
      localTextView.setText("返回");
      localTextView.setTextSize(20.0F);
      localTextView.setTextColor(Color.parseColor("#414143"));
      LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams(-2, -1);
      localLayoutParams4.leftMargin = 5;
      localTextView.setGravity(16);
      localLinearLayout2.setOrientation(LinearLayout.HORIZONTAL);
      localLinearLayout2.setGravity(16);
      LinearLayout.LayoutParams localLayoutParams5 = new LinearLayout.LayoutParams(-2, -1);
      localLinearLayout2.addView(localTextView, localLayoutParams4);
      localLinearLayout1.addView(localLinearLayout2, localLayoutParams5);
      // The listener sits on the inner row, so the icon and the text together form one click
      // target.
      localLinearLayout2.setOnClickListener(new LandingPageClickListener(this));
      localRelativeLayout.addView(localLinearLayout1, localLayoutParams2);
      RelativeLayout.LayoutParams localLayoutParams6 = new RelativeLayout.LayoutParams(-1, -1);
      localLayoutParams6.addRule(3, 1);
      this.webView = new WebView(paramContext);
      this.webView.getSettings().setJavaScriptEnabled(true);
      this.webView.getSettings().setBuiltInZoomControls(false);
      this.webView.setWebChromeClient(new LandingPageChromeClient(this));
      this.webView.setWebViewClient(new LandingPageWebClient(this));
      localRelativeLayout.addView(this.webView, localLayoutParams6);
      localRelativeLayout.addView(this.progressBar, localLayoutParams1);
      addView(localRelativeLayout, new RelativeLayout.LayoutParams(-1, -1));
    }

    public void close()
    {
      // Skips when not attached, so a repeated close neither removes a detached view nor fires the
      // listener twice.
      if (getParent() != null)
      {
        this.webView.loadUrl("about:blank");
        this.windowManager.removeView(this);
        if ((this.listener != null) && (this.callback != null))
          this.listener.onLandingPageClosed();
      }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent paramKeyEvent)
    {
      switch (paramKeyEvent.getKeyCode())
      {
      // Releasing the back key closes the landing page
      case 4:
        if (paramKeyEvent.getAction() == 1)
          close();
        break;
      default:
        break;
      }
      // The event still goes to super after a close, so other handling of the back key is not
      // swallowed.
      return super.dispatchKeyEvent(paramKeyEvent);
    }

    public void open(String paramString, AdListener paramAdListener, AdCallback paramAdCallback)
    {
      // A call while already shown is ignored entirely, including its URL, listener and callback.
      if (getParent() == null)
      {
        WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
        localLayoutParams.flags = 2;
        localLayoutParams.dimAmount = 0.5F;
        int[] arrayOfInt = DeviceUtils.getScreenSize();
        // Window size comes from the device screen size, with width at index 0 and height at index
        // 1.
        localLayoutParams.width = arrayOfInt[0];
        localLayoutParams.height = arrayOfInt[1];
        this.windowManager.addView(this, localLayoutParams);
        this.webView.loadUrl(paramString);
        SdkLog.info("打开落地页 URL=" + paramString);
        // Null arguments keep whatever listener and callback an earlier open stored.
        if (paramAdListener != null)
          this.listener = paramAdListener;
        if (paramAdCallback != null)
          this.callback = paramAdCallback;
      }
    }
}
