/*
 * Builds an input dialog as a platform AlertDialog with a text field, a label under it counting
 * the typed characters, and one confirm button that passes the field's text to an
 * OnInputClickListener. The Builder setters only store values, and show() builds, shows and
 * returns the dialog. Only this input dialog is built here, with none of the library's other
 * dialog kinds or its own styling.
 */
package com.mylhyl.circledialog;

// Stand-in for the CircleDialog library (com.mylhyl.circledialog, not served by any registry): written from the app's calls.

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mylhyl.circledialog.view.listener.OnInputClickListener;

/**
 * Dialogs built in code; the Builder makes a dialog with one text field, a count of the typed
 * characters and a confirm button that hands the text to its listener.
 */
public class CircleDialog {

    public static class Builder {
        private final Activity activity;
        private String title;
        private String inputText;
        private String inputHint;
        private int inputCounterColor = 0xFF999999;
        private boolean showKeyboard;
        private String positiveText;
        private OnInputClickListener inputListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setInputText(String inputText) {
            this.inputText = inputText;
            return this;
        }

        public Builder setInputHint(String inputHint) {
            this.inputHint = inputHint;
            return this;
        }

        public Builder setInputCounterColor(int color) {
            this.inputCounterColor = color;
            return this;
        }

        /** Opens the soft keyboard on the field when the dialog shows. */
        public Builder autoInputShowKeyboard() {
            this.showKeyboard = true;
            return this;
        }

        public Builder setPositiveInput(String text, OnInputClickListener listener) {
            this.positiveText = text;
            this.inputListener = listener;
            return this;
        }

        public AlertDialog show() {
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, activity.getResources().getDisplayMetrics());
            LinearLayout box = new LinearLayout(activity);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setPadding(pad, pad / 2, pad, 0);
            final EditText input = new EditText(activity);
            input.setHint(inputHint);
            final TextView counter = new TextView(activity);
            counter.setGravity(Gravity.END);
            counter.setTextColor(inputCounterColor);
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    counter.setText(String.valueOf(s.length()));
                }
            });
            input.setText(inputText == null ? "" : inputText);
            input.setSelection(input.getText().length());
            box.addView(input);
            box.addView(counter);

            final AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setView(box)
                    .create();
            // AlertDialog closes itself after this handler runs, so the listener cannot keep the
            // dialog open.
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (inputListener != null) {
                        inputListener.onClick(input.getText().toString(), dialog.getButton(which));
                    }
                }
            });
            if (showKeyboard && dialog.getWindow() != null) {
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            dialog.show();
            input.requestFocus();
            return dialog;
        }
    }
}
