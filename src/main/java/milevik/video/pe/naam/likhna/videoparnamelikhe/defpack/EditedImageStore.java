package milevik.video.pe.naam.likhna.videoparnamelikhe.defpack;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Where the app keeps its work: the output videos in folderName, and the sticker layer, as a
 * PNG, in folderName/imageSubfolder/imageFileName.
 */
public class EditedImageStore {

    public static String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static String folderName = "VideoParNaamLikhe";
    public static String imageSubfolder = ".sticker";
    public static String imageFileName = "sticker.png";
    public static String currentImagePath;

    /**
     * Writes the bitmap as PNG, keeping its transparency, making the folders as needed.
     */
    public static void saveBitmap(Bitmap bitmap) {
        File folder = new File(storageRoot + "/" + folderName + "/" + imageSubfolder);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, imageFileName))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
