/*
 * Shows customer-service contact details fetched from the server and lets the user act on them.
 * onCreateView binds the views and starts the first load, and pull-to-refresh repeats that load.
 * The server reply fills a text view only when its field is non-empty, so earlier text stays
 * otherwise. Tapping a phone row stores the number in phone and dials it. On API 23 and above the
 * dial waits for the CALL_PHONE request 1004, whose reply comes back through
 * onRequestPermissionsResult to pmsLocationSuccess or pmsLocationError. The email, web and
 * public-account rows copy their shown text to the clipboard.
 */
package lxkj.com.yugong.ui.fragment._function;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.HashMap;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataObjectBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.utils.TellUtil;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Request;
import okhttp3.Response;

public class MyServiceFra extends TitleFragment {


    @BindView(R.id.tv_copyRight)
    TextView tvCopyRight;
    @BindView(R.id.ll_copyRight)
    LinearLayout llCopyRight;
    @BindView(R.id.tv_phone_1)
    TextView tvPhone1;
    @BindView(R.id.ll_phone_1)
    LinearLayout llPhone1;
    @BindView(R.id.tv_phone_2)
    TextView tvPhone2;
    @BindView(R.id.ll_phone_2)
    LinearLayout llPhone2;
    @BindView(R.id.tv_weiXin)//公众号
    TextView tvWeiXin;
    @BindView(R.id.ll_weiXin)
    LinearLayout llWeiXin;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.tv_web)
    TextView tvWeb;
    @BindView(R.id.ll_web)
    LinearLayout llWeb;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the result of the bind in onCreateView so onDestroyView can release the bound views; a
     * second unbind throws.
     */
    Unbinder unbinder;

    /**
     * Number from the last phone-row tap. It is kept in a field because on API 23 and above the
     * dial happens later, in pmsLocationSuccess, after the permission reply.
     */
    private String phone;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored in the inherited rootView field before binding, since every bound view is looked
        // up under this root.
        rootView = inflater.inflate(R.layout.fra_my_service, container, false);
        unbinder=ButterKnife.bind(this,rootView);

        initView();

        return rootView;
    }

    /**
     * Wires pull-to-refresh to the same loader used for the first load, then starts that first
     * load.
     */
    private void initView() {

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMyServiceData();
            }
        });

        getMyServiceData();

    }

    /**
     * Called for the first load and again on each pull-to-refresh.
     */
    private void getMyServiceData() {

        getMyServiceFormLocal();

        getMyServiceFormServer();

    }

    private void getMyServiceFormServer() {

        // The request body carries only the command name getcustomer and is posted as JSON to the
        // shared server URL.
        Map<String,Object>map=new HashMap<>();
        map.put("cmd","getcustomer");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL,map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The reply can arrive after onDestroyView has unbound the views, which nulls
                // swipeRefreshLayout and the text views. Returning here keeps setMyServiceData
                // from touching them.
                if (swipeRefreshLayout == null)
                    return;
                // The spinner is stopped on success, error and failure alike, so a pull-to-refresh
                // ends however the request finishes.
                swipeRefreshLayout.setRefreshing(false);

                if (resultBean != null)
                    setMyServiceData(resultBean);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Keeps the base callback's failure handling before stopping the spinner.
                super.onFailure(request, e);

                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    /**
     * Copies each non-empty field of the reply's data object into its text view. A null or empty
     * field leaves that view's current text, so a refresh never blanks a value shown earlier. A
     * null data object changes nothing.
     */
    private void setMyServiceData(ResultBean resultBean) {

        DataObjectBean dataobject = resultBean.getDataobject();

        if (dataobject != null) {

            String banquan = dataobject.getBanquan();//版权信息
            if (!TextUtils.isEmpty(banquan)){

                tvCopyRight.setText((banquan));

            }

            String phone1 = dataobject.getPhone1();//手机号码
            if (!TextUtils.isEmpty(phone1)){

                tvPhone1.setText(phone1);

            }

            String phone2 = dataobject.getPhone2();//手机号码
            if (!TextUtils.isEmpty(phone2)){

                tvPhone2.setText(phone2);

            }

            String gongzhonghao = dataobject.getGongzhonghao();//公众号
            if (!TextUtils.isEmpty(gongzhonghao)){

                tvWeiXin.setText(gongzhonghao);

            }

            String email = dataobject.getEmail();//电子邮箱
            if (!TextUtils.isEmpty(email)){

                tvEmail.setText(email);

            }

            String website = dataobject.getWebsite();//网址
            if (!TextUtils.isEmpty(website)){

                tvWeb.setText(website);

            }

        }

    }

    private void getMyServiceFormLocal() {



    }

    @Override
    public String getTitleName() {
        return "我的客服";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears every bound view and click listener. Network callbacks that arrive later then
        // find swipeRefreshLayout null and stop.
        unbinder.unbind();
    }

    /**
     * One handler serves all six rows. The phone rows first read the number from their own text
     * view into phone, so that call and the later permission callback dial the row that was
     * tapped.
     */
    @OnClick({R.id.ll_copyRight, R.id.ll_phone_1, R.id.ll_phone_2,R.id.ll_email,R.id.ll_web,R.id.ll_weiXin})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ll_copyRight:
                copyRight();
                break;
            case R.id.ll_phone_1:
                phone=tvPhone1.getText().toString();
                call();
                break;
            case R.id.ll_phone_2:
                phone=tvPhone2.getText().toString();
                call();
                break;
            case R.id.ll_web:
                web();
                break;
            case R.id.ll_email:
                email();
                break;
            case R.id.ll_weiXin:
                weiXin();
                break;
        }

    }

    private void copyRight() {





    }


    private void call() {

        // Does nothing while the tapped row's text is empty, for example before the server has
        // filled it. Below API 23 the permission is granted at install time, so the number is
        // dialled at once.
        if (!TextUtils.isEmpty(phone)){

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                MPermissions.requestPermissions(MyServiceFra.this,1004, Manifest.permission.CALL_PHONE);
            else
                TellUtil.dial(getContext(),phone);

        }

    }

    private void web() {

        // The address is copied to the clipboard rather than opened, and a long toast confirms the
        // copy.
        String url = tvWeb.getText().toString();

        if (!TextUtils.isEmpty(url)){

            ClipboardManager manager= (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip= ClipData.newPlainText(null,url);
            manager.setPrimaryClip(clip);
            Toast.makeText(getContext(),"网址已复制",Toast.LENGTH_LONG).show();

        }

    }

    private void email() {

        // Same copy-and-toast path as web, using the email text.
        String emailNumber = tvEmail.getText().toString();

        if (!TextUtils.isEmpty(emailNumber)){

            ClipboardManager manager= (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip= ClipData.newPlainText(null,emailNumber);
            manager.setPrimaryClip(clip);
            Toast.makeText(getContext(),"邮箱已复制",Toast.LENGTH_LONG).show();

        }

    }

    private void weiXin() {

        // Same copy-and-toast path as web, using the public-account text.
        String weixinNumber = tvWeiXin.getText().toString();

        if (!TextUtils.isEmpty(weixinNumber)){

            ClipboardManager manager= (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip= ClipData.newPlainText(null,weixinNumber);
            manager.setPrimaryClip(clip);
            Toast.makeText(getContext(),"公众号已复制",Toast.LENGTH_LONG).show();

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system reply to MPermissions, which calls the method annotated with the
        // matching request code. For code 1004 that is pmsLocationSuccess or pmsLocationError.
        MPermissions.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
    }

    @PermissionGrant(1004)
    public void pmsLocationSuccess(){

        // Re-checks phone because this runs after the request returns; it dials whatever number
        // the last tapped row set.
        if (!TextUtils.isEmpty(phone))
            TellUtil.dial(getContext(), phone);


    }

    @PermissionDenied(1004)
    public void pmsLocationError(){

        // Tells the user the permission was refused and the feature cannot be used; nothing is
        // dialled.
        ToastUtil.show("权限被拒绝，无法使用该功能！");

    }

}
