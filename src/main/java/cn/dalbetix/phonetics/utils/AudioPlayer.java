package cn.dalbetix.phonetics.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

/**
 * Plays the bundled sounds, assets/dir/name.mp3, one at a time through a single player.
 */
public class AudioPlayer {

    private static AudioPlayer instance;

    private final Context context;
    private MediaPlayer mediaPlayer;

    private AudioPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AudioPlayer getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AudioPlayer(context);
        }
        return instance;
    }

    /**
     * Stops what is playing and plays assets/dir/name.mp3; a missing or unreadable file is only
     * printed.
     */
    public void playassets(String dir, String name) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }
        try {
            AssetFileDescriptor fileDescriptor = context.getAssets().openFd(dir + "/" + name + ".mp3");
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
