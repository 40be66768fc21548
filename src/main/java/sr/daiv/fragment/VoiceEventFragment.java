/*
 * Base for feature fragments that need the phonetic label, image and sound-name arrays. onCreate
 * opens the preferences and picks the sound-name arrays from the "voicesetting" preference. While
 * started, the fragment is registered on the default EventBus, so a VoiceSetMessageEvent re-reads
 * the setting on the main thread. Subclasses read the protected arrays at use time and so follow
 * the latest setting.
 */
package sr.daiv.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.dalbetix.phonetics.impl.VoiceSetMessageEvent;

import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sr.daiv.PhoneticTables;

public class VoiceEventFragment extends Fragment {

    protected int[] primaryIds = PhoneticTables.consonantImageIds;
    protected String[] primaryLabels = PhoneticTables.ipaConsonantSymbols;
    protected String[] primaryFiles = PhoneticTables.consonantWavCodes;
    protected int[] secondaryIds = PhoneticTables.vowelImageIds;
    protected String[] secondaryLabels = PhoneticTables.ipaVowelSymbolList;
    protected String[] secondaryFiles = PhoneticTables.vowelWavCodeList;
    protected SharedPreferences prefs;
    protected SharedPreferences.Editor prefsEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        prefsEditor = prefs.edit();
        applyVoiceSetting();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void showSnackbar(View view, String text) {
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Delivered only between onStart and onStop, since registration follows those calls. The
     * event's voiceType is only logged; the value applied comes from the preference.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VoiceSetMessageEvent event) {
        Log.d("TAG", "onMessageEvent - " + event.voiceType + " - " + PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("voicesetting", 1));
        applyVoiceSetting();
    }


    /**
     * 应用发音设置
     */
    protected void applyVoiceSetting() {
        // The default of 1 picks the code arrays and 0 the wav arrays. Other values leave the
        // current arrays.
        switch (PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("voicesetting", 1)) {
            case 1:
                primaryFiles = PhoneticTables.consonantCodes;
                secondaryFiles = PhoneticTables.vowelCodeList;
                break;
            case 0:
                primaryFiles = PhoneticTables.consonantWavCodes;
                secondaryFiles = PhoneticTables.vowelWavCodeList;
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus registration needs at least one @Subscribe method, which onMessageEvent
        // provides. register and unregister stay paired through onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
