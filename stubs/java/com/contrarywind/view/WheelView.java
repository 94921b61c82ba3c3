// Stand-in for the outside wheel view library (com.contrarywind.view), written for this app.
package com.contrarywind.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: the chosen item sits between two divider lines in the middle, the
 * neighbours above and below. Dragging turns it, a fling turns it further, and it always comes to
 * rest on an item; tapping an item turns to it. A cyclic wheel goes round past its ends.
 */
public class WheelView extends View {

    /** How far the divider lines reach: the whole width, or just around the chosen text. */
    public enum DividerType {
        FILL, WRAP
    }

    /** Told when the user turns the wheel to another item. */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_ITEMS = 7;
    private static final long SETTLE_MS = 250;

    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOut = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();
    private final List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private DividerType dividerType = DividerType.FILL;
    private float lineSpacingMultiplier = 1.6f;
    private String label;
    private boolean centerLabel = true;
    private int gravity = Gravity.CENTER;
    private boolean cyclic;
    private int currentItem;
    /** How far the wheel has turned, in pixels; item i is centred at i * itemHeight. */
    private float scrollY;
    private float lastY;
    private float downY;
    private VelocityTracker velocityTracker;
    private ValueAnimator settler;

    public WheelView(Context context) {
        super(context);
        setTextSize(18);
        paintCenter.setColor(0xFF2A2A2A);
        paintOut.setColor(0xFFA8A8A8);
        paintDivider.setColor(0xFFD5D5D5);
        paintDivider.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        setCurrentItem(currentItem);
    }

    public int getItemsCount() {
        return items.size();
    }

    /** Turns straight to an item (kept within the items), without telling the listener. */
    public void setCurrentItem(int index) {
        if (settler != null) {
            settler.cancel();
        }
        currentItem = Math.max(0, Math.min(index, items.size() - 1));
        scrollY = currentItem * itemHeight();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Text size in sp. */
    public void setTextSize(float sp) {
        float px = sp * getResources().getDisplayMetrics().scaledDensity;
        paintCenter.setTextSize(px);
        paintOut.setTextSize(px);
        scrollY = currentItem * itemHeight();
        requestLayout();
        invalidate();
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        paintOut.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
        invalidate();
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        scrollY = currentItem * itemHeight();
        requestLayout();
        invalidate();
    }

    /** A unit written after the items, such as "年". */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** True: the label is written once, beside the chosen item; false: after every item. */
    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    /** Where the text sits across the wheel: Gravity.LEFT, CENTER or RIGHT. */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    private float itemHeight() {
        return paintCenter.getTextSize() * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private String textOf(int index) {
        String text = items.get(index);
        return label != null && !centerLabel ? text + label : text;
    }

    private float textX(float textWidth) {
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT || horizontal == Gravity.START) {
            return getPaddingLeft();
        }
        if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
            return getWidth() - getPaddingRight() - textWidth;
        }
        return (getWidth() - textWidth) / 2f;
    }

    /**
     * Items are drawn flat and evenly spaced, unlike the library's wheel, which draws them bent as
     * on a drum, squeezed toward the top and bottom edges.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int n = items.size();
        if (n == 0) {
            return;
        }
        float item = itemHeight();
        float centerY = getHeight() / 2f;
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        int first = (int) Math.floor(scrollY / item) - VISIBLE_ITEMS / 2 - 1;
        int last = (int) Math.ceil(scrollY / item) + VISIBLE_ITEMS / 2 + 1;
        for (int row = first; row <= last; row++) {
            int index = cyclic ? ((row % n) + n) % n : row;
            if (index < 0 || index >= n) {
                continue;
            }
            float y = centerY + row * item - scrollY;
            boolean center = Math.abs(y - centerY) < item / 2;
            Paint paint = center ? paintCenter : paintOut;
            String text = textOf(index);
            canvas.drawText(text, textX(paint.measureText(text)), y + baselineShift, paint);
        }
        String centerText = textOf(currentItem);
        float centerWidth = paintCenter.measureText(centerText);
        float x = textX(centerWidth);
        if (label != null && centerLabel) {
            canvas.drawText(label, x + centerWidth, centerY + baselineShift, paintCenter);
        }
        float left = 0;
        float right = getWidth();
        if (dividerType == DividerType.WRAP) {
            float pad = item / 4;
            left = Math.max(0, x - pad);
            right = Math.min(getWidth(), x + centerWidth + pad);
        }
        canvas.drawLine(left, centerY - item / 2, right, centerY - item / 2, paintDivider);
        canvas.drawLine(left, centerY + item / 2, right, centerY + item / 2, paintDivider);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settler != null) {
                    settler.cancel();
                }
                lastY = event.getY();
                downY = lastY;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollY += lastY - event.getY();
                lastY = event.getY();
                if (!cyclic) {
                    scrollY = Math.max(0, Math.min(scrollY, (items.size() - 1) * itemHeight()));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float item = itemHeight();
                float target;
                if (Math.abs(event.getY() - downY) < item / 4) {
                    // A tap: turn to the row that was touched.
                    target = Math.round((scrollY + event.getY() - getHeight() / 2f) / item);
                } else {
                    // A fling only carries on by a quarter second of its speed and then settles in
                    // the fixed 250 ms animation, whereas the library's wheel keeps turning and
                    // slows down over time.
                    velocityTracker.computeCurrentVelocity(1000);
                    target = Math.round((scrollY - velocityTracker.getYVelocity() * 0.25f) / item);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                if (!cyclic) {
                    target = Math.max(0, Math.min(target, items.size() - 1));
                }
                settleTo((int) target);
                return true;
            default:
                return true;
        }
    }

    /** Turns smoothly to the given row and makes its item the chosen one. */
    private void settleTo(final int row) {
        settler = ValueAnimator.ofFloat(scrollY, row * itemHeight());
        settler.setDuration(SETTLE_MS);
        settler.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        settler.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                int n = items.size();
                int index = ((row % n) + n) % n;
                scrollY = index * itemHeight();
                boolean changed = index != currentItem;
                currentItem = index;
                invalidate();
                if (changed && listener != null) {
                    listener.onItemSelected(index);
                }
            }
        });
        settler.start();
    }
}
