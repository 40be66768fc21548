package cn.dalbetix.phonetics.impl;

/**
 * Asks the study page to play the sound at position of the symbol category type.
 */
public class PhoneticPlayMessageEvent {

    public final int type;
    public final int position;

    public PhoneticPlayMessageEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }
}
