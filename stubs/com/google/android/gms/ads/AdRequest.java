// Stand-in for the mobile ads SDK: a request that carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code every load of the stand-ins reports: no ad to fill. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
