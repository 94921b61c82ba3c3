package com.lxj.xpopup.core;

// Stand-in for the XPopup library (com.lxj.xpopup, not served by any registry): written from the app's calls.

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

/**
 * One picture on black over the whole screen (XPopup.Builder.asImageViewer); the tapped
 * thumbnail shows until the caller's loader has put the full picture in; a tap closes it.
 */
public class ImageViewerPopupView extends BasePopupView {
    private final ImageView srcView;
    private final Object uri;
    private final XPopupImageLoader imageLoader;

    public ImageViewerPopupView(Context context, ImageView srcView, Object uri, XPopupImageLoader imageLoader) {
        super(context);
        this.srcView = srcView;
        this.uri = uri;
        this.imageLoader = imageLoader;
        setBackgroundColor(Color.BLACK);
    }

    @Override
    protected int getPopupWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getPopupHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void onCreate() {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (srcView != null) {
            image.setImageDrawable(srcView.getDrawable());
        }
        addView(image, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        imageLoader.loadImage(0, uri, image);
    }
}
