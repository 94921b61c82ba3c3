package lxkj.com.yugong.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutionException;

import lxkj.com.yugong.http.Url;

/**
 * Loads pictures into image views with Glide, tied to the life of the given activity, and saves
 * a picture as a file.
 */
public class GlideUtils {

    private static final GlideUtils INSTANCE = new GlideUtils();

    private GlideUtils() {
    }

    public static GlideUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Loads a picture from an address (http or file path) with the given options.
     */
    public void glideLoad(Activity activity, String url, ImageView imageView, RequestOptions options) {
        Glide.with(activity).load(url).apply(options).into(imageView);
    }

    /**
     * Loads a drawable resource with the given options.
     */
    public void glideLoad(Activity activity, int resId, ImageView imageView, RequestOptions options) {
        Glide.with(activity).load(resId).apply(options).into(imageView);
    }

    /**
     * Saves the picture at an address as a PNG file at path, making its folder. An address that
     * doesn't start with "http" is taken as relative to BASE_URL_IMAGE. It waits for the download,
     * so it must not run on the main thread. Returns false when the picture could not be loaded
     * or written.
     */
    public boolean savePng(Context context, String address, String path) {
        String url = address.startsWith("http") ? address : Url.BASE_URL_IMAGE + address;
        try {
            Bitmap bitmap = Glide.with(context).asBitmap().load(url).submit().get();
            new File(path).getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(path);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            return true;
        } catch (IOException | InterruptedException | ExecutionException e) {
            e.printStackTrace();
            return false;
        }
    }
}
