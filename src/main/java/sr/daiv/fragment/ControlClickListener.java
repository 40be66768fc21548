package sr.daiv.fragment;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import sr.daiv.R;

/**
 * Play, pause and close. Play and pause only act while the external storage is mounted;
 * otherwise a toast says so. Close always closes the dialog.
 */
class ControlClickListener implements View.OnClickListener {

	private PlayVedioDiaglogFragment fragment;

	ControlClickListener(PlayVedioDiaglogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.closeButton) {
			fragment.dismiss();
			return;
		}
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			try {
				if (v.getId() == R.id.playButton) {
					fragment.videoPlayer.resume();
					fragment.setPlaybackControls(true);
				} else if (v.getId() == R.id.pauseButton) {
					fragment.videoPlayer.pause();
					fragment.setPlaybackControls(false);
				}
			} catch (Exception e) {
				// No player yet: the surface has not been created.
			}
		} else {
			Toast.makeText(fragment.getActivity(), R.string.sdcarderror, Toast.LENGTH_LONG).show();
		}
	}
}
