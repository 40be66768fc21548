/*
 * Plays a bundled video in a cancelable dialog with a seek bar, elapsed-time text and play, pause
 * and reset buttons. A background ProgressTimer wakes every second and posts an empty message to
 * handler. The handler reads the player's position and moves the seek bar and the time text; the
 * bar's range of 110 treats the video as 110 seconds long. Dragging the bar seeks the player when
 * the touch ends. Dismissing the dialog nulls handler, which stops the timer thread; onPause
 * pauses and dismisses, and onDestroy releases the player.
 */
package sr.daiv.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import cn.dalbetix.phonetics.R;
import cn.dalbetix.phonetics.view.VideoPlayerView;

import sr.daiv.AppConstants;

public class VideoFragment extends DialogFragment {

    // Fields
    private VideoPlayerView videoView;
    private TextView seekTimeText;
    private TextView playTimeText;
    private ImageButton playButton;
    private ImageButton pauseButton;
    private ImageButton resetButton;
    private SeekBar seekBar;

    /**
     * Started in onCreateView; it stops itself once handler is null.
     */
    private ProgressTimer timer;

    /**
     * Name passed to VideoPlayerView.setup.
     */
    String videoFile = "phonetics.mp4";

    /**
     * A Handler built without arguments binds to the looper of the thread that creates the
     * fragment, so handleMessage updates the views there and not on the timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The player's position is in milliseconds; dividing by 1000 gives whole seconds, the
            // unit used by the seek bar and by formatTime.
            int time = videoView.getMediaPlayer().getCurrentPosition() / 1000;

            seekBar.setProgress(time);
            playTimeText.setText(formatTime(time));
            // At 110 seconds, the seek bar's maximum, the pause button switches to the play icon.
            if (time >= 110) {
                pauseButton.setImageResource(R.drawable.ic_play_circle_filled_24dp);
            }
        }
    };

    // Inner Class - ProgressTimer
    class ProgressTimer extends Thread {

        // Fields
        boolean allow;
        int timeSpace;

        public ProgressTimer(int timeSpace) {
            this.timeSpace = timeSpace;
            this.allow = true;
        }

        @Override
        public void run() {
            while (this.allow) {
                try {
                    // An interrupt only cuts one sleep short; the stack trace is printed and the
                    // loop carries on.
                    Thread.sleep(this.timeSpace);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // The handler field is read once each pass. Once onDismiss nulls it, the thread
                // ends on the next tick.
                Handler tick = handler;
                if (tick != null) {
                    tick.sendEmptyMessage(0);
                } else {
                    this.allow = false;
                }
            }
        }
    }

    /**
     * Formats seconds in the range 0 to 119 as mm:ss, with the minutes fixed at 00 or 01. For
     * example, 5 gives 00:05, 42 gives 00:42, 63 gives 01:03 and 75 gives 01:15.
     */
    private String formatTime(int time) {
        StringBuffer sb;
        String m;
        String s;

        sb = new StringBuffer();
        m = "00";
        if (time <= 59) {
            m = "00";
        } else {
            m = "01";
        }
        if (time <= 9 && time >= 0) {
            s = "0" + time;
        } else if (time <= 59 && time > 9) {
            s = time + "";
        } else if (time >= 60 && time < 70) {
            s = "0" + (time % 10);
        } else if (time < 70) {
            s = null;
        } else {
            s = (time - 60) + "";
        }
        return sb.append(m).append(":").append(s).toString();
    }

    /**
     * true shows the pause button and hides the play button; false does the reverse.
     */
    private void showPlayControls(boolean isPlay) {
        if (isPlay) {
            this.pauseButton.setVisibility(View.VISIBLE);
            this.playButton.setVisibility(View.GONE);
            return;
        }
        this.pauseButton.setVisibility(View.GONE);
        this.playButton.setVisibility(View.VISIBLE);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before the content is inflated, so the dialog has no title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_vedio_play, container);

        // Timer Thread
        timer = new ProgressTimer(1000);
        // The first tick reaches handler one second after this, by which time the views below have
        // been found.
        timer.start();

        // SeekBar
        seekBar = view.findViewById(R.id.seekbar);
        // With a maximum of 110, each step of the bar is one second.
        seekBar.setMax(110);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shows the time under the thumb while it is being dragged.
                seekTimeText.setText(formatTime(seekBar.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekTimeText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekTimeText.setVisibility(View.INVISIBLE);
                int progress = seekBar.getProgress();
                playTimeText.setText(formatTime(progress));
                // The player is resumed and then moved; seekTo takes milliseconds, hence progress
                // * 1000.
                videoView.resume();
                videoView.getMediaPlayer().seekTo(progress * 1000);
                pauseButton.setImageResource(R.drawable.ic_pause_circle_filled_24dp);
            }
        });
        seekTimeText = view.findViewById(R.id.seektime);
        playTimeText = view.findViewById(R.id.Texttime);

        // ImageButtons
        playButton = view.findViewById(R.id.play);
        pauseButton = view.findViewById(R.id.pause);
        resetButton = view.findViewById(R.id.reset);
        ControlClickListener controlClickListener = new ControlClickListener();
        playButton.setOnClickListener(controlClickListener);
        pauseButton.setOnClickListener(controlClickListener);
        resetButton.setOnClickListener(controlClickListener);
        videoView = view.findViewById(R.id.surfaceView);

        // The width is the first screenSize entry and the height is three quarters of it, a 4:3
        // frame; a width of 1080 gives a height of 810.
        videoView.setup(videoFile, true, AppConstants.screenSize[0],
                AppConstants.screenSize[0] * 3 / 4);
        showPlayControls(true);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player's resources are freed when the fragment is destroyed.
        this.videoView.release();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        this.handler = null;
        // Dropping the timer reference does not end the thread; the null handler above is what
        // makes it stop.
        this.timer = null;
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.videoView.pause();
        // Leaving the screen closes the dialog, so the video does not carry on in the background.
        dismiss();
    }

    // Inner Class - ControlClickListener
    private final class ControlClickListener implements View.OnClickListener {
        private ControlClickListener() {
        }

        @Override
        public void onClick(View v) {
            // The controls act only when the external storage is mounted. Otherwise a
            // toast is shown.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                try {
                    switch (v.getId()) {
                        case R.id.play:
                            // Play only resumes and returns, leaving the icon as it is.
                            videoView.resume();
                            return;
                        case R.id.pause:
                            // Pause toggles. While the video is playing it pauses and shows the
                            // play icon; otherwise it resumes and goes on to set the pause icon
                            // below.
                            if (videoView.getMediaPlayer().isPlaying()) {
                                videoView.pause();
                                pauseButton.setImageResource(R.drawable.ic_play_circle_filled_24dp);
                                return;
                            } else {
                                videoView.resume();
                            }
                            break;
                        case R.id.reset:
                            // Reset resumes a player that is not playing, or rewinds a playing one
                            // to 0.
                            if (!videoView.getMediaPlayer().isPlaying()) {
                                videoView.resume();
                            } else {
                                videoView.getMediaPlayer().seekTo(0);
                            }
                            break;
                        default:
                            return;
                    }
                    // Reached after pause resumes playback and after reset; in both cases the
                    // player is left running.
                    pauseButton.setImageResource(R.drawable.ic_pause_circle_filled_24dp);
                    return;
                } catch (Exception e) {
                    // Any exception from the player ends the click silently.
                    return;
                }
            }
            // Reached only when external storage is not mounted.
            Toast.makeText(getActivity(),R.string.sdcarderror, Toast.LENGTH_LONG).show();
        }
    }
}
