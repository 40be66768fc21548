/*
 * Shows an appreciation sheet built from a PayConfig passed in the launching intent, with an icon,
 * a message and a fading hint. One button tries to launch an external app component and shows a
 * toast when nothing can handle that intent; the other button closes the screen. onCreate binds
 * the views first and then fills them, because initViews writes into the view fields that
 * bindViews sets.
 */
package sr.daiv.dashang;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import sr.daiv.R;

/**
 * 赞赏页面，可跳转到微信扫一扫
 *
 */

public class ZhiActivity extends Activity {

    private TextView mTitle;
    private ViewGroup mLayout;
    private ImageView mIconIv;
    private TextView mMessageTv;
    private TextView mHintTv;
    private String mPayMessage;
    private int mIconRes;

    /**
     * A resource id of 0 means no icon was given, and initViews treats that as an invalid config.
     */
    private boolean checkConfig() {
        return mIconRes != 0;
    }

    private void initViews() {
        Intent intent = getIntent();
        // The launching intent must carry a PayConfig under "pay_config"; a missing message is
        // allowed, but a missing icon id throws.
        PayConfig payConfig = (PayConfig) intent.getSerializableExtra("pay_config");
        mIconRes = payConfig.getIconResId();
        mPayMessage = payConfig.getPayMessage();
        if (!checkConfig())
            throw new IllegalStateException("MiniPay Config illegal!!!");

        // A null or empty message falls back to the default string resource.
        if (TextUtils.isEmpty(mPayMessage)) {
            mPayMessage = getString(R.string.des_pay_message);
        }

        mLayout.setBackgroundResource(R.drawable.bg_bottom_sheet);

        mTitle.setText(R.string.title_pay);
        mMessageTv.setText(mPayMessage);
        mIconIv.setImageResource(mIconRes);

        // The hint fades through the keyframes 0, 0.66, 1, 0 over 2888 ms. A repeat count of 10
        // gives 11 runs in all, about 31768 ms. REVERSE alternates the direction of each run.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(mHintTv, "alpha", 0f, 0.66f, 1f, 0f);
        alphaAnim.setDuration(2888);
        alphaAnim.setRepeatCount(10);
        alphaAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnim.setRepeatMode(ObjectAnimator.REVERSE);
        alphaAnim.start();
    }

    private void bindViews() {
        mTitle = findViewById(R.id.tv_title);
        mMessageTv = findViewById(R.id.tv_message);
        mLayout = findViewById(R.id.layout);
        mIconIv = findViewById(R.id.iv_icon);
        mHintTv = findViewById(R.id.tv_hint);
    }

    /**
     * 打开微信
     */
    @SuppressLint("WrongConstant")
    private static void openWeChat(Context context) {
        Intent intent = new Intent();
        // The fixed package and class pair sets the launch target, so this intent bypasses the
        // system chooser.
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setComponent(cmp);
        intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Intent.ACTION_VIEW);
        // Checking resolution first avoids an ActivityNotFoundException when the target app is
        // absent.
        if (PayUtils.canResolve(context, intent)) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "未安装微信～", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dispatches by view id; clicks from any other id do nothing.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.btn_dialog_alipay) {
            openWeChat(ZhiActivity.this);
        } else if (v.getId() == R.id.btn_dialog_close) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_wxpay);

        bindViews();
        initViews();
    }
}
