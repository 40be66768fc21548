/*
 * Main screen. onCreate fills PhoneticTables.wordList and shows a privacy dialog until the user
 * agrees. It loads one interstitial express ad only on launches after both agreement and a first
 * run. The floating navigation menu puts HomeFragment modes into content_frame, or opens dialogs,
 * web pages or the about screen. Each menu selection renders the preloaded ad, and the
 * render-success callback shows it, until an ad callback sets adClicked. Preferences come from
 * BaseActivity through prefs and prefsEditor, and the loaded ad is released in onDestroy.
 */
package sr.daiv;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import cn.dalbetix.phonetics.R;
import cn.dalbetix.phonetics.impl.VoiceSetMessageEvent;
import cn.dalbetix.phonetics.utils.DialogHelper;

import com.andremion.floatingnavigationview.FloatingNavigationView;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.android.material.navigation.NavigationView;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import sr.daiv.activity.AboutActivity;
import sr.daiv.activity.BaseActivity;
import sr.daiv.fragment.HomeFragment;
import sr.daiv.fragment.VideoFragment;

public class RootActivity extends BaseActivity {

    /**
     * Assigned in onCreate and passed to checkVolume in onResume, which runs after onCreate, so it
     * is set by then.
     */
    Toolbar toolbar;
    private FloatingNavigationView navigationView;
    /**
     * Set by onAdShow, onAdClicked and onAdDismiss, never reset; once true, menu selections stop
     * calling renderExpressAd, so the ad is shown at most until one of those callbacks fires.
     */
    boolean adClicked = false;

    private TTAdNative adNative;
    /**
     * Null until a load returns at least one ad; renderExpressAd and onDestroy both check for
     * null, so a failed or skipped load leaves the menu working without an ad.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Set when the ad loads; the render callbacks log the milliseconds from load to render result.
     */
    private long adLoadTime = 0;

    /**
     * onRenderSuccess shows through the expressAd field rather than the ad parameter; they are the
     * same object because loadExpressAd assigns the field before binding.
     */
    private void bindExpressAd(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                Log.d("AD--->", "广告关闭");
                adClicked = true;
            }

