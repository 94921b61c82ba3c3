/*
 * Settings screen for one push-notification toggle, chosen by the messageInforType intent extra: 0
 * for target messages, 1 for other messages. It shows labels for that type and the toggle state
 * saved in shared preferences. Tapping the row sends updatepushstate to the server, and the toggle
 * is flipped and saved only when a non-null reply arrives. A failed request therefore leaves both
 * the icon and the saved value untouched.
 */
package lxkj.com.yugong.ui.fragment._setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.utils.SharePrefUtil;

import okhttp3.Request;
import okhttp3.Response;

public class SetMessageInforFra extends TitleFragment {
    /**
     * Type taken from the intent and sent with each toggle request. It is -1 when the extra is
     * missing and stays 0 when there are no extras.
     */
    private int currentMessageInforType;

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.ll_messageInfor)
    LinearLayout llMessageInfor;
    @BindView(R.id.iv_messageInfor)
    ImageView ivMessageInfor;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_set_message_infor, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "消息通知设置";
    }

    private void initView() {
        setListener();
        getSetMessageInforData();
    }

    /**
     * 添加监听
     */
    private void setListener() {

    }

    /**
     * 获取通知设置数据
     */
    private void getSetMessageInforData() {
        getSetMessageInforFormLocal();
        getSetMessageInforFormServer();
    }

    private void getSetMessageInforFormServer() {

    }

    /**
     * 从本地获取通知设置数据
     */
    private void getSetMessageInforFormLocal() {
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            currentMessageInforType = extras.getInt("messageInforType", -1);
            // Any other value leaves the labels and icon as laid out; a tap then still sends the
            // request and flips the icon, but saves nothing.
            switch (currentMessageInforType) {
                case 0:
                    tvTip.setText("目标消息通知设置");
                    tvTitle.setText("目标消息通知设置");
                    tvNote.setText("注：关闭之后，我的目标将收不到消息推送");
                    // Each type has its own preference key, read with a default of false, so a
                    // toggle that was never saved starts unselected.
                    ivMessageInfor.setSelected(SharePrefUtil.getBoolean(getContext(), "targetMessageInfor", false));
                    break;
                case 1:
                    tvTip.setText("其他消息通知设置");
                    tvTitle.setText("其他消息通知设置");
                    tvNote.setText("注：关闭之后，所有推送消息都将收不到消息推送");
                    ivMessageInfor.setSelected(SharePrefUtil.getBoolean(getContext(), "otherMessageInfor", false));
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.ll_messageInfor)
    public void onViewClicked() {
        messageInfor();
    }

    /**
     * 消息通知
     */
    private void messageInfor() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "updatepushstate");
        params.put("uid", userId);
        // Only the user id and the type are sent, not the new state; the flip itself happens
        // locally on success.
        params.put("type", String.valueOf(currentMessageInforType));
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean != null) {
                    // Flips the current icon state and saves the result under this type's key.
                    // Example: type 1 is showing selected and the tap succeeds, so the icon
                    // becomes unselected and otherMessageInfor is saved as false.
                    ivMessageInfor.setSelected(!ivMessageInfor.isSelected());
                    switch (currentMessageInforType) {
                        case 0:
                            SharePrefUtil.saveBoolean(getContext(), "targetMessageInfor", ivMessageInfor.isSelected());
                            break;
                        case 1:
                            SharePrefUtil.saveBoolean(getContext(), "otherMessageInfor", ivMessageInfor.isSelected());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);

            }
        });
    }
}
