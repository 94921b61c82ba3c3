/*
 * Draws the letters A to Z in equal rows down the view and turns touches into letter picks.
 * onMeasure asks for one row per letter based on the text size. onDraw divides whatever height the
 * view got evenly among the letters, and letterIndexAt uses the same division, so a touch maps to
 * the row drawn there. onTouchEvent keeps touchedIndex, redraws with the touched letter
 * highlighted and calls the listener only when the row changes. Lifting or cancelling resets
 * touchedIndex to -1 and removes the highlight.
 */
package lxkj.com.yugong.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import lxkj.com.yugong.R;

/**
 * Vertical A–Z index bar of the city list. Touching or sliding over it reports the letter under
 * the finger to the OnLetterSelectListener, once each time the letter changes.
 */
public class LetterBarView extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterSelectListener onLetterSelectListener;
    /**
     * Index of the letter under the finger, -1 while the bar is not touched.
     */
    private int touchedIndex = -1;

    public LetterBarView(Context context) {
        this(context, null);
    }

    public LetterBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The text size is in sp, so it follows the user's font scale. The 4 dp padding set just
        // below replaces any padding given in XML.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        int padding = dp(4);
        setPadding(padding, padding, padding, padding);
    }

    public void setOnLetterSelectListener(OnLetterSelectListener onLetterSelectListener) {
        this.onLetterSelectListener = onLetterSelectListener;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 4 dp at density 1.875 is 7.5, plus 0.5 gives 8.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Height of one letter's row when the bar is free to choose its size.
     */
    private int rowHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Full glyph height from ascent (negative) to descent, rounded up, plus 4 dp of spacing
        // between rows.
        return (int) Math.ceil(fm.descent - fm.ascent) + dp(4);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width of "W" stands for the widest capital, plus 12 dp of side room. resolveSize
        // keeps these wanted sizes within an AT_MOST limit and gives way to an EXACTLY size, which
        // onDraw then shares among the rows.
        int wantWidth = (int) Math.ceil(paint.measureText("W")) + dp(12)
                + getPaddingLeft() + getPaddingRight();
        int wantHeight = rowHeight() * LETTERS.length + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec),
                resolveSize(wantHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touchedIndex >= 0) {
            // A translucent dark background is shown while a finger is on the bar.
            canvas.drawColor(0x33000000);
        }
        float top = getPaddingTop();
        // Rows use the actual height rather than rowHeight(), so the letters always fill the
        // padded area evenly.
        float row = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(ContextCompat.getColor(getContext(), i == touchedIndex ? R.color.appBlue : R.color.txt_lv1));
            paint.setFakeBoldText(i == touchedIndex);
            // Centres the text vertically in row i. Because ascent is negative, subtracting
            // (ascent + descent) / 2 moves the baseline down by half the glyph height: with ascent
            // -30 and descent 8, the baseline lies 11 px below the row's middle.
            float baseline = top + row * i + row / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(LETTERS[i], x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = letterIndexAt(event.getY());
                // Only a change of row notifies, so sliding within one letter calls the listener
                // once. Because lifting resets touchedIndex to -1, touching the same letter again
                // notifies again.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    invalidate();
                    if (onLetterSelectListener != null) {
                        onLetterSelectListener.onLetterSelect(LETTERS[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Letter row under a y position, clamped to the first and last letter.
     */
    private int letterIndexAt(float y) {
        float inner = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout the height is 0; returning 0 keeps the index a valid position in LETTERS.
        if (inner <= 0) {
            return 0;
        }
        // This is the same proportional split as onDraw. With a height of 536 and 8 px padding,
        // the inner height is 520, so y = 100 gives (92 / 520) × 26 = 4.6, truncated to 4, which
        // is "E". A y above or below the letters is clamped to "A" or "Z".
        int index = (int) ((y - getPaddingTop()) / inner * LETTERS.length);
        return Math.max(0, Math.min(LETTERS.length - 1, index));
    }

    /**
     * Receives the letter ("A" to "Z") the user touched.
     */
    public interface OnLetterSelectListener {
        void onLetterSelect(String letter);
    }
}
