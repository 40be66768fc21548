package sr.daiv.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

import sr.daiv.PhoneticTables;

public class VoiceSettingFragment extends Fragment {

    /**
     * The initial values match setting 0 until applyVoiceSetting runs.
     */
    protected String[] primaryNames = PhoneticTables.vowelWavCodes;
    protected String[] secondaryNames = PhoneticTables.diphthongWavCodes;
    protected String[] primaryTexts = PhoneticTables.unvoicedWavCodes;
    protected String[] secondaryTexts = PhoneticTables.voicedWavCodes;

    /**
     * 应用发音文件设置
     */
    protected void applyVoiceSetting() {
        // 获取SharedPreferences对象
        Context context = getContext();
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        switch (sharedPref.getInt("voicesetting", 1)) {
            case 1:
                primaryNames = PhoneticTables.vowelCodes;
                secondaryNames = PhoneticTables.diphthongCodes;
                primaryTexts = PhoneticTables.unvoicedCodes;
                secondaryTexts = PhoneticTables.voicedCodes;
                break;

            case 0:
                primaryNames = PhoneticTables.vowelWavCodes;
                secondaryNames = PhoneticTables.diphthongWavCodes;
                primaryTexts = PhoneticTables.unvoicedWavCodes;
                secondaryTexts = PhoneticTables.voicedWavCodes;
                break;
        }
    }

}
