/*
 * Shows a ProgressDialog from onBeforeRequest and closes it in onFailure or onResponse.
 * OkHttpHelper calls onResponse before the outcome, so the dialog is gone by the time onSuccess or
 * onError runs. Subclasses that override these methods must call super to keep this behaviour.
 */
package lxkj.com.yugong.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import lxkj.com.yugong.R;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * A callback that shows a wait dialog while its request runs and tells the user when no answer came.
 */
public abstract class SpotsCallBack<T> extends BaseCallback<T> {
    private final Context context;
    private ProgressDialog dialog;

    public SpotsCallBack(Context context) {
        this.context = context;
    }

    @Override
    public void onBeforeRequest(Request request) {
        // Only a running Activity can host the dialog. For other contexts, dialog stays null and
        // dismissDialog does nothing.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            dialog.show();
        }
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        dismissDialog();
        ToastUtil.show(context.getString(R.string.httperror));
    }

    @Override
    public void onResponse(Response response) {
        dismissDialog();
    }
}
