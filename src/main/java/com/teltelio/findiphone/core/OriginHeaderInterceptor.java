/*
 * Adds fixed origin and text/plain content-type headers to setup requests; unlike the cookie
 * interceptor, it sends no cookies.
 */
package com.teltelio.findiphone.core;

import retrofit.RequestInterceptor;

class OriginHeaderInterceptor implements RequestInterceptor {
    final ICloudClient client;

    OriginHeaderInterceptor(ICloudClient client) {
        this.client = client;
    }

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("Origin", "https://www.icloud.com");
        request.addHeader("Content-Type", "text/plain");
    }
}
