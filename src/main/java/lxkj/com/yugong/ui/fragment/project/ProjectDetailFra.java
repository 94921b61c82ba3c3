/*
 * Shows one project's details and its list of applicants, and lets the user submit their own
 * sign-up. onCreateView inflates the layout and binds the annotated view fields. initView then
 * reads the "tag" and "entrepreneurshipid" arguments, picks which of the two bottom panels is
 * visible, and fires two independent POST requests to the same server URL, told apart by their
 * "cmd" value. getDetail fills the header, the image grids and the contact fields, while getList
 * fills the count label and appends one row per applicant through addSignUpItem. submit checks the
 * form and posts the application, closing the host activity on success.
 */
package lxkj.com.yugong.ui.fragment.project;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.DataObjectBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.utils.DisplayUtil;
import lxkj.com.yugong.utils.PicassoUtil;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Response;

/**
 * 项目详情
 */

public class ProjectDetailFra extends TitleFragment {
    @BindView(R.id.tvProname)
    TextView tvProname;
    @BindView(R.id.tvPutstate)
    TextView tvPutstate;
    @BindView(R.id.tvEndtime)
    TextView tvEndtime;
    @BindView(R.id.tvLooknum)
    TextView tvLooknum;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.gvImage1)
    NineGridView gvImage1;
    @BindView(R.id.gvImage2)
    NineGridView gvImage2;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvSignUpNum)
    TextView tvSignUpNum;
    @BindView(R.id.llSignUp)
    LinearLayout llSignUp;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etLy)
    EditText etLy;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.llBm)
    LinearLayout llBm;
    @BindView(R.id.llBmData)
    LinearLayout llBmData;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView, which also nulls every bound
     * view field, so those fields are usable only between the two calls.
     */
    Unbinder unbinder;
    /**
     * Only whether this is null matters: null shows the sign-up form, and any non-null value shows
     * the applicant list instead.
     */
    private String tag;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater infalter, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = infalter.inflate(R.layout.fra_detail_project, container, false);

        // Must run before initView, because initView and the requests it starts write to the bound
        // views.
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    /**
     * Project id taken from the arguments and sent by all three requests; if the argument is
     * absent it is null and goes into each parameter map as null.
     */
    private String entrepreneurshipid;

    private void initView() {
        tag = getArguments().getString("tag");

        // With no "tag" argument, the form panel llBm shows and the applicant panel llBmData is
        // hidden; any tag value, even an empty string, does the reverse.
        if (tag == null) {
            llBm.setVisibility(View.VISIBLE);
            llBmData.setVisibility(View.GONE);
        } else {
            llBm.setVisibility(View.GONE);
            llBmData.setVisibility(View.VISIBLE);
        }

        entrepreneurshipid = getArguments().getString("entrepreneurshipid");

        // The two requests are sent back to back and may complete in either order; each writes
        // only to its own views, so neither depends on the other.
        getDetail();
        getList();

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Posts cmd entrepreneurshipdetail with the user id and project id; on success it copies the
     * returned dataobject into the header, grid and contact views, and changes nothing if that
     * object is null.
     */
    private void getDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "entrepreneurshipdetail");
        params.put("uid", userId);
        params.put("entrepreneurshipid", entrepreneurshipid);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                DataObjectBean dataBean = resultBean.getDataobject();
                if (dataBean != null) {
                    tvProname.setText(dataBean.proname);
                    tvEndtime.setText("到期时间：" + dataBean.getEndtime());

                    // Only "0", "1" and "2" set a label, so any other value leaves the layout's
                    // default text; only the "1" case also changes the text colour, to main_color.
                    switch (dataBean.putstate) {
                        case "0":
                            tvPutstate.setText("未投放");
                            break;
                        case "1":
                            tvPutstate.setText("已投放");
                            tvPutstate.setTextColor(getResources().getColor(R.color.main_color));
                            break;
                        case "2":
                            tvPutstate.setText("已到期");
                            break;
                    }
                    tvContent.setText(dataBean.getContent());
                    tvLooknum.setText("浏览量：" + dataBean.looknum);
                    tvTime.setText(dataBean.getAdtime());

                    // Each URL serves as both thumbnail and full-size image, so the preview opened
                    // by NineGridViewClickAdapter loads the same file; when image1 is null no
                    // adapter is set on the grid.
                    ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                    if (dataBean.image1 != null) {
                        for (int i = 0; i < dataBean.image1.size(); i++) {
                            ImageInfo info = new ImageInfo();
                            info.setThumbnailUrl(dataBean.image1.get(i));
                            info.setBigImageUrl(dataBean.image1.get(i));
                            imageInfo.add(info);
                        }
                        NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(getContext(), imageInfo);
                        gvImage1.setAdapter(adapter);
                    }

                    // Same conversion for the second grid, from image2.
                    ArrayList<ImageInfo> imageInfo2 = new ArrayList<>();
                    if (dataBean.image2 != null) {
                        for (int i = 0; i < dataBean.image2.size(); i++) {
                            ImageInfo info2 = new ImageInfo();
                            info2.setThumbnailUrl(dataBean.image2.get(i));
                            info2.setBigImageUrl(dataBean.image2.get(i));
                            imageInfo2.add(info2);
                        }
                        NineGridViewClickAdapter adapter2 = new NineGridViewClickAdapter(getContext(), imageInfo2);
                        gvImage2.setAdapter(adapter2);
                    }

                    tvName.setText("联系人：" + dataBean.name);
                    tvPhone.setText("联系电话：" + dataBean.getPhone());
                    tvAddress.setText("联系地址：" + dataBean.address);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Checks name, phone and message in that order and stops at the first empty one with a toast,
     * so one tap shows at most one prompt; whitespace-only text passes, because TextUtils.isEmpty
     * only tests for null or zero length.
     */
    private void submit() {
        if (TextUtils.isEmpty(etName.getText())) {
            ToastUtil.show("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(etPhone.getText())) {
            ToastUtil.show("请输入电话");
            return;
        }
        if (TextUtils.isEmpty(etLy.getText())) {
            ToastUtil.show("请输入留言");
            return;
        }

        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String remarks = etLy.getText().toString();

        // Sends the entered values exactly as typed; on success it shows a toast and calls
        // act.finishSelf, so this screen closes rather than refreshing its applicant list.
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "applyentrepreneurship");
        params.put("uid", userId);
        params.put("entrepreneurshipid", entrepreneurshipid);
        params.put("name", name);
        params.put("phone", phone);
        params.put("remarks", remarks);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("报名成功！");

                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Posts cmd entrepreneurshipapplylist with only the project id. For a list of 3 entries the
     * label reads 报名人(3) and three rows are appended; an empty list gives 报名人(0) and no rows, and
     * a null list leaves the label untouched.
     */
    private void getList() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "entrepreneurshipapplylist");
        params.put("entrepreneurshipid", entrepreneurshipid);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.getDataList() != null) {
                    tvSignUpNum.setText("报名人(" + resultBean.getDataList().size() + ")");

                    for (int i = 0; i < resultBean.getDataList().size(); i++) {
                        addSignUpItem(resultBean.getDataList().get(i));
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Inflates item_sign_up with no parent, fills it, then appends it to llSignUp after any
     * existing rows; the local tvName, tvPhone and tvTime shadow the bound fields of the same name
     * and refer to the row's own views.
     */
    private void addSignUpItem(DataListBean dataBean) {
        View view = View.inflate(mContext, R.layout.item_sign_up, null);

        TextView tvUsername = view.findViewById(R.id.tvUsername);
        TextView tvName = view.findViewById(R.id.tvName);
        TextView tvPhone = view.findViewById(R.id.tvPhone);
        TextView tvRemarks = view.findViewById(R.id.tvRemarks);
        TextView tvTime = view.findViewById(R.id.tvTime);
        ImageView ivUsericon = view.findViewById(R.id.ivUsericon);

        tvUsername.setText(dataBean.username);
        tvName.setText("联系人：" + dataBean.name);
        tvPhone.setText("联系电话：" + dataBean.phone);
        tvRemarks.setText("留言：" + dataBean.remarks);
        tvTime.setText(dataBean.time);

        // Requests the avatar at 50dp in both width and height, converted to pixels for the
        // current screen.
        PicassoUtil.setImag(mContext, dataBean.usericon, ivUsericon, DisplayUtil.dip2px(mContext, 50), DisplayUtil.dip2px(mContext, 50));

        llSignUp.addView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound view fields and ends the binding, so a second unbind on the same
        // instance would throw.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "详情";
    }
}
