/*
 * Application subclass that sets up process-wide services when the app process starts. It relaxes
 * the StrictMode VM policy, initializes OneSignal push notifications and then asks libffmpeg to
 * load its binary; only a successful load is logged.
 */
package milevik.video.pe.naam.likhna.videoparnamelikhe;

import milevik.video.pe.naam.likhna.videoparnamelikhe.util.MyApplication;
import android.os.StrictMode;
import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.onesignal.OneSignal;

public class AppClass extends MyApplication {

    private AppClass appInstance;

    @Override
    public void onCreate() {
        super.onCreate();

        // Replaces the VM policy with one built with no detections or penalties.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // Location is not prompted for, notifications that arrive while the app is in the
        // foreground are shown as system notifications, and no prompt appears when Google Play
        // services are missing.
        OneSignal.startInit(this)
                .autoPromptLocation(false)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .disableGmsMissingPrompt(true)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        // Must be assigned before initFFmpeg(), which passes it to FFmpeg.getInstance.
        appInstance = this;

        initFFmpeg();

    }

    private void initFFmpeg() {
        FFmpeg ffmpeg = FFmpeg.getInstance(appInstance);
        try {
            // loadBinary reports its result through the handler callbacks rather than a return
            // value.
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onSuccess() {
                    Log.e("jj", "onSuccess: " );
                }

                @Override
                public void onFailure() {

                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {

                }
            });
        } catch (FFmpegNotSupportedException e) {
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
