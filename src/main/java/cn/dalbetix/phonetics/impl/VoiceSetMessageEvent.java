package cn.dalbetix.phonetics.impl;

/**
 * Posted on the EventBus after the voice setting (0 女声, 1 男声) has been stored.
 */
public class VoiceSetMessageEvent {

    public final int voiceType;

    public VoiceSetMessageEvent(int voiceType) {
        this.voiceType = voiceType;
    }
}
