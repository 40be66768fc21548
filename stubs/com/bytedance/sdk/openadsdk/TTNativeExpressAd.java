// Stand-in for the ByteDance ad SDK's TTNativeExpressAd, written for this app.
// The "ad" is a blank light-grey view labelled 广告, shown in a Dialog; nothing is fetched.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class TTNativeExpressAd {

    /** The blank ad has no special interaction. */
    private static final int INTERACTION_TYPE = 0;

    private final Context context;
    private final float widthDp;
    private final float heightDp;
    private AdInteractionListener listener;
    private View adView;
    private Dialog dialog;

    TTNativeExpressAd(Context context, float widthDp, float heightDp) {
        this.context = context;
        this.widthDp = widthDp > 0 ? widthDp : 300;
        this.heightDp = heightDp > 0 ? heightDp : 300;
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * This stub always returns 0. The SDK reports the loaded ad's real interaction kind, such as
     * opening a browser or a download.
     */
    public int getInteractionType() {
        return INTERACTION_TYPE;
    }

    /** Builds the blank ad view and reports onRenderSuccess. */
    public void render() {
        if (adView == null) {
            adView = buildView(context);
        }
        if (listener != null) {
            listener.onRenderSuccess(adView, widthDp, heightDp);
        }
    }

    /** Shows the ad view in a Dialog on the activity; dismissing it reports onAdDismiss. */
    public void showInteractionExpressAd(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (adView == null) {
            adView = buildView(activity);
        }
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        final Dialog d = new Dialog(activity);
        d.setCanceledOnTouchOutside(true);
        d.setContentView(adView, new ViewGroup.LayoutParams(dp(activity, widthDp), dp(activity, heightDp)));
        d.setOnDismissListener(di -> {
            if (dialog == d) {
                dialog = null;
            }
            if (adView != null && adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            if (listener != null) {
                listener.onAdDismiss();
            }
        });
        dialog = d;
        d.show();
        if (listener != null) {
            listener.onAdShow(adView, INTERACTION_TYPE);
        }
    }

    public void destroy() {
        if (dialog != null) {
            Dialog d = dialog;
            dialog = null;
            d.setOnDismissListener(null);
            d.dismiss();
        }
        adView = null;
        listener = null;
    }

    private View buildView(Context ctx) {
        FrameLayout frame = new FrameLayout(ctx);
        frame.setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0));
        frame.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, INTERACTION_TYPE);
            }
        });

        TextView label = new TextView(ctx);
        label.setText("广告");
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(0x80000000);
        label.setPadding(dp(ctx, 4), dp(ctx, 1), dp(ctx, 4), dp(ctx, 1));
        frame.addView(label, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));

        TextView close = new TextView(ctx);
        close.setText("×");
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        close.setTextColor(Color.DKGRAY);
        close.setPadding(dp(ctx, 8), 0, dp(ctx, 8), 0);
        close.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        frame.addView(close, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        return frame;
    }

    private static int dp(Context ctx, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                ctx.getResources().getDisplayMetrics()));
    }

    public interface AdInteractionListener {
        void onAdDismiss();

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
