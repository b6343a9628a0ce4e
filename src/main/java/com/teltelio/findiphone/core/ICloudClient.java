/*
 * Client for a remote device-finding service. login goes to a setup endpoint; once the caller
 * stores the auth response, the other calls go to the find-me URL that response carries. A fresh
 * Retrofit adapter and service are built for every call. Cookies are kept in one CookieManager,
 * which is also installed as the default CookieHandler and is replayed by CookieHeaderInterceptor.
 */
package com.teltelio.findiphone.core;

import com.teltelio.findiphone.api.FindMeService;
import com.teltelio.findiphone.io.requests.AppleAuthRequest;
import com.teltelio.findiphone.io.requests.InitRequest;
import com.teltelio.findiphone.io.requests.LostDeviceRequest;
import com.teltelio.findiphone.io.requests.PlaySoundRequest;
import com.teltelio.findiphone.io.requests.StopLostDeviceRequest;
import com.teltelio.findiphone.io.responses.AppleAuthResponse;
import com.teltelio.findiphone.io.responses.DefaultResponse;
import com.teltelio.findiphone.io.responses.InitResponse;
import com.teltelio.findiphone.io.responses.PlaySoundResponse;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import retrofit.Callback;
import retrofit.RestAdapter;

public class ICloudClient {

    final CookieManager cookieManager = new CookieManager();
    private AppleAuthResponse authResponse;

    /**
     * Setting this as the default CookieHandler lets the platform's URL connection code store
     * response cookies here. The default is process-wide, so a later ICloudClient replaces this
     * one.
     */
    public ICloudClient() {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        cookieManager.getCookieStore().removeAll();
        CookieHandler.setDefault(cookieManager);
    }

    private FindMeService createFindMeService() {
        return buildFindMeAdapter().create(FindMeService.class);
    }

    private FindMeService createSetupService() {
        return buildSetupAdapter().create(FindMeService.class);
    }

    private RestAdapter buildSetupAdapter() {
        // The setup endpoint can be overridden with the icloud.setup.url system property.
        return new RestAdapter.Builder().setEndpoint(System.getProperty("icloud.setup.url", "https://setup.icloud.com/setup/ws/1"))
                .setRequestInterceptor(new OriginHeaderInterceptor(this)).build();
    }

    private RestAdapter buildFindMeAdapter() {
        return new RestAdapter.Builder()
                .setEndpoint(authResponse.getFindMeUrl().replace(":443", ""))
                .setRequestInterceptor(new CookieHeaderInterceptor(this)).build();
    }

    /**
     * After this, every find-me call fails until setAuthResponse is called again.
     */
    public void clearSession() {
        cookieManager.getCookieStore().removeAll();
        authResponse = null;
    }

    /**
     * The caller must pass login's result here, because login does not store it.
     */
    public void setAuthResponse(AppleAuthResponse authResponse) {
        this.authResponse = authResponse;
    }

    public void sendLostDevice(String deviceId, String ownerNbr, String passcode,
                               String text, Callback<DefaultResponse> callback) {
        createFindMeService().lostDevice(
                new LostDeviceRequest(deviceId, ownerNbr, passcode, text), callback);
    }

    public void login(String iCloudId, String password, Callback<AppleAuthResponse> callback) {
        createSetupService().login(new AppleAuthRequest(iCloudId, password), callback);
    }

    public void playSound(String deviceId, Callback<PlaySoundResponse> callback) {
        createFindMeService().playSound(new PlaySoundRequest(deviceId), callback);
    }

    public void initClient(Callback<InitResponse> callback) {
        createFindMeService().initClient(new InitRequest(), callback);
    }

    public AppleAuthResponse getAuthResponse() {
        return authResponse;
    }

    public void stopLostDevice(String deviceId, Callback<DefaultResponse> callback) {
        createFindMeService().stopLostDevice(new StopLostDeviceRequest(deviceId), callback);
    }

    public void refreshClient(Callback<InitResponse> callback) {
        createFindMeService().refreshClient(new InitRequest(), callback);
    }

}
