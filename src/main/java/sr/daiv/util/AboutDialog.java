/*
 * Builds an alert titled with the app name and the installed versionName, with the subtitle as its
 * message and one button that only closes it.
 */
package sr.daiv.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import sr.daiv.R;

/**
 * The app's name, version and a short description.
 */
public class AboutDialog {
	private Activity activity;

	public AboutDialog(Activity activity) {
		this.activity = activity;
	}

	public void show() {
		// Stays empty if the package lookup fails, so the title then ends in a space.
		String version = "";
		try {
			version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		new AlertDialog.Builder(activity).setIcon(R.drawable.ic_launcher).setTitle(activity.getString(R.string.app_name) + " " + version)
				.setMessage(R.string.app_subtitle).setPositiveButton("确定", null).show();
	}
}
