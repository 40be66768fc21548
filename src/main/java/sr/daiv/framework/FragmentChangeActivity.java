/*
 * Acts as the main activity. It records the screen size and promotion flag in PhoneticTable
 * statics, then shows either the restored or a new TabsFragment in the main frame and
 * UnitsMenuFragment in the menu frame. It also sets up the banner ad layout, counts launches in
 * the "MyPrefsFile" preferences, and posts a delayed start task. switchContent is how the menu
 * swaps the main content and sets how the menu may be swiped open. Back closes an open menu;
 * otherwise it needs two presses to exit, with a timer task scheduled after the first.
 */
package sr.daiv.framework;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.controller.listener.AdsMogoListener;
import com.adsmogo.interstitial.AdsMogoInterstitialListener;
import com.adsmogo.interstitial.AdsMogoInterstitialManager;
import com.adsmogo.util.L;
import com.github.espiandev.showcaseview.OnShowcaseEventListener;
import com.github.espiandev.showcaseview.ShowcaseView;
import com.slidingmenu.lib.SlidingMenu;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.Timer;
import java.util.TimerTask;

import sr.daiv.R;
import sr.daiv.data.PhoneticTable;
import sr.daiv.fragment.TabsFragment;
import sr.daiv.fragment.UnitsMenuFragment;

public class FragmentChangeActivity extends BaseFragmentActivity implements AdsMogoListener, OnShowcaseEventListener {
	private Fragment currentFragment;
	private String appKey = PhoneticTable.adsMogoAppKey;
	protected AdsMogoLayout adLayout;
	/**
	 * Static, so they are shared by every instance of this activity. backPressed arms exit on the
	 * first Back press.
	 */
	static Boolean backPressed = false;
	static Boolean exitTimerStarted = false;

	private void hideAdIfRemoved() {
		boolean hasRemoved = getSharedPreferences("MyPrefsFile", 0).getBoolean("hasRemoved", false);

		// When the "hasRemoved" flag is set, the banner is hidden; the view is looked up here if
		// not yet bound.
		if (hasRemoved) {
			if (adLayout == null) {
				adLayout = (AdsMogoLayout) findViewById(R.id.adMogoLayout);
			}
			adLayout.setVisibility(View.GONE);
		}
	}

	private void clearAdThread() {
		if (adLayout != null) {
			adLayout.clearThread();
		}
	}

	Timer exitTimer = new Timer();
	TimerTask exitTimerTask = new ExitResetTask(this);

	final void showInterstitial() {
		if (AdsMogoInterstitialManager.shareInstance().containDefaultInterstitia()) {
			AdsMogoInterstitialManager.shareInstance().defaultInterstitial().interstitialShow(true);
		}
	}

	final void initInterstitial() {
		L.debug = true;
		AdsMogoInterstitialManager.setDefaultInitAppKey(appKey);
		AdsMogoInterstitialManager.setInitActivity(this);

		AdsMogoInterstitialManager.shareInstance().defaultInterstitial().setAdsMogoInterstitialListener(interstitialListener);
	}

	/**
	 * Field initializers run at construction, so this listener exists before initInterstitial or
	 * onActivityResult use it.
	 */
	AdsMogoInterstitialListener interstitialListener = new InterstitialAdListener(this);

	protected void setupAdLayout() {
		boolean hasRemoved = getSharedPreferences("MyPrefsFile", 0).getBoolean("hasRemoved", false);

		// The banner listener is bound only while ads have not been removed.
		if (!hasRemoved) {
			adLayout = (AdsMogoLayout) findViewById(R.id.adMogoLayout);
			adLayout.setAdsMogoListener(this);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Width then height; the video dialog reads index 0 to size its player.
		PhoneticTable.screenSize = new int[] { getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels };

		// Read before the menu fragment is added, so its onActivityCreated sees the current flag.
		PhoneticTable.promotionEnabled = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).getBoolean("GyFrPromotion", false);

		if (savedInstanceState != null) {
			// Restores the fragment saved under "mContent" in onSaveInstanceState.
			currentFragment = getSupportFragmentManager().getFragment(savedInstanceState, "mContent");
		}
		if (currentFragment == null) {
			currentFragment = new TabsFragment();
		}

		setContentView(R.layout.content_frame);
		getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, currentFragment).commit();

