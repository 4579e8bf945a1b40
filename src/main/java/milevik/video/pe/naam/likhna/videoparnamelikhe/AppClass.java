package milevik.video.pe.naam.likhna.videoparnamelikhe;

import android.app.Application;
import android.os.StrictMode;
import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.d;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.github.hiteshsondhi88.libffmpeg.j;
import com.onesignal.af;

public class AppClass extends Application {

    private AppClass appInstance;

    @Override
    public void onCreate() {
        super.onCreate();

        // An empty VM policy detects nothing, which lifts the file-URI exposure check that the
        // Uri.fromFile intents in MyCreationActivity would otherwise trip on API 24 and up.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        af.b(this)
                .a(false).a(af.l.Notification)
                .b(true)
                .c(true)
                .a();

        // Must be set before initFFmpeg, which reads appInstance.
        appInstance = this;

        initFFmpeg();

    }

    private void initFFmpeg() {
        d ffmpeg = d.a(appInstance);
        // FFmpegNotSupportedException is dropped, so startup goes on even on devices where it is
        // thrown.
        try {
            ffmpeg.a(new j() {
                @Override
                public void b() {
                    Log.e("jj", "onSuccess: " );
                }

                @Override
                public void a() {

                }

                @Override
                public void c() {

                }

                @Override
                public void d() {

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
