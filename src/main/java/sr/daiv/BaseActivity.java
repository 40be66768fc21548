/*
 * Base activity that sets up shared state for its subclasses: the phonetic name and id arrays, the
 * preferences, the music stream volume and a receiver for voice changes. onCreate picks the name
 * arrays from the stored voice setting, applies the stored volume and registers the receiver.
 * onDestroy restores the volume and unregisters the receiver, so the two methods must stay paired.
 * It also publishes the screen size into the shared phonetic table.
 */
package sr.daiv;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.File;

import sr.daiv.data.PhoneticTable;
import sr.daiv.util.Speaker;

public class BaseActivity extends Activity {

    /**
     * Built when the instance is created, from the external storage root plus the file name.
     */
    protected String phoneticsPath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/" + "phonetics.mp4";
    protected File phoneticsFile;

    protected int[] soundIds;
    protected String[] soundNames;

    protected int[] iconIds;
    protected String[] iconNames;

    private AudioManager audioManager;
    /**
     * The stream volume when this instance was created, restored when it is destroyed.
     */
    private int savedVolume;

    VoiceChangeReceiver voiceChangeReceiver;

    protected SharedPreferences prefs;
    protected SharedPreferences.Editor prefsEditor;

    public BaseActivity() {

        phoneticsFile = new File(phoneticsPath);

        // Defaults taken before onCreate; the name arrays may be replaced there by the voice
        // setting.
        soundIds = PhoneticTable.soundIds;
        soundNames = PhoneticTable.soundNames;
        iconIds = PhoneticTable.iconIds;
        iconNames = PhoneticTable.iconNames;
    }

    public void speak(String words) {
        Speaker.getInstance(this).speak(words);
    }

    protected int[] getScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int[] result = new int[2];
        result[0] = metrics.widthPixels;
        result[1] = metrics.heightPixels;
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        prefs = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        prefsEditor = this.prefs.edit();

        // Pick the voice set chosen in the settings
        switch(this.prefs.getInt("voicesetting", 0)) {
            case 0:
                soundNames = PhoneticTable.soundNames;
                iconNames = PhoneticTable.iconNames;
                break;

            case 1:
                soundNames = PhoneticTable.altSoundNames;
                iconNames = PhoneticTable.altIconNames;
                break;

            // Any stored value other than 0 or 1 keeps the default arrays set in the constructor.
            default:
                break;

        }

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        int maxVolume = audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // With no stored value the stream is set to its maximum, for example 15 if the stream's
        // maximum is 15.
        int currentVolume = prefs.getInt("currentVolume", maxVolume);

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume,
                0);

        voiceChangeReceiver = new VoiceChangeReceiver(this);
        IntentFilter intentFilter = new IntentFilter("VOICE.HAS.CHANGED");
        registerReceiver(voiceChangeReceiver, intentFilter);

        // Static, so every activity reading it sees the size measured by the most recently created
        // one.
        PhoneticTable.screenSize = getScreenSize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(voiceChangeReceiver);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
    }

}
