package lxkj.com.yugong.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads pictures into image views with Glide, tied to the life of the given activity.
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
}
