package sr.daiv.framework;

import com.github.espiandev.showcaseview.ShowcaseView;

/**
 * Posted 500 ms after FragmentChangeActivity is created: until the hint has been closed once
 * ("alertSlip"), it points at the home icon; then the interstitial starts.
 */
class DelayedStartRunnable implements Runnable {
	private FragmentChangeActivity activity;

	DelayedStartRunnable(FragmentChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.preferences.getBoolean("alertSlip", true)) {
			ShowcaseView showcaseView = ShowcaseView.insertShowcaseView(activity.findViewById(android.R.id.home), activity, "滑动或点击图标打开菜单",
					"从屏幕左边向右滑动，或点击左上角的图标，打开功能菜单");
			showcaseView.setOnShowcaseEventListener(activity);
		}
		activity.initInterstitial();
		activity.showInterstitial();
	}
}
