/*
 * Shows the details of one complaint, taken from the Serializable "complaintItem" extra on the
 * host activity's intent. onCreateView inflates the layout and binds the view fields through
 * ButterKnife, then initView runs setListener and the loading steps. The local load writes the
 * complainee's name, the complaint time and content, the image grid, the handling time, the result
 * and the remarks; any empty value leaves the layout's own text in place. Each image cell calls
 * back into showImage, which opens a zoomable viewer. Views are only valid between the bind in
 * onCreateView and the unbind in onDestroyView.
 */
package lxkj.com.yugong.ui.fragment._complaint;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;
import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.ImageGridViewAdapter;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.utils.GlideUtils;
import lxkj.com.yugong.view.MyGridView;

/**
 * Des： 投诉信息详情
 */

public class ComplaintInforFra extends TitleFragment {

    /**
     * ButterKnife fills these view fields in onCreateView, and unbind sets them to null again in
     * onDestroyView.
     */
    @BindView(R.id.tv_complaintedName)
    TextView tvComplaintedName;
    @BindView(R.id.tv_complaintTime)
    TextView tvComplaintTime;
    @BindView(R.id.tv_complaintContent)
    TextView tvComplaintContent;
    @BindView(R.id.gv_image)
    MyGridView gvImage;
    @BindView(R.id.tv_handleTime)
    TextView tvHandleTime;
    @BindView(R.id.tv_handleResult)
    TextView tvHandleResult;
    @BindView(R.id.tv_handleContent)
    TextView tvHandleContent;//操作内容
    /**
     * Stays null when the intent has no extras or no "complaintItem" entry, and then no view is
     * filled.
     */
    private DataListBean complaintDataListBean;

    @Override
    public String getTitleName() {
        return "投诉详情";
    }

    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView to clear the bound view
     * fields.
     */
    Unbinder unbinder;
    @BindView(R.id.sv_content)
    ScrollView svContent;
    @BindView(R.id.ll_complaint)
    LinearLayout llComplaint;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fra_complaint_infor, container, false);
        // Binding has to happen before initView, because the loading steps write straight into the
        // bound fields.
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }


    private void initView() {
        setListener();
        getComplaintInforData();
    }

    private void getComplaintInforData() {
        getComplaintInforFormLocal();

        getComplaintInforFormServer();
    }

    private void getComplaintInforFormLocal() {
        // Reads the hosting activity's intent, not the fragment's arguments, so the activity that
        // starts this screen must put "complaintItem" in its own extras.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (null != bundle) {
            complaintDataListBean = (DataListBean) bundle.getSerializable("complaintItem");
            if (null != complaintDataListBean) {

                //被投诉人名字
                String complaintedName = complaintDataListBean.getUsername();
                // Each text field is set only when its value is non-empty; null or "" keeps the
                // text from the layout.
                if (!TextUtils.isEmpty(complaintedName)) {
                    tvComplaintedName.setText(complaintedName);
                }
                //投诉时间
                String complaintTime = complaintDataListBean.getTime();
                if (!TextUtils.isEmpty(complaintTime)) {
                    tvComplaintTime.setText(complaintTime);
                }
                //投诉内容
                String complaintContent = complaintDataListBean.getContent();
                if (!TextUtils.isEmpty(complaintContent)) {
                    tvComplaintContent.setText(complaintContent);
                }

                List<String> images = complaintDataListBean.getImages();
                // No adapter is set for an empty or missing image list, so the grid stays empty.
                if (null != images && !images.isEmpty()) {
                    // The adapter hands back the tapped cell's ImageView and its image string, and
                    // showImage uses the view as the anchor for the viewer.
                    ImageGridViewAdapter imageGridViewAdapter = new ImageGridViewAdapter(getContext(),
                            R.layout.item_image, images, new ImageGridViewAdapter.Callback() {
                        @Override
                        public void onShow(ImageView imageView, String thumbnailImages) {
                            showImage(imageView, thumbnailImages);
                        }
                    });
                    gvImage.setAdapter(imageGridViewAdapter);
                }
                String endtime = complaintDataListBean.getEndtime();
                if (!TextUtils.isEmpty(endtime)) {
                    tvHandleTime.setText(endtime);
                }
                //状态（0待审核，1判定违规，2判定未违规）
                String state = complaintDataListBean.getState();
                // state is a decimal string: 0 pending, 1 violation, 2 no violation. Any other
                // number, or no state, leaves tvHandleResult with its layout text and color.
                switch (TextUtils.isEmpty(state) ? -1 : Integer.parseInt(state)) {
                    case 0:
                        tvHandleResult.setText("待审核");
                        tvHandleResult.setTextColor(getResources().getColor(R.color.appBlue));
                        break;
                    case 1:
                        tvHandleResult.setText("判定违规");
                        tvHandleResult.setTextColor(getResources().getColor(R.color.red));
                        break;
                    case 2:
                        tvHandleResult.setText("判定未违规");
                        tvHandleResult.setTextColor(getResources().getColor(R.color.corner_color));
                        break;
                }
                String remarks = complaintDataListBean.getRemarks();
                if (!TextUtils.isEmpty(remarks)) {
                    tvHandleContent.setText(remarks);
                }


            }
        }
    }

    private void getComplaintInforFormServer() {

    }

    private void setListener() {

    }


    /**
     * XPopup opens the viewer from the tapped view and asks the loader below both to draw the
     * image and to supply a file when the image is saved.
     */
    private void showImage(ImageView imageView, String thumbnailImages) {
        new XPopup.Builder(getContext())
                .asImageViewer(imageView, thumbnailImages, new XPopupImageLoader() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                    @Override
                    public void loadImage(int position, @NonNull Object thumbnailImages, @NonNull ImageView imageView) {
                        String url = (String) thumbnailImages;
                        // Relative paths get the image host prefixed: "upload/a.jpg" becomes
                        // Url.BASE_URL_IMAGE + "upload/a.jpg", while a value that starts with
                        // "http" is loaded unchanged.
                        if (!url.startsWith("http")) {
                            url = Url.BASE_URL_IMAGE + url;
                        }
                        GlideUtils.getInstance().glideLoad(getActivity(), url, imageView, new RequestOptions());
                    }

                    @Override
                    public File getImageFile(@NonNull Context context, @NonNull Object thumbnailImages) {
                        // The file is named after the raw image string plus ".png" in the app's
                        // files directory; null is returned when savePng reports false.
                        String fileName = getContext().getFilesDir() + File.separator + thumbnailImages + ".png";
                        return GlideUtils.getInstance().savePng(context, (String) thumbnailImages, fileName) ? new File(fileName) : null;
                    }
                })
                .show();
    }








    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets every bound view to null, so nothing may touch those fields after this
        // point.
        unbinder.unbind();
    }
}
