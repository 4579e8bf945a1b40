/*
 * Activity base offering a static MediaStore lookup for video files and a delete that takes a file
 * path. onCreate also keeps an AppStorage built from the application context.
 */
package milevik.video.pe.naam.likhna.videoparnamelikhe.activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.io.File;

import milevik.video.pe.naam.likhna.videoparnamelikhe.storage.AppStorage;

public class BaseActivity extends AppCompatActivity {

    private AppStorage storage;

    /**
     * Matches the file's absolute path against the DATA column to find its MediaStore row, and
     * returns null when there is no row and the file does not exist.
     */
    public static Uri toVideoUri(Context context, File videoFile) {
        String filePath = videoFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID},
                MediaStore.Video.Media.DATA + "=? ",
                new String[]{filePath}, null);

        // A match with _ID 42 returns EXTERNAL_CONTENT_URI with "/42" appended; the cursor is
        // closed on every path before returning.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // With no row yet, a new row holding only the path is inserted and the resolver's
            // insert result is returned.
            if (videoFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storage = new AppStorage(getApplicationContext());
    }

    @Override
    public boolean deleteFile(String filePath) {
        try {
            if (filePath.equals("")) {
                Log.e("BaseActivity", "deleteFile: null path but valid");
            } else {
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
                Log.e("BaseActivity", "deleteFile: " + filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
