/*
 * Login reply as deserialized, holding the web service entries and request info. getFindMeUrl and
 * isFindMeEnabled both read the findme service, so webservices and findme must be present. Enabled
 * means the status equals "active" exactly, including case.
 */
package com.teltelio.findiphone.io.responses;

import com.google.gson.annotations.SerializedName;

public class AppleAuthResponse {

    public static final String ACTIVE = "active";

    public static class Service {
        String status;
        String url;
    }

    public static class WebserviceCollection {
        Service findme;
    }

    public static class RequestInfo {
        String country;
        String timeZone;
    }


    @SerializedName("version")
    int version;

    WebserviceCollection webservices;
    RequestInfo requestInfo;
    boolean isExtendedLogin;

    public String getFindMeUrl() {
        return webservices.findme.url;
    }

    public boolean isFindMeEnabled(){
        return webservices.findme.status.equals(ACTIVE);
    }


}
