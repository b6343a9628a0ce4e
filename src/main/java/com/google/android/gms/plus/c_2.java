/*
 * Supplies the Plus API's client builder: it turns a connection request's context, looper,
 * settings and callbacks into a client of type e, and reports a fixed priority of 2.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.jg;
import com.google.android.gms.plus.internal.PlusCommonExtras;
import com.google.android.gms.plus.internal.e;
import com.google.android.gms.plus.internal.h;

final class c_2 implements Api.b<e, Plus.PlusOptions> {
  @Override
  public e a(Context context, Looper looper, jg clientSettings, Plus.PlusOptions options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener)
  {
    // A null options argument is replaced with a default Plus.PlusOptions so that options.ans can
    // be read below.
    if (options == null) {
      options = new Plus.PlusOptions();
    }
    return new e(context, looper, callbacks, connectionFailedListener, new h(clientSettings.hm(), clientSettings
      .hp(), options.ans.toArray(new String[0]), new String[0], context
      .getPackageName(), context.getPackageName(), null, new PlusCommonExtras()));
  }
  
  @Override
  public int getPriority()
  {
    return 2;
  }
}
