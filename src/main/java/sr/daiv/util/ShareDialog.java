/*
 * Sends a plain-text ACTION_SEND with the app name as the subject and share_text as the body,
 * wrapped in a chooser titled 分享 so the user picks the target app.
 */
package sr.daiv.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import sr.daiv.R;

/**
 * Shares the app through the system's chooser.
 */
public class ShareDialog {
	private Activity activity;

	public ShareDialog(Activity activity) {
		this.activity = activity;
	}

	public void showAt(View view) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
		intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text));
		activity.startActivity(Intent.createChooser(intent, "分享"));
	}
}
