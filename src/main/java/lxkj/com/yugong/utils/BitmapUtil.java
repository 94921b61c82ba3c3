package lxkj.com.yugong.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves pictures to the phone's gallery.
 */
public class BitmapUtil {

    /**
     * Writes the bitmap as a JPEG named fileName into the camera folder (DCIM/Camera on Xiaomi
     * phones, DCIM on others) and tells the media scanner, so the gallery shows it.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, String fileName) throws IOException {
        String dir = Environment.getExternalStorageDirectory().getPath()
                + (Build.BRAND.equals("Xiaomi") ? "/DCIM/Camera/" : "/DCIM/");
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        File file = new File(folder, fileName);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
