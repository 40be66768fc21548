package sr.daiv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import sr.daiv.data.PhoneticTable;

/**
 * On "VOICE.HAS.CHANGED" switches the activity's name tables to the voice in the "voicesetting"
 * extra, as BaseActivity.onCreate does with the stored setting.
 */
class VoiceChangeReceiver extends BroadcastReceiver {

    private BaseActivity activity;

    VoiceChangeReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getIntExtra("voicesetting", 0)) {
            case 0:
                activity.soundNames = PhoneticTable.soundNames;
                activity.iconNames = PhoneticTable.iconNames;
                break;

            case 1:
                activity.soundNames = PhoneticTable.altSoundNames;
                activity.iconNames = PhoneticTable.altIconNames;
                break;
        }
    }
}
