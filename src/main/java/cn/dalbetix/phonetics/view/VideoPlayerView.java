/*
 * Plays one video on this view's surface, reading it from a file path or from an app asset
 * depending on the flag passed to setup. Calling setup registers the view as its own surface
 * callback, so playback starts only once the surface is created. When the surface is destroyed,
 * the current position is saved and the player stopped. The next surfaceCreated reloads the video
 * and seeks back to that saved position. The single MediaPlayer and lastPosition are shared by
 * every method and are only cleared by release.
 */
package cn.dalbetix.phonetics.view;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;

public class VideoPlayerView extends SurfaceView implements
		SurfaceHolder.Callback {

	private String videoPath = "phonetics.mp4";
	/**
	 * Milliseconds, starting at 0. play seeks to it on every call, even with a new path, so a
	 * different video also starts at the old offset.
	 */
	private int lastPosition;
	private MediaPlayer mediaPlayer;

	private SurfaceHolder holder;

	private Context context;

  boolean fromAssets;

	public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
    holder = getHolder();
	}                                                        

	public VideoPlayerView(Context context, AttributeSet attrs) {		
		this(context, attrs, 0);
	}

  /**
   * Must be called for automatic playback, because the constructor never adds the callback;
   * without setup, surfaceCreated never fires for this view.
   */
  public void setup(String videoPath, boolean fromAssets, int surfaceViewWidth, int surfaceViewHeight) {
    this.videoPath = videoPath;
    this.fromAssets = fromAssets;
    this.holder.setFixedSize(surfaceViewWidth, surfaceViewHeight);
    this.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    holder.addCallback(this);
  }

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
    play(videoPath);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The position is saved only while playing; a paused player leaves lastPosition at its
		// older value.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			lastPosition = mediaPlayer.getCurrentPosition();
			mediaPlayer.stop();
		}
	}

	public void pause() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.pause();
	}        
            
	public void play(String videoPath) {
    if(mediaPlayer == null){
		  mediaPlayer = new MediaPlayer();}
		else {
		  // reset returns a reused player to its idle state, which setDataSource requires.
		  mediaPlayer.reset();
    }
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		// The display is attached before prepare so the decoded frames render onto this view's
		// surface.
		mediaPlayer.setDisplay(holder);

		try {
			if(!fromAssets){
				File file = new File(videoPath);
				mediaPlayer.setDataSource(file.getAbsolutePath());
			}
			else{
				AssetFileDescriptor fileDescriptor =getContext().getAssets().openFd(videoPath);
				mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),fileDescriptor.getStartOffset(),fileDescriptor.getLength());
				// The player keeps its own reference after setDataSource returns, so the asset
				// descriptor can be closed here.
				fileDescriptor.close();
			}
			
			
			mediaPlayer.prepare();
			mediaPlayer.seekTo(lastPosition);
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}                                      
	
	public void release(){
		mediaPlayer.release();
		// Clearing the field makes the next play build a new player instead of resetting the
		// released one.
		mediaPlayer = null;
	}                           
	            
	public void resume() {
		if (mediaPlayer != null && !mediaPlayer.isPlaying())
			mediaPlayer.start();
	}

  public MediaPlayer getMediaPlayer() {
    return mediaPlayer;
  }
}
