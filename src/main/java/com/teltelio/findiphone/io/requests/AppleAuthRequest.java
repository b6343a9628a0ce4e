/*
 * Login request body whose JSON keys come from the SerializedName annotations. The only
 * constructor always sends extended login as false.
 */
package com.teltelio.findiphone.io.requests;

import com.google.gson.annotations.SerializedName;

public class AppleAuthRequest {

    @SerializedName("apple_id")
    String appleId;

    @SerializedName("password")
    String password;

    @SerializedName("extended_login")
    boolean extendedLogin;

    public AppleAuthRequest(String appleId, String password) {
        this.appleId = appleId;
        this.password = password;
        this.extendedLogin = false;
    }

}
