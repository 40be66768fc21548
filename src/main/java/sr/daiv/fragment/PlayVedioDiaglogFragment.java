/*
 * Shows a video in a titleless, cancelable dialog with play, pause and close buttons, a seek bar
 * and two time labels. On creation it starts a ProgressTimer bound to the dialog, wires one shared
 * ControlClickListener to all three buttons, and sizes the player from the screen width stored in
 * PhoneticTable. setPlaybackControls keeps exactly one of play and pause visible. Leaving the
 * screen pauses the video and dismisses the dialog. Dismissal drops the handler and timer, and
 * destruction releases the player.
 */
package sr.daiv.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import sr.daiv.R;
import sr.daiv.data.PhoneticTable;
import sr.daiv.view.VideoPlayerView;

public class PlayVedioDiaglogFragment extends DialogFragment {

	VideoPlayerView videoPlayer;
	String videoFileName = "phonetics.mp4";
	SeekBar progressBar;
	TextView currentTimeText;
	TextView totalTimeText;
	private ImageButton playButton;
	ImageButton pauseButton;
	private ImageButton closeButton;
	private ProgressTimer progressTimer;

	/**
	 * Bound to this dialog; set to null in onDismiss along with progressTimer.
	 */
	Handler updateHandler = new ProgressHandler(this);

	/**
	 * Produces "mm:ss" from a count of seconds. Values 0–59 give "00:" and two digits, so 7 becomes
	 * "00:07". Values 60 and above give "01:" and time-60, so 75 becomes "01:15".
	 */
	String formatTime(int time) {
		StringBuffer result = new StringBuffer();
		String minutes = "00";
		if (time <= 59) {
			minutes = "00";
		} else {
			minutes = "01";
		}
		result.append(minutes).append(":");
		String seconds = null;
		if (time <= 9 && time >= 0) {
			seconds = "0" + time;
		} else if (time <= 59 && time > 9) {
			seconds = time + "";
		} else if (time >= 60 && time < 70) {
			seconds = "0" + (time % 10);
		} else if (time >= 70) {
			seconds = (time - 60) + "";
		}
		result.append(seconds);
		return result.toString();
	}

	void setPlaybackControls(boolean isPlaying) {
		// true shows pause and hides play, as while a video runs; false does the reverse.
		if (isPlaying == true) {
			pauseButton.setVisibility(View.VISIBLE);
			playButton.setVisibility(View.GONE);
		} else {
			pauseButton.setVisibility(View.GONE);
			playButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancelable(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The no-title feature is requested before the layout is inflated into the dialog's
		// container.
		this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View playVedioView = inflater.inflate(R.layout.activity_playvedio, container);	
		
		progressTimer = new ProgressTimer(this, 1000);
		progressTimer.start();

		progressBar = playVedioView.findViewById(R.id.seekBar);
		progressBar.setMax(110);		
		progressBar.setOnSeekBarChangeListener(new SeekBarChangeListener(PlayVedioDiaglogFragment.this));

		currentTimeText = playVedioView.findViewById(R.id.currentTimeText);
		totalTimeText = playVedioView.findViewById(R.id.totalTimeText);

		playButton = playVedioView.findViewById(R.id.playButton);
		pauseButton = playVedioView.findViewById(R.id.pauseButton);
		closeButton = playVedioView.findViewById(R.id.closeButton);
		ControlClickListener listener = new ControlClickListener(this);
		playButton.setOnClickListener(listener);
		pauseButton.setOnClickListener(listener);
		closeButton.setOnClickListener(listener);
		
		videoPlayer = playVedioView.findViewById(R.id.videoPlayer);
		// Both sizes come from the screen width set by FragmentChangeActivity, giving a 4:3 frame;
		// a width of 800 gives a height of 800 * 3 / 4 = 600.
		videoPlayer.configure(videoFileName, true, PhoneticTable.screenSize[0], PhoneticTable.screenSize[0] * 3 / 4);
		// The dialog opens in the playing state, with the pause button showing.
		setPlaybackControls(true);

		return playVedioView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		videoPlayer.release();
	}
	
	@Override
	public void onDismiss(DialogInterface dialog){
		super.onDismiss(dialog);
		updateHandler = null;
		progressTimer = null;
		System.gc();
	}

	@Override
	public void onPause() {
		super.onPause();
		videoPlayer.pause();
		// Pausing the host also closes the dialog, so it is not left open over a stopped video.
		dismiss();
	}
}
