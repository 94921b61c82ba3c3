/*
 * Lets the user post a first message on one item, identified by the "id" argument. onCreateView
 * inflates the form, binds its widgets and reads the id. Tapping confirm runs
 * addtasksfirstmessage, which checks the text and picks the command from AppConsts.LYType. It
 * posts the command with the user id and, on success, sends EVT_LY and closes the hosting screen.
 * onDestroyView releases the bindings.
 */
package lxkj.com.yugong.ui.fragment.task;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.Map;

import lxkj.com.yugong.AppConsts;
import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Response;

/**
 * 描述:留言
 */

public class LeaveMessageFra extends TitleFragment {

    Unbinder unbinder;
    @BindView(R.id.etReason)
    EditText etReason;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    private String id;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_leave_message, container, false);
        // Binding must come first: it fills etReason and installs the confirm listener that the
        // click handler relies on.
        unbinder = ButterKnife.bind(this, rootView);
        id = getArguments().getString("id");
        return rootView;
    }

    @OnClick(R.id.tvConfirm)
    void addtasksfirstmessage() {
        String strReason = etReason.getText().toString();
        // Empty input stops here with a prompt, and no request is sent.
        if (StringUtil.isEmpty(strReason)) {
            ToastUtil.show("请输入留言内容");
            return;
        }
        Map<String, Object> maps = new HashMap<>();
        // A LYType outside 0 to 3 sends no command or item id, only uid and content.
        switch (AppConsts.LYType) {
            case 0:
                maps.put("cmd", "addskillsfirstmessage");
                maps.put("skillsid", id);
                break;
            case 1:
                maps.put("cmd", "addspacesfirstmessage");
                maps.put("spacesid", id);
                break;
            case 2:
                maps.put("cmd", "addadvancedsfirstmessage");
                maps.put("advancedsid", id);
                break;
            case 3:
                maps.put("cmd", "addtasksfirstmessage");
                maps.put("tasksid", id);
                break;
        }
        maps.put("uid", userId);
        maps.put("content", strReason);
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, maps, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("留言成功！");
                // The event is sent before finishSelf, so it goes out while this screen is still
                // attached.
                eventCenter.sendType(EventCenter.EventType.EVT_LY);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the widget fields and removes the confirm listener, so they are null after this.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "留言";
    }
}
