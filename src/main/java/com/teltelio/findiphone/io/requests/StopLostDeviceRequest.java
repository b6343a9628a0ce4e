/*
 * Request body that ends lost mode on one device. Only the device id varies. The constructor fixes
 * the client context and the flags, and turns email updates, tracking and user text off.
 */
package com.teltelio.findiphone.io.requests;

//紛失モードになっていてそれを解除する。
public class StopLostDeviceRequest {

    StopLostDeviceRequest.ClientContext clientContext;
    String device;
    boolean emailUpdates;
    boolean lostModeEnabled;
    boolean trackingEnabled;
    boolean userText;

    public StopLostDeviceRequest(String device) {
        clientContext = new StopLostDeviceRequest.ClientContext();
        this.device = device;

        emailUpdates = false;
        lostModeEnabled = true;
        trackingEnabled = false;
        userText = false;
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
