package sr.daiv.util;

import android.content.Context;

import cn.dalbetix.phonetics.utils.AudioPlayer;

/**
 * The older screens' voice: symbol sounds from assets/mp and words from assets/mp3, played
 * through AudioPlayer.
 */
public class Speaker {

    private final AudioPlayer audioPlayer;

    private Speaker(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    public static Speaker getInstance(Context context) {
        return new Speaker(AudioPlayer.getInstance(context));
    }

    /** Plays the symbol sound named, e.g. c1_w. */
    public void speak(String soundName) {
        audioPlayer.playassets("mp", soundName);
    }

    /** Plays the symbol sound named, as speak does. */
    public void play(String soundName) {
        speak(soundName);
    }

    /** Plays the word's recording. */
    public void speakWord(String word) {
        audioPlayer.playassets("mp3", word);
    }
}
