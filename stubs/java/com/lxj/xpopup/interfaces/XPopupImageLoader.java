package com.lxj.xpopup.interfaces;

// Stand-in for the XPopup library (com.lxj.xpopup, not served by any registry): written from the app's calls.

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import java.io.File;

/**
 * Lets the caller load the picture of an image viewer (XPopup.Builder.asImageViewer).
 */
public interface XPopupImageLoader {
    void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView);

    /** the picture as a local file, for saving it */
    File getImageFile(@NonNull Context context, @NonNull Object uri);
}
