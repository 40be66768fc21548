/*
 * Serves as the base activity: it sets the title, puts a sliding menu behind the content, and
 * styles the action bar. The menu gets a shadow, an offset, a fade and full-screen swiping. The
 * action bar home button toggles the menu.
 */
package sr.daiv.framework;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingFragmentActivity;

import sr.daiv.R;

public class BaseFragmentActivity extends SlidingFragmentActivity {

	private int titleResId;
	ActionBar actionBar;

	protected SharedPreferences preferences;
	protected SharedPreferences.Editor preferencesEditor;

	private void setupActionBar() {
		actionBar = getSupportActionBar();
		// Skips styling when the activity has no action bar.
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayUseLogoEnabled(true);
			actionBar.setLogo(R.drawable.ic_action_ab_gy);
			actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.ab_transparent));
		}
	}

	public BaseFragmentActivity() {
		super();
	}

	public BaseFragmentActivity(int titleRes) {
		// Stores the title for onCreate; the no-argument constructor leaves it 0.
		this.titleResId = titleRes;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 0 means no title was given, so an empty title is set instead.
		if (this.titleResId != 0)
			this.setTitle(titleResId);
		else
			this.setTitle("");

		setBehindContentView(R.layout.menu_frame);
		SlidingMenu sm = getSlidingMenu();
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.slider_offset);
		sm.setFadeDegree(0.35f);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		setupActionBar();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The home button opens or closes the sliding menu and consumes the event; other items go
		// to the superclass.
		case android.R.id.home:
			toggle();
			return true;
		}
		return super.onOptionsItemSelected(item);

	}
}
