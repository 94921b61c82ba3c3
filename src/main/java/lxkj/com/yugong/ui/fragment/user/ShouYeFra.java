/*
 * Shows the profile-summary tab for the user whose id arrives in the "auid" argument. initView
 * reads that argument, attaches an adapter over the empty listBeans to lvQz, and, when auid is
 * present, posts a "getuserinfo" request carrying the viewer's userId and auid. The success
 * callback fills the skill-tag flow layout and switches labels between shop and personal wording.
 * It also builds the nine-grid image list, sets the description, school and address, and appends
 * the response's dataList to listBeans before refreshing the adapter. A failed request changes
 * nothing on screen.
 */
package lxkj.com.yugong.ui.fragment.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.DataObjectBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.bean.SkillsListBean;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.CachableFrg;
import lxkj.com.yugong.ui.fragment.user.adpter.LvItemQuanZiAdapter;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.view.MyListView;

import okhttp3.Response;

public class ShouYeFra extends CachableFrg {
    @BindView(R.id.lvQz)
    MyListView lvQz;
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.tvDpjs)
    TextView tvDpjs;
    @BindView(R.id.gvPic)
    NineGridView gvPic;
    Unbinder unbinder;
    @BindView(R.id.tvSchool)
    TextView tvSchool;
    @BindView(R.id.tvAddress)
    TextView tvAddress;

    /**
     * The adapter holds this same list instance, so the callback updates it in place with addAll
     * and then calls notifyDataSetChanged.
     */
    private List<DataListBean> listBeans;
    private LvItemQuanZiAdapter adapter;
    private String auid;
    /**
     * Collects skill names from the response; the TagAdapter in the callback is built over this
     * list after it is filled.
     */
    List<String> tags = new ArrayList<>();

    @BindView(R.id.tvDesType)
    TextView tvDesType;
    @BindView(R.id.llByxx)
    LinearLayout llByxx;
    @BindView(R.id.tvAddressType)
    TextView tvAddressType;

    @Override
    protected int rootLayout() {
        return R.layout.fra_shouye_person;
    }

    @Override
    protected void initView() {
        // UserHomeFra supplies a Bundle holding "auid" before adding this tab.
        auid = getArguments().getString("auid");

        // The adapter is created before the request so the list view is ready when the callback
        // appends rows.
        listBeans = new ArrayList<>();
        adapter = new LvItemQuanZiAdapter(getContext(), listBeans);
        lvQz.setAdapter(adapter);

        // Without auid no request is sent; the views keep their layout defaults and the list stays
        // empty.
        if(auid != null){
            getuserinfo();
        }
    }

    /**
     * @interface 功能描述:获取用户信息
     */
    private void getuserinfo() {
        // "cmd" selects the server operation, "uid" is the signed-in viewer and "auid" is the
        // profile owner; UserHomeFra sends the same request for its header.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getuserinfo");
        map.put("uid", userId);
        map.put("auid", auid);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                DataObjectBean dataobject = resultBean.getDataobject();
                if (dataobject != null) {
                    //技能标签
                    ArrayList<SkillsListBean> skillsList = dataobject.getSkillsList();
                    if (skillsList != null) {
                        for (int i = 0; i < dataobject.getSkillsList().size(); i++) {
                            tags.add(dataobject.getSkillsList().get(i).getName());
                        }
                        // Each tag name gets its own TextView, inflated from tv_tag_zs in getView.
                        flowLayout.setAdapter(new TagAdapter<String>(tags) {
                            @Override
                            public View getView(FlowLayout parent, int position, String s) {
                                // Passing false for attachToRoot lets TagFlowLayout add the
                                // returned view itself.
                                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tv_tag_zs, flowLayout, false);
                                tv.setText(s);
                                return tv;
                            }
                        });
                    }
                    //是否为认证商家
                    if (dataobject.getIsauth().equals("5")) {
                        tvDesType.setText("店铺简介");
                        llByxx.setVisibility(View.GONE);
                        tvAddressType.setText("办公地址");
                    } else {
                        tvDesType.setText("个人简介");
                        llByxx.setVisibility(View.VISIBLE);
                        tvAddressType.setText("常住地址");
                    }
                    //商家图片
                    ArrayList<ImageInfo> picUrlList = new ArrayList<>();
                    if (dataobject.getShopdescimage() != null) {
                        for (int i = 0; i < dataobject.getShopdescimage().size(); i++) {
                            ImageInfo imageInfo = new ImageInfo();
                            // The same URL serves as the thumbnail and as the full-size preview
                            // image.
                            imageInfo.setThumbnailUrl(dataobject.getShopdescimage().get(i));
                            imageInfo.setBigImageUrl(dataobject.getShopdescimage().get(i));
                            picUrlList.add(imageInfo);
                        }
                    }
                    NineGridViewClickAdapter nineGridViewAdapter = new NineGridViewClickAdapter(getContext(), picUrlList);
                    gvPic.setAdapter(nineGridViewAdapter);
                    //店铺简介
                    tvDpjs.setText(dataobject.getShopdesc());
                    //毕业院校
                    tvSchool.setText(dataobject.getSchool());
                    // An empty or missing address leaves tvAddress with whatever text it already
                    // has.
                    if (!StringUtil.isEmpty(dataobject.address)) {
                        tvAddress.setText(dataobject.address);
                    }
                }
                // This runs outside the dataobject check, so list rows are appended even when
                // dataobject is null.
                if (resultBean.getDataList() != null) {
                    listBeans.addAll(resultBean.getDataList());
                }
                adapter.notifyDataSetChanged();
            }

            // Errors are ignored: the views and the list keep their previous content.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

}
