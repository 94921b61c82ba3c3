// Stand-in for the outside picker library (com.bigkoo.pickerview), written for this app.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

/**
 * The frame shared by the pickers: a title bar with cancel, title and confirm, above a row of
 * wheels. Shown either over the bottom of the activity's screen, on a shaded cover that closes it
 * when tapped (if allowed), or as a dialog. Confirm hands the choice on and closes it.
 */
public abstract class BasePickerView {
    protected final PickerOptions options;
    protected final LinearLayout wheelsRow;
    private final LinearLayout panel;
    private FrameLayout cover;
    private Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);

        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(options.bgColorWheel);
        panel.setClickable(true);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(options.bgColorTitle);
        TextView cancel = barText(context, options.textCancel, options.textColorCancel, options.textSizeSubmitCancel, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = barText(context, options.textTitle, options.textColorTitle, options.textSizeTitle, pad);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(context, options.textSubmit, options.textColorConfirm, options.textSizeSubmitCancel, pad);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit(v);
                dismiss();
            }
        });
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);
        panel.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        wheelsRow = new LinearLayout(context);
        wheelsRow.setPadding(pad, pad, pad, pad);
        panel.addView(wheelsRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static TextView barText(Context context, String text, int color, int sp, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        return view;
    }

    /** Adds a wheel, dressed as the builder said, to the row. */
    protected WheelView addWheel(boolean cyclic) {
        WheelView wheel = new WheelView(options.context);
        wheel.setCyclic(cyclic);
        wheel.setTextSize(options.textSizeContent);
        wheel.setTextColorCenter(options.textColorCenter);
        wheel.setTextColorOut(options.textColorOut);
        wheel.setDividerColor(options.dividerColor);
        wheel.setDividerType(options.dividerType);
        wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        wheel.isCenterLabel(options.isCenterLabel);
        wheel.setGravity(options.textGravity);
        wheelsRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Confirm was tapped: hand the chosen values to the listener. */
    protected abstract void onSubmit(View v);

    /**
     * This stub shows and closes the panel at once, with no slide-in or slide-out animation such
     * as the library has.
     */
    public void show() {
        if (options.isDialog) {
            if (dialog == null) {
                dialog = new Dialog(options.context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(panel);
                dialog.setCanceledOnTouchOutside(options.cancelable);
            }
            dialog.show();
            int width = (int) (options.context.getResources().getDisplayMetrics().widthPixels * 0.9f);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            return;
        }
        if (cover == null) {
            cover = new FrameLayout(options.context);
            cover.setBackgroundColor(options.outSideColor);
            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (options.cancelable) {
                        dismiss();
                    }
                }
            });
            cover.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        if (cover.getParent() == null) {
            // The cover goes into the activity's content view, so a title or action bar above it
            // stays uncovered; the library by default adds its picker to the window's decor view.
            ViewGroup content = ((Activity) options.context).findViewById(android.R.id.content);
            content.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (cover != null && cover.getParent() != null) {
            ((ViewGroup) cover.getParent()).removeView(cover);
        }
    }
}
