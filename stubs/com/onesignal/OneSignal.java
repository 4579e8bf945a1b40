// Stand-in for the push notification SDK: its set-up chain does nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public enum OSInFocusDisplayOption {
        Notification
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder autoPromptLocation(boolean enable) {
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder disableGmsMissingPrompt(boolean disable) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        /**
         * This stub's init does nothing, unlike the SDK, which starts the push service.
         */
        public void init() {
        }
    }
}
