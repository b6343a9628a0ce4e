/*
 * Retrofit interface for the remote find-device web endpoints: each method POSTs its request
 * object as the body and hands the parsed response to the callback asynchronously.
 */
package com.teltelio.findiphone.api;

import com.teltelio.findiphone.io.requests.AppleAuthRequest;
import com.teltelio.findiphone.io.requests.InitRequest;
import com.teltelio.findiphone.io.requests.LostDeviceRequest;
import com.teltelio.findiphone.io.requests.PlaySoundRequest;
import com.teltelio.findiphone.io.requests.StopLostDeviceRequest;
import com.teltelio.findiphone.io.responses.AppleAuthResponse;
import com.teltelio.findiphone.io.responses.DefaultResponse;
import com.teltelio.findiphone.io.responses.InitResponse;
import com.teltelio.findiphone.io.responses.PlaySoundResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface FindMeService {
    @POST("/fmipservice/client/web/lostDevice")
    public void lostDevice(@Body LostDeviceRequest request, Callback<DefaultResponse> callback);
    @POST("/fmipservice/client/web/playSound")
    public void playSound(@Body PlaySoundRequest request, Callback<PlaySoundResponse> callback);
    /**
     * stopLostDevice posts to the same path as lostDevice, so the two calls differ only in their
     * request body type.
     */
    @POST("/fmipservice/client/web/lostDevice")
    public void stopLostDevice(@Body StopLostDeviceRequest request, Callback<DefaultResponse> callback);
    @POST("/fmipservice/client/web/initClient")
    public void initClient(@Body InitRequest request, Callback<InitResponse> callback);
    @POST("/fmipservice/client/web/refreshClient")
    public void refreshClient(@Body InitRequest request, Callback<InitResponse> callback);
    /**
     * The path is relative to the adapter's endpoint; ICloudClient sends login only through the
     * setup adapter, and sends every other call through the find-me adapter.
     */
    @POST("/login")
    public void login(@Body AppleAuthRequest request, Callback<AppleAuthResponse> callback);

}
