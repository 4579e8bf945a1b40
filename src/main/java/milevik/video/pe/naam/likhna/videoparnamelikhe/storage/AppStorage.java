package milevik.video.pe.naam.likhna.videoparnamelikhe.storage;

import android.content.Context;

/**
 * The app's storage, made by BaseActivity with the application context.
 */
public class AppStorage {

    private final Context context;

    public AppStorage(Context context) {
        this.context = context;
    }
}
