/*
 * Plays one video on this surface, from a file path or an app asset, through a single reusable
 * MediaPlayer. configure must run first: it stores the source, fixes the surface size and
 * registers this view as the surface callback, so playback begins once the surface exists. If the
 * surface is destroyed during playback, the position is saved and the player stopped. The next
 * surfaceCreated prepares again and seeks back.
 */
package sr.daiv.view;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;

public class VideoPlayerView extends SurfaceView implements SurfaceHolder.Callback {

  private String videoName = "phonetics.mp4";
  private MediaPlayer mediaPlayer;
  private Context context;
  private SurfaceHolder holder;
  /**
   * Milliseconds saved in surfaceDestroyed. It stays 0 until then, so the first playback starts at
   * the beginning.
   */
  private int pausePosition;
  boolean isAsset;


  public VideoPlayerView(Context context) {
    this(context, null, 0);
  }

  public VideoPlayerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public VideoPlayerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
    this.holder = getHolder();
  }

  public MediaPlayer getMediaPlayer() {
    return mediaPlayer;
  }

  public void playVideo(String videoName) {
    // A reused player must be reset to idle before a new data source can be set.
    if (mediaPlayer == null)
      mediaPlayer = new MediaPlayer();
    else
      mediaPlayer.reset();
    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    mediaPlayer.setDisplay(holder);
    try {
      if (!isAsset) {
        File video = new File(videoName);
        mediaPlayer.setDataSource(video.getAbsolutePath());
      } else {
        AssetFileDescriptor afd = getContext().getAssets().openFd(videoName);
        mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
        afd.getLength());
        afd.close();
      }

      mediaPlayer.prepare();
      // Resumes from where surfaceDestroyed stopped, or from 0.
      mediaPlayer.seekTo(pausePosition);
      mediaPlayer.start();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void configure(String videoName, boolean isAsset, int width, int height) {
    this.videoName = videoName;
    this.isAsset = isAsset;
    holder.setFixedSize(width, height);
    holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    holder.addCallback(this);
  }

  public void resume() {
    if(mediaPlayer != null && !mediaPlayer.isPlaying()){
      mediaPlayer.start();
    }
  }

  public void pause() {
    if (mediaPlayer.isPlaying()) {
      mediaPlayer.pause();
    }
  }

  public void release() {
    mediaPlayer.release();
    // Cleared so the next playVideo builds a fresh player.
    mediaPlayer = null;
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    playVideo(videoName);
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    if (mediaPlayer != null && this != null) {
      if (mediaPlayer.isPlaying()) {
        pausePosition = mediaPlayer.getCurrentPosition();
        mediaPlayer.stop();
      }
    }
  }

}
