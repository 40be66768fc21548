/*
 * Shows the splash layout and then immediately opens RootActivity. It reads a stored
 * privacy-consent flag but does not use it, and there is no delay or user step before moving on.
 */
package sr.daiv.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import sr.daiv.R;
import sr.daiv.RootActivity;

public class SplashActivity extends Activity {

    private void goToRoot() {
        Intent intent = new Intent(this, RootActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing Back on the root screen
        // does not return here.
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The privacy flag is read but does not gate navigation
        Boolean agreedPrivacy = defaultSharedPreferences.getBoolean("agree_privacy", false);
        goToRoot();
    }
}
