/*
 * Reply to the initial device query. getContent returns the device list as deserialized, or null
 * when the reply has no content.
 */
package com.teltelio.findiphone.io.responses;

import com.teltelio.findiphone.entities.AppleDevice;

import java.util.List;

public class InitResponse {

    private int statusCode;
    private List<AppleDevice> content;


    public List<AppleDevice> getContent() {
        return content;
    }
}
