/*
 * Lets the user send a report with a written reason against one order. onCreateView inflates the
 * layout, binds the views and reads orderid and orderType from the arguments. The confirm button
 * calls tasksReport, which rejects an empty reason, picks the server command from the order type
 * and posts it with uid, orderid and reason. On success it sends EVT_DOORDER, so order lists
 * listening for it reload, and then closes the screen.
 */
package lxkj.com.yugong.ui.fragment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Response;

public class OrderReportFra extends TitleFragment {
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.etReason)
    EditText etReason;
    Unbinder unbinder;
    private String orderid;
    private int orderType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_report_order, container, false);
        // unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        orderid = getArguments().getString("orderid");
        // getInt returns 0 when "orderType" is absent, which selects the first report command
        // below.
        orderType = getArguments().getInt("orderType");
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tasksReport();
            }
        });
    }

    private void tasksReport() {//订单举报
        String text = etReason.getText().toString();
        if (StringUtil.isEmpty(text)) {
            ToastUtil.show("请输入举报原因");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The if covers only the switch: when orderid is present, types 0, 3 and 1 each choose
        // their own report command.
        if (orderid != null)
           switch (orderType){
               case 0:
                   params.put("cmd", "tasksorderjbsq");
                   break;
               case 3:
                   params.put("cmd", "advancedsorderjbsq");
                   break;
               case 1:
                   params.put("cmd", "skillsorderjbsq");
                   break;
           }
        params.put("uid", userId);
        params.put("orderid", orderid);
        params.put("content", text);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("举报成功！");
                // OrderListFra reloads its list from page 1 when it receives this event.
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls tvConfirm and etReason; the unbinder throws if it is called a second time.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "举报";
    }
}
