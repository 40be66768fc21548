/*
 * Shows the sliding-menu list and acts on taps. Entries come from the vpi_titles string array
 * paired by index with menuIconIds, and the last entry is skipped unless
 * PhoneticTable.promotionEnabled is set. Taps on the first four entries pick a content fragment
 * and hand it to the host's switchContent; the first always reuses one static TabsFragment. Later
 * taps open the video, voice, share or about dialogs, or start the promotion web activity. The
 * voice dialog reads and edits the "voicesetting" int in the "MyPrefsFile" preferences through its
 * listeners.
 */
package sr.daiv.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import sr.daiv.ProtionWebViewActivity;
import sr.daiv.R;
import sr.daiv.data.PhoneticTable;
import sr.daiv.framework.FragmentChangeActivity;
import sr.daiv.util.AboutDialog;
import sr.daiv.util.ShareDialog;

public class UnitsMenuFragment extends ListFragment {

	protected SharedPreferences preferences;
	protected SharedPreferences.Editor preferencesEditor;
	Context context;
	MenuAdapter menuAdapter;
	/**
	 * Static, so every menu instance hands the same TabsFragment to the host and its state carries
	 * over between visits.
	 */
	private static TabsFragment tabsFragment;
	
	final String getVersionName() {
		// Returns null when the package lookup fails, after printing the stack trace.
		String version = null;
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	int selectedPosition;
	/**
	 * Indexed by title position, so vpi_titles must not have more entries than this array.
	 */
	public int[] menuIconIds = { R.drawable.icon_phonetics, R.drawable.icon_pronounce, R.drawable.icon_read, R.drawable.icon_games, R.drawable.icon_video, R.drawable.icon_voice, R.drawable.icon_share, R.drawable.icon_about, R.drawable.icon_promotion };

	private void switchFragment(Fragment fragment, boolean isFullScreen) {
		// Does nothing when detached or when the host is not a FragmentChangeActivity.
		if (getActivity() == null) {
			return;
		}
		if (getActivity() instanceof FragmentChangeActivity) {
			FragmentChangeActivity fca = (FragmentChangeActivity) getActivity();
			fca.switchContent(fragment, isFullScreen);
		}
	}

	private void showAboutDialog(View v) {
		AboutDialog aboutDialog = new AboutDialog(getActivity());
		aboutDialog.show();
	}

	public void showShareDialog(View v) {
		ShareDialog shareDialog = new ShareDialog(getActivity());
		shareDialog.showAt(v);
	}

	public void showVideoDialog(View v) {
		DialogFragment playVedioDialogFragment = new PlayVedioDiaglogFragment();
		playVedioDialogFragment.show(getFragmentManager(), "PlayVedioDiaglogFragment");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Kept for setVoice and getVersionName, which use it after the fragment is attached.
		context = getActivity();

		String[] menuTitles = getResources().getStringArray(R.array.vpi_titles);

		menuAdapter = new MenuAdapter(this, getActivity());
		for (int i = 0; i < menuTitles.length; i++) {
			// The last entry is only shown when the promotion is enabled.
			if (i < menuTitles.length - 1 || (i == menuTitles.length - 1 && PhoneticTable.promotionEnabled)) {
				MenuEntry item = new MenuEntry(this, menuTitles[i], menuIconIds[i]);
				menuAdapter.add(item);
			}
		}
		setListAdapter(menuAdapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.slide_fragment, null);
		View group = view.findViewById(R.id.logoLayout);
		group.setOnClickListener(new LogoClickListener(this));
		return view;
	}

	@Override
	public void onListItemClick(ListView lv, View v, int position, long id) {
		Fragment newContent = null;
		boolean isFullScreen = false;
		if (getActivity() == null) {
			return;
		} else {
			// Records the tapped position and asks the adapter to redraw the list.
			selectedPosition = position;
			menuAdapter.notifyDataSetChanged();
			switch (position) {
			case 0:				
				if (tabsFragment == null) {
					tabsFragment = new TabsFragment();
				}
				newContent = tabsFragment;
				// Full screen makes switchContent set margin touch mode, so only an edge swipe
				// opens the menu over the tabs.
				isFullScreen = true;
				break;
			case 1:
				newContent = new ClassifyFragment();
				break;
			case 2:
				newContent = new ListenFragment();
				break;
			case 3:
				newContent = new GameFragment();
				break;

			// Cases 4 to 8 leave newContent null, so the current content stays and only the dialog
			// or activity opens.
			case 4:
				showVideoDialog(v);
				break;
			case 5:
				setVoice(v);
				break;
			case 6:
				showShareDialog(v);
				break;
			case 7:
				showAboutDialog(v);
				break;
			case 8:
				startActivity(new Intent(getActivity(), ProtionWebViewActivity.class));
			default:
				break;
			}
			if (newContent != null)
				switchFragment(newContent, isFullScreen);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (PhoneticTable.promotionEnabled) {

		}
	}

	public void setVoice(View v) {
		preferences = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
		preferencesEditor = preferences.edit();
		final CharSequence[] items = new CharSequence[2];
		items[0] = "女声";
		items[1] = "男声";

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Defaults to 0, the first of the two items, when nothing is saved; the stored int is the
		// index into items.
		int currentVoice = preferences.getInt("voicesetting", 0);

		builder.setTitle("人声设置");
		builder.setSingleChoiceItems(items, currentVoice, new VoiceChoiceListener(this, items));
		final AlertDialog voiceDialog = builder.create();
		
		// The listener holds this fragment, so it can react once the choice dialog closes.
		voiceDialog.setOnDismissListener(new VoiceDialogDismissListener(this));
		voiceDialog.show();
	}
}
