package sr.daiv.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * On each tick shows the play position, in whole seconds, on the seek bar and as the time. At the
 * end of the 110 s clip the play button comes back.
 */
class ProgressHandler extends Handler {

	private PlayVedioDiaglogFragment fragment;

	ProgressHandler(PlayVedioDiaglogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		int time = fragment.videoPlayer.getMediaPlayer().getCurrentPosition() / 1000;
		fragment.progressBar.setProgress(time);
		fragment.totalTimeText.setText(fragment.formatTime(time));
		if (time >= 110) {
			fragment.setPlaybackControls(false);
		}
	}
}
