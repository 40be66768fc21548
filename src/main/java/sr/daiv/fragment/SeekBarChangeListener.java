package sr.daiv.fragment;

import android.view.View;
import android.widget.SeekBar;

/**
 * While dragging shows the time under the thumb; on release plays on from there.
 */
class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

	private PlayVedioDiaglogFragment fragment;

	SeekBarChangeListener(PlayVedioDiaglogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		fragment.currentTimeText.setText(fragment.formatTime(seekBar.getProgress()));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		fragment.currentTimeText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		fragment.currentTimeText.setVisibility(View.INVISIBLE);
		int progress = seekBar.getProgress();
		fragment.totalTimeText.setText(fragment.formatTime(progress));
		fragment.videoPlayer.resume();
		// The bar counts seconds; seekTo takes ms.
		fragment.videoPlayer.getMediaPlayer().seekTo(progress * 1000);
		fragment.setPlaybackControls(true);
	}
}
