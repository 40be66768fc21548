/*
 * Base for the app's screens. onCreate opens the default shared preferences and an editor and
 * fetches the AudioManager. onResume swaps the voice-name arrays according to the "voicesetting"
 * preference. Subclasses read the protected id and voice-name arrays. They can call checkVolume
 * with a view to warn about low music volume, and they get up-arrow navigation that finishes the
 * screen.
 */
package sr.daiv.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import sr.daiv.AppConstants;
import sr.daiv.PhoneticTables;

/**
 * Every screen reads the pronunciation setting and overwrites AppConstants.screenSize with the
 * current screen size when it is created.
 */
public class BaseActivity extends AppCompatActivity {

    protected SharedPreferences prefs;
    protected SharedPreferences.Editor prefsEditor;
    /**
     * These start as the setting-0 arrays. applyVoiceSetting replaces the two voice-name arrays on
     * every resume.
     */
    protected int[] primaryIds = PhoneticTables.consonantImageIds;
    protected int[] secondaryIds = PhoneticTables.vowelImageIds;
    protected String[] primaryVoiceNames = PhoneticTables.consonantWavCodes;
    protected String[] secondaryVoiceNames = PhoneticTables.vowelWavCodeList;
    private AudioManager audioManager;

    //获取当前屏幕的像素宽高
    protected int[] getScreenSize() {
        int width = 0, height = 0;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        return new int[]{width, height};
    }

    /**
     * Needs onCreate to have run first, because audioManager is set there.
     */
    protected void checkVolume(View view) {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        final boolean isWiredHeadsetOn = audioManager.isWiredHeadsetOn();
        // A volume of 1 or less counts as muted. This notice stays up longer than the low-volume
        // one.
        if (currentVolume <= 1) {
            Snackbar.make(view, "当前静音,请开启音量", Snackbar.LENGTH_LONG).show();
        } else {
            // The threshold depends on the output. With a wired headset it is a twentieth of the
            // maximum, otherwise a fifth, using integer division. For example, with a maximum of
            // 15 the headset threshold is 0, so only the muted notice can fire, while the speaker
            // threshold is 3.
            if (isWiredHeadsetOn && currentVolume <= maxVolume / 20 || !isWiredHeadsetOn && currentVolume <= maxVolume / 5) {
                Snackbar.make(view, "音量太小,可能导致音频无法听清", Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        // Each screen rewrites this static value on creation, so it follows the last screen
        // created.
        AppConstants.screenSize = getScreenSize();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, so a setting changed on another screen takes effect when the
        // user returns here.
        applyVoiceSetting();
    }

    /**
     * 应用发音设置
     */
    private void applyVoiceSetting() {
        // The default of 1 selects the code arrays. Any value other than 0 or 1 leaves the current
        // arrays untouched.
        switch (prefs.getInt("voicesetting", 1)) {
            case 1:
                primaryVoiceNames = PhoneticTables.consonantCodes;
                secondaryVoiceNames = PhoneticTables.vowelCodeList;
                break;
            case 0:
                primaryVoiceNames = PhoneticTables.consonantWavCodes;
                secondaryVoiceNames = PhoneticTables.vowelWavCodeList;
                break;
        }
    }
}