		setBehindContentView(R.layout.menu_frame);
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, new UnitsMenuFragment()).commit();

		// Margin mode matches the full-screen mode switchContent uses for TabsFragment, the
		// default content.
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

		adLayout = (AdsMogoLayout) findViewById(R.id.adMogoLayout);
		adLayout.setAdsMogoListener(this);

		MobclickAgent.updateOnlineConfig(this);
		UmengUpdateAgent.update(this);

		preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		preferencesEditor = preferences.edit();

		int count = preferences.getInt("startCount", 0);
		// A stored count of 4 becomes 5 and is committed at once.
		count++;
		preferencesEditor.putInt("startCount", count);
		preferencesEditor.commit();

		final Handler handler = new Handler();
		// Runs DelayedStartRunnable 500 ms after creation on the main thread's handler.
		handler.postDelayed(new DelayedStartRunnable(this), 500);

		setupAdLayout();
	}

	public void switchContent(Fragment fragment, boolean isFullScreen) {

		currentFragment = fragment;

		// Full-screen content lets only an edge swipe open the menu; other content lets a swipe
		// anywhere open it.
		if (isFullScreen) {
			getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		} else {
			getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment).commit();
		// Closes the menu so the new content is visible.
		getSlidingMenu().showAbove();
	}

	@Override
	public void onShowcaseViewHide(ShowcaseView showcaseView) {
		// Saves alertSlip as false once the showcase is hidden, then toggles the menu.
		preferencesEditor.putBoolean("alertSlip", false);
		preferencesEditor.commit();
		toggle();
	}

	@Override
	protected void onDestroy() {
		// Stops the banner's thread and the exit timer before teardown, then drops the
		// interstitial for this app key.
		clearAdThread();
		exitTimer.cancel();
		super.onDestroy();
		AdsMogoInterstitialManager.shareInstance().removeInterstitialInstanceByAppKey(appKey);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Re-points an existing interstitial at this activity and reattaches its listener after
		// returning from another activity.
		if (AdsMogoInterstitialManager.shareInstance().containInterstitiaByAppKey(appKey)) {
			AdsMogoInterstitialManager.shareInstance().adsMogoInterstitialByAppKey(appKey).changeCurrentActivity(this);
			AdsMogoInterstitialManager.shareInstance().adsMogoInterstitialByAppKey(appKey).setAdsMogoInterstitialListener(interstitialListener);
		}
	}

	@Override
	public void onRealClickAd() {

	}

	@Override
	public void onCloseMogoDialog() {

	}

	@Override
	public boolean onCloseAd() {
		return false;
	}

	@Override
	public void onFailedReceiveAd() {

	}

	@Override
	public void onReceiveAd(ViewGroup adView, String adType) {

	}

	@Override
	public void onRequestAd(String adType) {

	}

	@Override
	public void onClickAd(String adType) {

	}

	@Override
	public Class getCustomEvemtPlatformAdapterClass(AdsMogoCustomEventPlatformEnum platform) {
		return null;
	}

	@Override
	public void onInitFinish() {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the key onCreate reads back.
		getSupportFragmentManager().putFragment(outState, "mContent", currentFragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			toggle();
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (getSlidingMenu().isMenuShowing()) {
				toggle();
			} else {
				// The first Back shows a toast, sets backPressed, and schedules exitTimerTask
				// after 3000 ms unless exitTimerStarted is set. A second Back while backPressed
				// holds finishes and ends the process.
				if (!backPressed) {
					backPressed = true;
					Toast.makeText(FragmentChangeActivity.this, "再次点击退出", Toast.LENGTH_SHORT).show();
					if (!exitTimerStarted) {
						exitTimer.schedule(exitTimerTask, 3000);
					}
				} else {
					finish();
					System.exit(0);
				}
				// Returns false for this branch and for other keys; only Menu and the menu-closing
				// Back return true.
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Checked on every resume, so a change to "hasRemoved" hides the banner when the user
		// returns.
		hideAdIfRemoved();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