            @Override
            public void onAdClicked(View view, int type) {
                Log.d("AD--->", "广告被点击");
                adClicked = true;
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d("AD--->", "广告展示");
                adClicked = true;
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - adLoadTime));
                Log.d("AD--->", msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - adLoadTime));
                Log.d("AD--->", "渲染成功");
                expressAd.showInteractionExpressAd(RootActivity.this);
            }
        });

        ad.getInteractionType();
    }

    /**
     * Creates adNative, which loadExpressAd dereferences, so this must run first, as onCreate
     * does.
     */
    private void requestAds() {
        adNative = AdSdkHelper.getAdManager().createAdNative(this);
        AdSdkHelper.getAdManager().requestPermissionIfNecessary(this);
    }

    @Override
    public void onBackPressed() {
        // 菜单展开时先收起菜单
        if (this.navigationView.isOpened()) {
            this.navigationView.close();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * tip_privacy false makes the next onCreate skip the dialog and go to the firstIn check.
     */
    private void onAgreePrivacy(DialogInterface dialog, int which) {
        this.prefsEditor.putBoolean("tip_privacy", false);
        this.prefsEditor.putBoolean("agree_privacy", true);
        this.prefsEditor.apply();
    }

    /**
     * finish only asks for the activity to end, so the preference writes below still run;
     * tip_privacy true makes the next launch show the dialog again.
     */
    private void onRejectPrivacy(DialogInterface dialog, int which) {
        finish();
        this.prefsEditor.putBoolean("tip_privacy", true);
        this.prefsEditor.putBoolean("agree_privacy", false);
        this.prefsEditor.apply();
    }

    /**
     * tip_privacy stays true while agree_privacy is unset, so the next launch asks again.
     */
    private void onViewPrivacy(DialogInterface dialog, int which) {
        startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://www.app-vendor.example/app/privacy?mark=phonetics")
        ));
        this.prefsEditor.putBoolean("tip_privacy", true);
        this.prefsEditor.apply();
    }

    /**
     * Requests one ad of the given accepted size. Loading only stores and binds it; nothing
     * appears until renderExpressAd runs and the render succeeds.
     */
    private void loadExpressAd(String codeId, int expressViewWidth, int expressViewHeight) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();
        this.adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ttNativeExpressAds) {
                // A null or empty result leaves expressAd as it was, null on a first load, so
                // later render calls do nothing.
                if (ttNativeExpressAds == null || ttNativeExpressAds.size() == 0) {
                    return;
                }
                expressAd = ttNativeExpressAds.get(0);
                bindExpressAd(expressAd);
                adLoadTime = System.currentTimeMillis();
                Log.d("AD--->", "load success !");
            }

            @Override
            public void onError(int code, String message) {
                Log.d("AD--->", "load error : " + code + ", " + message);
            }
        });
    }

    /**
     * Only starts rendering; the ad is shown from onRenderSuccess, and a render failure is just
     * logged.
     */
    private void renderExpressAd() {
        if (expressAd != null) {
            expressAd.render();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_root);
        // Refills the list with 20 vowel symbols and then 28 consonants, so indices 0-19 are vowels
        // and 20-47 are consonants.
        PhoneticTables.wordList.clear();
        PhoneticTables.wordList.addAll(Arrays.asList(PhoneticTables.ipaVowelSymbolList));
        PhoneticTables.wordList.addAll(Arrays.asList(PhoneticTables.ipaConsonantSymbols));
        // Launch trace: on a fresh install tip_privacy defaults to true, so the dialog appears and
        // no ad loads. After agreeing, the next launch finds firstIn unset and only clears it.
        // From the launch after that, ads are requested.
        if (prefs.getBoolean("tip_privacy", true)) {
            com.jaychang.st.SimpleText notice = com.jaychang.st.SimpleText.from(AppConstants.privacyNotice);
            // Colours the first occurrence of each menu-path phrase in the notice.
            notice.first("其他->用户协议").textColor(R.color.colorAccent)
                    .first("其他->隐私政策").textColor(R.color.colorAccent);
            DialogHelper.showDialog(
                    this, "隐私政策提醒",
                    notice,
                    this::onAgreePrivacy, "同意并继续", this::onRejectPrivacy, "拒绝并退出", this::onViewPrivacy, "查看");
            // 弹出隐私提醒时不加载广告
        } else {
            if (prefs.getBoolean("firstIn", true)) {
                this.prefsEditor.putBoolean("firstIn", false);
                this.prefsEditor.apply();
                // 第一次进入也不加载广告
            } else {
                requestAds();
                // Ad slot with an accepted size of 300 by 450.
                loadExpressAd(AppConstants.adCodeId, 300, 450);
            }
        }
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.navigationView = findViewById(R.id.floating_navigation_view);
        // Tapping the navigation view opens the menu; closing is done by a selection or by
        // onBackPressed.
        navigationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigationView.open();
            }
        });
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Each selection retries rendering until a show, click or dismiss callback fires.
                if (!adClicked) {
                    renderExpressAd();
                }
                // The four study modes share HomeFragment and differ only in the title string
                // passed to newInstance; replace keeps a single fragment in content_frame.
                switch (item.getItemId()) {
                    case R.id.nav_study:
                        HomeFragment fragment = HomeFragment.newInstance("音标学习");
                        toolbar.setTitle(item.getTitle());
                        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
                        break;
                    case R.id.nav_test:
                        toolbar.setTitle(item.getTitle());
                        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, HomeFragment.newInstance("音标测试")).commit();
                        break;
                    case R.id.nav_comparision:
                        toolbar.setTitle(item.getTitle());
                        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, HomeFragment.newInstance("分组对比")).commit();
                        break;
                    case R.id.nav_distingish:
                        toolbar.setTitle(item.getTitle());
                        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, HomeFragment.newInstance("听音辨词")).commit();
                        break;
                    case R.id.nav_video:
                        VideoFragment videoFragment = new VideoFragment();
                        // Shown as a dialog fragment over the current content, so the toolbar
                        // title stays unchanged.
                        videoFragment.show(getSupportFragmentManager(), "PlayVedioDiaglogFragment");
                        break;
                    case R.id.nav_voice:
                        showVoiceDialog();
                        break;
                    case R.id.nav_privacy:
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://www.app-vendor.example/app/privacy?mark=phonetics")
                        ));
                        break;
                    case R.id.nav_agreement:
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://www.app-vendor.example/agreement")
                        ));
                        break;
                    case R.id.nav_about:
                        startActivity(new Intent(RootActivity.this, AboutActivity.class));
                        break;
                }
                // Runs after every branch, including those that start another activity or a
                // dialog.
                navigationView.close();
                return true;
            }
        });

        // Start screen is the study mode, the same fragment the nav_study item builds.
        HomeFragment fragment = HomeFragment.newInstance("音标学习");
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    /**
     * Index 0 is the female voice and index 1 the male voice. The default of 1 preselects the male
     * voice when nothing is saved. A choice is written with commit, which writes synchronously,
     * and posted on EventBus for subscribers. The listener does not dismiss the dialog, so it
     * stays open after a choice.
     */
    public void showVoiceDialog() {

        final CharSequence[] items = {"女声", "男声"};
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        int checkedIndex = prefs.getInt("voicesetting", 1);
        builder.setTitle("人声设置");
        builder.setSingleChoiceItems(items, checkedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.d("TAG", "the flag is " + which);
                RootActivity.this.prefsEditor.putInt("voicesetting", which);
                RootActivity.this.prefsEditor.commit();
                EventBus.getDefault().post(new VoiceSetMessageEvent(which));

            }
        });
        builder.create().show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        checkVolume(this.toolbar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the ad only if one was loaded.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

}
