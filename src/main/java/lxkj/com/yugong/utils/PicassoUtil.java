package lxkj.com.yugong.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads pictures into image views with Picasso. An empty address leaves the view without a
 * picture, so a reused list row does not keep the last one.
 */
public class PicassoUtil {

    /**
     * Loads a picture from an address (http or file://) at its own size.
     */
    public static void setImag(Context context, String url, ImageView imageView) {
        Picasso.with(context).load(StringUtil.isEmpty(url) ? null : url).into(imageView);
    }

    /**
     * Loads a picture scaled and cropped to width x height pixels.
     */
    public static void setImag(Context context, String url, ImageView imageView, int width, int height) {
        Picasso.with(context).load(StringUtil.isEmpty(url) ? null : url).resize(width, height).centerCrop().into(imageView);
    }

    /**
     * Loads a drawable or mipmap resource.
     */
    public static void setImag(Context context, int resId, ImageView imageView) {
        Picasso.with(context).load(resId).into(imageView);
    }
}
