package com.lxj.xpopup.core;

// Stand-in for the XPopup library (com.lxj.xpopup, not served by any registry): written from the app's calls.

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;

/**
 * A popup: this view is shown over the screen in a full-screen translucent dialog, dimmed behind
 * when hasShadowBg, at the middle, at the bottom or below/above the anchor view. A subclass gives
 * its layout through getImplLayoutId() (inflated into this view before the first showing) and
 * finds its views in onCreate().
 */
public class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        // Touches on the popup itself must not count as touches outside it.
        setClickable(true);
    }

    /** The layout shown in the popup; 0 when a subclass builds its views in onCreate(). */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the layout was inflated and before the first showing. */
    protected void onCreate() {
    }

    /** Gravity in the screen when there is no anchor view. */
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    /** Width of the popup when there is no anchor view. */
    protected int getPopupWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int getPopupHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public BasePopupView show() {
        if (dialog != null) {
            return this;
        }
        if (!created) {
            created = true;
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                LayoutInflater.from(getContext()).inflate(layoutId, this, true);
            }
            onCreate();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onCreated();
            }
        }

        final FrameLayout root = new FrameLayout(getContext());
        root.setBackgroundColor(popupInfo.hasShadowBg ? 0x80000000 : Color.TRANSPARENT);
        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupInfo.dismissOnTouchOutside) {
                    dismiss();
                }
            }
        });
        final FrameLayout.LayoutParams lp;
        if (popupInfo.atView != null) {
            lp = new FrameLayout.LayoutParams(popupInfo.atView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT,
                    popupInfo.popupPosition == PopupPosition.Top ? Gravity.BOTTOM | Gravity.LEFT : Gravity.TOP | Gravity.LEFT);
        } else if (popupInfo.popupType == PopupType.Bottom) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPopupHeight(), Gravity.BOTTOM);
        } else {
            lp = new FrameLayout.LayoutParams(getPopupWidth(), getPopupHeight(), getPopupGravity());
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        root.addView(this, lp);

        dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(root);
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(android.content.DialogInterface d, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed()) {
                    return true;
                }
                if (popupInfo.dismissOnBackPressed) {
                    dismiss();
                }
                return true;
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (popupInfo.hasStatusBarShadow) {
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
        dialog.show();

        if (popupInfo.atView != null) {
            // Placed once the window is laid out: at the anchor's left edge, below (or above) it.
            root.post(new Runnable() {
                @Override
                public void run() {
                    int[] anchor = new int[2];
                    int[] origin = new int[2];
                    popupInfo.atView.getLocationOnScreen(anchor);
                    root.getLocationOnScreen(origin);
                    lp.leftMargin = anchor[0] - origin[0];
                    if (popupInfo.popupPosition == PopupPosition.Top) {
                        lp.bottomMargin = root.getHeight() - (anchor[1] - origin[1]);
                    } else {
                        lp.topMargin = anchor[1] - origin[1] + popupInfo.atView.getHeight();
                    }
                    setLayoutParams(lp);
                }
            });
        }
        animateIn();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow();
        }
        return this;
    }

    private void animateIn() {
        if (popupInfo.popupAnimation == PopupAnimation.ScaleAlphaFromCenter) {
            setAlpha(0f);
            setScaleX(0.85f);
            setScaleY(0.85f);
            animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200).start();
        } else if (popupInfo.popupAnimation == PopupAnimation.ScrollAlphaFromTop) {
            setAlpha(0f);
            setTranslationY(-dp(20));
            animate().alpha(1f).translationY(0f).setDuration(200).start();
        }
    }

    public void dismiss() {
        if (dialog == null) {
            return;
        }
        Dialog showing = dialog;
        dialog = null;
        animate().cancel();
        showing.dismiss();
        ((ViewGroup) getParent()).removeView(this);
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss();
        }
    }

    public boolean isShow() {
        return dialog != null;
    }
}
