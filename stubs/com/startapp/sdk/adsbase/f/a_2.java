// Stand-in for the StartApp ad SDK's error reporter (its name is the SDK's own, shrunk): it logs the
// error on the device and sends nothing anywhere.
package com.startapp.sdk.adsbase.f;

import android.content.Context;
import android.util.Log;

public class a_2 {
    private final Throwable error;

    public a_2(Throwable error) {
        this.error = error;
    }

    public void a(Context context) {
        Log.w("StartAppSDK", "error reported", error);
    }
}
