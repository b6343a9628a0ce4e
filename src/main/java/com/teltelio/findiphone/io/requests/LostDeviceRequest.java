/*
 * Request body that puts one device into lost mode with an owner number, a passcode and a message
 * text. The constructor sets all four flags to true and attaches a fixed client context. Only the
 * device, number, passcode and text differ between requests.
 */
package com.teltelio.findiphone.io.requests;

public class LostDeviceRequest {

    LostDeviceRequest.ClientContext clientContext;
    String device; //このデバイスID
    String ownerNbr;
    String passcode;
    String text;
    boolean emailUpdates;
    boolean lostModeEnabled;
    boolean trackingEnabled;
    boolean userText;

    public LostDeviceRequest(String deviceId, String ownerNbr, String passcode, String text) {
        clientContext = new LostDeviceRequest.ClientContext();

        this.device = deviceId;
        this.ownerNbr = ownerNbr;
        this.passcode = passcode;
        this.text = text;

        emailUpdates = true;
        lostModeEnabled = true;
        trackingEnabled = true;
        userText = true;
    }


    public static class ClientContext {
        String apiVersion = "3.0";
        String appName = "iCloud Find (Web)";
        String appVersion = "2.0";
        boolean fmly = true;
        int inactiveTime = 6;
        String timezone = "US/Pacific";
    }


}
