/*
 * Request body for the initial device query. It carries only a fixed client context: API version,
 * app name, time zone, and a request to locate all devices.
 */
package com.teltelio.findiphone.io.requests;

public class InitRequest {

    InitRequest.ClientContext clientContext;

    public InitRequest() {
        clientContext = new ClientContext();
    }

    public static class ClientContext {
        String apiVersion = "3.0";
        String appName = "iCloud Find (Web)";
        String appVersion = "2.0";
        boolean fmly = true;
        int inactiveTime = 6;
        String selectedDevice = "all";
        boolean shouldLocate = true;
        String timezone = "US/Pacific";
    }

}
