// Stand-in for the outside XRecyclerView library (com.jcodecraeer.xrecyclerview), written for this app.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

/**
 * A small spinning indicator drawn in one of the {@link ProgressStyle} looks. It animates only
 * while it is shown.
 */
class LoadingIndicatorView extends View {
    private static final long PERIOD_MS = 1000;
    private static final long FRAME_MS = 50;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int style = ProgressStyle.BallSpinFadeLoader;
    private final int size;

    LoadingIndicatorView(Context context) {
        super(context);
        size = (int) (24 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.GRAY);
    }

    void setStyle(int style) {
        this.style = style;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float phase = (SystemClock.uptimeMillis() % PERIOD_MS) / (float) PERIOD_MS;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        // This stub draws only two looks. Every style other than SquareSpin falls to the ring of
        // fading balls, whereas the library draws its own animation for each ProgressStyle value.
        if (style == ProgressStyle.SquareSpin) {
            float half = r * 0.6f;
            canvas.save();
            canvas.rotate(phase * 180f, cx, cy);
            paint.setAlpha(255);
            canvas.drawRect(cx - half, cy - half, cx + half, cy + half, paint);
            canvas.restore();
        } else {
            int balls = 8;
            float ball = r / 5f;
            int lead = (int) (phase * balls);
            for (int i = 0; i < balls; i++) {
                double angle = 2 * Math.PI * i / balls;
                int age = (lead - i + balls) % balls;
                paint.setAlpha(255 - age * 28);
                canvas.drawCircle(cx + (float) Math.cos(angle) * (r - ball),
                        cy + (float) Math.sin(angle) * (r - ball), ball, paint);
            }
        }
        if (isShown()) {
            postInvalidateDelayed(FRAME_MS);
        }
    }
}
