// Stand-in for the mobile ads SDK: a request that carries nothing.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    /** The error code every load of the stand-ins reports: no ad to fill. */
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Reports that no ad filled, on the main looper, never inside the load call. */
    void reportNoFill(final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
