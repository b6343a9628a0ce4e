/*
 * Request interceptor for the find-me adapter that copies every cookie in the client's
 * CookieManager into a Cookie header, and adds origin and content-type headers.
 */
package com.teltelio.findiphone.core;

import java.net.HttpCookie;
import java.util.List;

import retrofit.RequestInterceptor;

class CookieHeaderInterceptor implements RequestInterceptor {
    final ICloudClient client;

    CookieHeaderInterceptor(ICloudClient client) {
        this.client = client;
    }

    @Override
    public void intercept(RequestFacade request) {
        final List<HttpCookie> cookies = client.cookieManager.getCookieStore().getCookies();
        final StringBuilder sb = new StringBuilder();
        for (HttpCookie cookie : cookies) {
            // Each cookie becomes name="value"; so cookies a=1 and b=2 give a="1"; b="2"; with a
            // trailing separator.
            sb.append(cookie.getName()).append("=\"").append(cookie.getValue()).append("\"; ");
        }
        request.addHeader("Origin", "https://www.icloud.com");
        request.addHeader("Content-Type", "text/plain");
        request.addHeader("Cookie", sb.toString());
    }
}
