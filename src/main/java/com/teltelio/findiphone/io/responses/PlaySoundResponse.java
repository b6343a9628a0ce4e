/*
 * Holds a status code and a device list, with no accessors.
 */
package com.teltelio.findiphone.io.responses;

import com.teltelio.findiphone.entities.AppleDevice;

import java.util.List;

public class PlaySoundResponse {

    private int statusCode;
    private List<AppleDevice> content;
}
