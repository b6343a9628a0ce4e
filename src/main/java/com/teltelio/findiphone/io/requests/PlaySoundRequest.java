/*
 * Request body naming the device to sound, with a fixed alert subject.
 */
package com.teltelio.findiphone.io.requests;

//とにかく、これを送信したら音が鳴る
public class PlaySoundRequest {

    String device;
    String subject;

    public PlaySoundRequest(String device) {
        this.device = device;
        this.subject = "Find My iPhone Alert";
    }
}
