package sr.daiv.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import sr.daiv.data.PhoneticTable;

/**
 * On "VOICE.HAS.CHANGED" switches the fragment's name tables to the voice in the "voicesetting"
 * extra, as BaseGridFragment.onCreate does with the stored setting.
 */
class VoiceChangeReceiver extends BroadcastReceiver {

	private BaseGridFragment fragment;

	VoiceChangeReceiver(BaseGridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		switch (intent.getIntExtra("voicesetting", 0)) {
		case 0:
			fragment.altNames = PhoneticTable.altNames;
			fragment.names = PhoneticTable.names;
			break;
		case 1:
			fragment.altNames = PhoneticTable.altNamesSecondVoice;
			fragment.names = PhoneticTable.namesSecondVoice;
			break;
		}
	}
}
