/*
 * Loads one space order by the orderId argument and fills a detail screen with its state, the
 * other party's contact name, classification, title, price, description, images and times. The
 * request runs from initView right after the views are bound in onCreateView. Its callback also
 * decides whether the current user is the employer, storing type, guzhuid and fuwuid. The info
 * button later reads those fields to open UserHomeFra for the other party, and onDestroyView
 * releases the bindings.
 */
package lxkj.com.yugong.ui.fragment.order.space;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import lxkj.com.yugong.bean.DataObjectBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.user.UserHomeFra;
import lxkj.com.yugong.utils.StringUtil;

import okhttp3.Response;

public class SpaceOrderDetailFra extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvInfoType)
    TextView tvInfoType;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSeeInfoType)
    TextView tvSeeInfoType;
    @BindView(R.id.tvClassifyName)
    TextView tvClassifyName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvOfferMoney)
    TextView tvOfferMoney;
    @BindView(R.id.tvSpaceContent)
    TextView tvSpaceContent;
    @BindView(R.id.gvSpaceImage)
    NineGridView gvSpaceImage;
    @BindView(R.id.tvAdTime)
    TextView tvAdTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    /**
     * guzhuid and fuwuid stay null until the detail response arrives; while they are null, onClick
     * leaves auid out of the bundle.
     */
    private String orderId;
    private String guzhuid;
    private String fuwuid;
    /**
     * Starts as the "type" argument and is overwritten after loading: "0" when the current user is
     * the order's employer, "1" otherwise.
     */
    private String type;
    private String status;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order_detail_space, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        orderId = getArguments().getString("orderId");
        type = getArguments().getString("type");
        // Without an orderId nothing is requested, so the text views keep their layout content and
        // the ids stay null.
        if (orderId != null) {
            getOrderById();
        }
        tvSeeInfoType.setOnClickListener(this);
    }

    private void getOrderById() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getmyspacesorderdetail");
        map.put("uid", userId);
        map.put("orderid", orderId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                DataObjectBean objectBean = resultBean.dataobject;
                if (objectBean != null) {
                    guzhuid = objectBean.guzhuid;
                    fuwuid = objectBean.fuwuid;
                    // Example: if userId equals guzhuid, type becomes "0" and the screen shows the
                    // provider's name and a button for the provider's info.
                    if (userId.equals(objectBean.guzhuid)) {
                        type = "0";
                    } else {
                        type = "1";
                    }
                    // Ids and type are stored before this check so onClick can use them, but views
                    // are not touched once the fragment's view is gone.
                    if (getView() == null) {
                        return;
                    }
                    // A state other than "0", "1" or "2" leaves tvState unchanged.
                    switch (objectBean.state) {
                        case "0":
                            tvState.setText("待沟通");
                            break;
                        case "1":
                            tvState.setText("已同意");
                            break;
                        case "2":
                            tvState.setText("已拒绝");
                            break;
                    }
                    switch (type) {
                        case "0":
                            tvInfoType.setText("服务商信息");
                            tvSeeInfoType.setText("查看服务商信息");
                            tvName.setText("联系人：" + objectBean.fuwuname);
                            break;
                        case "1":
                            tvInfoType.setText("雇主信息");
                            tvSeeInfoType.setText("查看雇主信息");
                            tvName.setText("联系人：" + objectBean.guzhuname);
                            break;
                    }

                    tvClassifyName.setText(objectBean.spacefidname);
                    tvTitle.setText(objectBean.spacetitle);
                    // Price text is the amount plus a per-order suffix, e.g. spacemoney 50 shows
                    // as 50元/单.
                    tvOfferMoney.setText(objectBean.spacemoney + "元/单");
                    tvSpaceContent.setText(objectBean.spacecontent);
                    ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                    // Each URL serves as both thumbnail and full image; a null image list leaves
                    // the grid without a new adapter.
                    if (objectBean.spaceimage != null) {
                        for (int i = 0; i < objectBean.spaceimage.size(); i++) {
                            ImageInfo info = new ImageInfo();
                            info.setThumbnailUrl(objectBean.spaceimage.get(i));
                            info.setBigImageUrl(objectBean.spaceimage.get(i));
                            imageInfo.add(info);
                        }
                        gvSpaceImage.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));
                    }
                    // Each time line is shown only when its value is non-empty and is hidden
                    // otherwise.
                    if (!StringUtil.isEmpty(objectBean.getAdtime())){
                        tvAdTime.setVisibility(View.VISIBLE);
                        tvAdTime.setText("雇佣时间："+objectBean.getAdtime());
                    }else{
                        tvAdTime.setVisibility(View.GONE);
                    }

                    if (!StringUtil.isEmpty(objectBean.zbtime)){
                        tvEndTime.setVisibility(View.VISIBLE);
                        tvEndTime.setText("同意时间："+objectBean.zbtime);
                    }else {
                        tvEndTime.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields bound in onCreateView; the binding cannot be unbound twice.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSeeInfoType:
                Bundle bundle = new Bundle();
                // Type "0" opens the provider's home and "1" the employer's, each passing the
                // other party's id as auid.
                switch (type) {
                    case "0":   //0 查看服务商信息
                        if (fuwuid != null)
                            bundle.putString("auid", fuwuid);
                        break;
                    case "1":   //1 查看雇主信息
                        if (guzhuid != null)
                            bundle.putString("auid", guzhuid);
                        break;
                }
                // The fragment opens even when no auid was added.
                ActivitySwitcher.startFragment(act, UserHomeFra.class, bundle);
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "订单详情";
    }
}
