// Stand-in for the push notification SDK: its set-up chain does nothing.
package com.onesignal;

import android.content.Context;

public class af {

    public enum l {
        Notification
    }

    /** Starts the set-up. */
    public static af b(Context context) {
        return new af();
    }

    public af a(boolean value) {
        return this;
    }

    public af a(l displayOption) {
        return this;
    }

    public af b(boolean value) {
        return this;
    }

    public af c(boolean value) {
        return this;
    }

    /** Ends the set-up. */
    public void a() {
    }
}
