package lxkj.com.yugong.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

import lxkj.com.yugong.R;

/**
 * Centre popup (shown through XPopup) for paying from the balance: shows the title and the amount
 * and takes the six-digit pay password. The sixth digit closes it and hands the password to
 * Callback.onFinish; 取消 closes it and calls onCancel.
 */
public class InputPayPasswordView extends CenterPopupView {

    private static final int PASSWORD_LENGTH = 6;

    private String title;
    private String money;
    private int layoutId;
    private Callback callback;

    /**
     * The view itself calls onFinish and onCancel. onConfirm, onSuccess and onFailure belong to
     * the hosts' side of the contract and are not called from here.
     */
    public interface Callback {
        void onSuccess();

        void onFailure();

        void onCancel();

        void onConfirm(String payPassword);

        void onFinish(String payPassword);
    }

    /**
     * @param money    amount to pay, shown after ¥ as given
     * @param layoutId layout holding tv_title, tv_money, et_password and tv_cancel
     */
    public InputPayPasswordView(Context context, String title, String money, int layoutId, Callback callback) {
        super(context);
        this.title = title;
        this.money = money;
        this.layoutId = layoutId;
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_money)).setText("¥" + money);
        final EditText etPassword = (EditText) findViewById(R.id.et_password);
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The layout caps the field at six digits, so this fires once per full entry.
                if (s.length() == PASSWORD_LENGTH) {
                    dismiss();
                    callback.onFinish(s.toString());
                }
            }
        });
        etPassword.requestFocus();
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onCancel();
            }
        });
    }
}
