// Stand-in for the audience network SDK: a native ad that never fills; each load reports an
// error to its listener on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class m implements a_2 {
    private o listener;

    public m(Context context, String placementId) {
    }

    public void a(o listener) {
        this.listener = listener;
    }

    /** Loads the ad: it never fills. */
    public void h() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a(this, new b(1001, "No fill"));
            }
        });
    }

    /** Has a call to action. */
    public boolean k() {
        return false;
    }

    /** Title. */
    public String o() {
        return null;
    }

    /** Body. */
    public String q() {
        return null;
    }

    /** Call to action. */
    public String r() {
        return null;
    }

    /** Social context. */
    public String s() {
        return null;
    }

    /** Sponsored label. */
    public String t() {
        return null;
    }

    /** Registers the views for clicks. */
    public void a(View view, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
    }
}
