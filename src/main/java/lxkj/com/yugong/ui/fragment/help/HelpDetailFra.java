/*
 * Loads one help request and writes it into the fragment's bound views. rootLayout names
 * fra_help_detail, and initView reads the "welfaresid" argument and starts getHelpDetail.
 * getHelpDetail posts a welfaresdetail command, and the response callback copies the returned
 * DataObjectBean into the views. userId, mOkHttpHelper and mContext are inherited from
 * CachableFrg.
 */
package lxkj.com.yugong.ui.fragment.help;

import android.widget.TextView;

import butterknife.BindView;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataObjectBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.CachableFrg;
import lxkj.com.yugong.utils.DisplayUtil;
import lxkj.com.yugong.utils.PicassoUtil;

import okhttp3.Response;

/**
 * 公益求助详情
 * <p>
 * Shows one help request, named by the "welfaresid" argument: who posted it, when, how often it
 * was viewed, its text, pictures and address.
 */
public class HelpDetailFra extends CachableFrg {
    @BindView(R.id.ivUsericon)
    CircleImageView ivUsericon;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.tvLooknum)
    TextView tvLooknum;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.gvPic)
    NineGridView gvPic;
    @BindView(R.id.tvAddress)
    TextView tvAddress;

    /**
     * Set only in initView; every detail request uses it.
     */
    private String welfaresid;

    @Override
    protected int rootLayout() {
        return R.layout.fra_help_detail;
    }

    @Override
    protected void initView() {
        // The fragment must be opened with a "welfaresid" string argument, since it is the only
        // way to know which request to show.
        welfaresid = getArguments().getString("welfaresid");
        getHelpDetail();
    }

    private void getHelpDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "welfaresdetail");
        // uid is added only when userId is set, so the request also goes out without it.
        if (userId != null) {
            params.put("uid", userId);
        }
        params.put("welfaresid", welfaresid);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                DataObjectBean bean = resultBean.getDataobject();
                // A response without a dataobject leaves every view as the layout defined it.
                if (bean == null) {
                    return;
                }
                PicassoUtil.setImag(mContext, bean.usericon, ivUsericon, DisplayUtil.dip2px(mContext, 50), DisplayUtil.dip2px(mContext, 50));
                tvUsername.setText(bean.username);
                // looknum is followed by "人浏览", so 35 becomes "35人浏览".
                tvLooknum.setText(bean.looknum + "人浏览");
                tvTime.setText(bean.time);
                tvContent.setText(bean.content);
                tvAddress.setText(bean.address);

                // The same URL is used for the thumbnail and the full-size picture.
                if (bean.images != null) {
                    // One ImageInfo is built per URL, in the server's order, so the grid shows the
                    // pictures in that order. A null images array leaves the grid without an
                    // adapter set here.
                    ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                    for (String image : bean.images) {
                        ImageInfo info = new ImageInfo();
                        info.setThumbnailUrl(image);
                        info.setBigImageUrl(image);
                        imageInfo.add(info);
                    }
                    gvPic.setAdapter(new NineGridViewClickAdapter(getContext(), imageInfo));
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        // Title text returned to CachableFrg through getTitleName.
        return "求助详情";
    }
}
