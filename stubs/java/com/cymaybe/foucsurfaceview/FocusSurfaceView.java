// Stand-in for the outside FocusSurfaceView library (com.cymaybe.foucsurfaceview), written for this app.
package com.cymaybe.foucsurfaceview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * A camera preview surface with a focus frame drawn in its middle (a square three quarters of
 * its shorter side). {@link #getPicture} cuts the same centred square out of a taken JPEG
 * picture.
 */
public class FocusSurfaceView extends SurfaceView {
    private static final float FRAME_SHARE = 0.75f;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FocusSurfaceView(Context context) {
        this(context, null);
    }

    public FocusSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    /** The focus frame within an area of the given size: a centred square. */
    private Rect frameIn(int width, int height) {
        int side = (int) (Math.min(width, height) * FRAME_SHARE);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(frameIn(getWidth(), getHeight()), framePaint);
    }

    /** Decodes a JPEG taken through this preview and returns the part inside the focus frame. */
    public Bitmap getPicture(byte[] data) {
        Bitmap picture = BitmapFactory.decodeByteArray(data, 0, data.length);
        Rect frame = frameIn(picture.getWidth(), picture.getHeight());
        return Bitmap.createBitmap(picture, frame.left, frame.top, frame.width(), frame.height());
    }
}
