/*
 * Holds the sound-name arrays for vowels, diphthongs, unvoiced and voiced consonants, and lets
 * subclasses switch them with applyVoiceSetting. The fields start as the wav arrays and change
 * only when applyVoiceSetting runs. That call needs an attached fragment, because it reads
 * getContext().
 */
package sr.daiv.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

import sr.daiv.PhoneticTables;

public class VoiceSettingFragment extends Fragment {

    protected String[] vowelSounds = PhoneticTables.vowelWavCodes;
    protected String[] diphthongSounds = PhoneticTables.diphthongWavCodes;
    protected String[] unvoicedSounds = PhoneticTables.unvoicedWavCodes;
    protected String[] voicedSounds = PhoneticTables.voicedWavCodes;

    /**
     * 应用发音文件设置
     */
    protected void applyVoiceSetting() {
        // 获取SharedPreferences对象
        Context context = getContext();
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // The default of 1 picks the code arrays and 0 the wav arrays. Any other value leaves all
        // four fields as they are.
        switch (sharedPref.getInt("voicesetting", 1)) {
            case 1:
                vowelSounds = PhoneticTables.vowelCodes;
                diphthongSounds = PhoneticTables.diphthongCodes;
                unvoicedSounds = PhoneticTables.unvoicedCodes;
                voicedSounds = PhoneticTables.voicedCodes;
                break;

            case 0:
                vowelSounds = PhoneticTables.vowelWavCodes;
                diphthongSounds = PhoneticTables.diphthongWavCodes;
                unvoicedSounds = PhoneticTables.unvoicedWavCodes;
                voicedSounds = PhoneticTables.voicedWavCodes;
                break;
        }
    }

}
