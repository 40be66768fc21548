/*
 * Base fragment for the grid screens. onCreate picks the phonetic name arrays from the stored
 * voice setting and registers a voice-change broadcast receiver, which onDestroy unregisters, so
 * the two calls must stay paired. Subclasses share the context, preferences, editor, phonetic
 * arrays and the toast and speech helpers.
 */
package sr.daiv.fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;

import sr.daiv.R;
import sr.daiv.data.PhoneticTable;
import sr.daiv.util.Speaker;

public class BaseGridFragment extends SherlockFragment{
	protected ViewGroup rootView; 
	protected Context context;
	protected GridView gridView;
	protected SharedPreferences prefs;
	protected Editor editor;
	int voiceSetting;
	VoiceChangeReceiver voiceReceiver;
	/**
	 * Defaults come from PhoneticTable; onCreate may replace names and altNames, but the image
	 * arrays stay fixed.
	 */
	protected int[] altImageIds=PhoneticTable.altImageIds;
	protected String[] altNames=PhoneticTable.altNames;
	protected int[] imageIds=PhoneticTable.imageIds;
	protected String[] names=PhoneticTable.names;
	
	protected void showToast(String text){
		Toast.makeText(context, text.trim(), Toast.LENGTH_SHORT).show();
	}
	public void speak(String soundName) {
		Speaker.getInstance(context).speak(soundName);
	}
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept in a field because onDestroy must unregister the receiver on this same context.
		context = getActivity().getApplicationContext();
		prefs=context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
		editor = prefs.edit();
		voiceSetting=prefs.getInt("voicesetting", 0);
		// A stored 0, or a missing key, selects the default names and 1 selects the second voice;
		// any other value keeps the field defaults, which match case 0.
		switch (voiceSetting) {
		case 0:
			altNames=PhoneticTable.altNames;
			names=PhoneticTable.names;
			break;
		case 1:
			altNames=PhoneticTable.altNamesSecondVoice;
			names=PhoneticTable.namesSecondVoice;
			break;
		}    
		voiceReceiver=new VoiceChangeReceiver(this);
		IntentFilter filter=new IntentFilter("VOICE.HAS.CHANGED");
		context.registerReceiver(voiceReceiver, filter);
	}
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		// Inflated without a parent; subclasses override this and inflate their own layouts
		// instead.
		rootView=(ViewGroup)inflater.inflate(R.layout.fragment_base_grid, null);
		gridView = rootView.findViewById(R.id.layout_base_grid);
		return rootView;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		context.unregisterReceiver(voiceReceiver);
	}
}
