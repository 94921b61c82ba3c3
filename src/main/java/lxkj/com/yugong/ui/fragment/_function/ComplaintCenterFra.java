/*
 * Shows a paged list of complaint records loaded from the server, with two tab buttons that switch
 * between a type 0 list and a type 1 list. Creating the view binds the widgets, sets up the
 * pull-to-refresh and load-more listener, configures the recycler, then selects type 0 and
 * requests page 1. A tab switch or a refresh resets the shared page index to 1, clears the shared
 * record list and sends a new request. Load-more steps the index forward until it passes the total
 * page count from the last response. Each response is appended to one list that feeds a single
 * adapter, and tapping an item opens a detail fragment with that record.
 */
package lxkj.com.yugong.ui.fragment._function;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.request.RequestOptions;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.ComplaintItemAdapter;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment._complaint.ComplaintInforFra;
import lxkj.com.yugong.utils.GlideUtils;

import okhttp3.Request;
import okhttp3.Response;

public class ComplaintCenterFra extends TitleFragment {
    /* 0、可发起投诉（默认）；1、能反馈投诉信息 */
    private int currentComplaintType;
    /**
     * 1-based page number of the most recent request; refresh, load-more and tab switches all
     * change it, and a failed request can roll it back.
     */
    private int currentComplaintIndex;
    /**
     * Total page count from the latest successful response; it stays 0 until one arrives, so an
     * early load-more (index 1 to 2, and 2 > 0) only shows the list end.
     */
    private int maxComplaintIndex;

    /**
     * Sent as pageCount, the number of records per page.
     */
    private final int TEAM_LIST_PAGE_COUNT = 10;

    @BindView(R.id.sv_content)
    ScrollView svContent;
    @BindView(R.id.bt_complaint)
    Button btComplaint;
    @BindView(R.id.bt_complainted)
    Button btComplainted;
    @BindView(R.id.xRV_complaint)
    XRecyclerView xRVComplaint;
    Unbinder unbinder;

    /**
     * Records from all loaded pages, created on the first non-empty response; the adapter holds
     * this same list, so clear() followed by a notify empties the screen.
     */
    private List<DataListBean> complaintDataList;
    private ComplaintItemAdapter complaintItemAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_complaint_center, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Runs after binding because it reads xRVComplaint.
        initView();
        return rootView;
    }

    private void initView() {
        setListener();
        getComplaintCenterData();
    }

    private void setListener() {
        xRVComplaint.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                /* 下拉刷新*/
                //清空原先数据
                if (complaintDataList != null)
                    complaintDataList.clear();
                if (complaintItemAdapter != null)
                    complaintItemAdapter.notifyDataSetChanged();
                currentComplaintIndex = 1;
                getComplaintData();
                // Re-enables load-more after an earlier end of list; a later response may set it
                // again.
                xRVComplaint.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                /* 上拉加载更多*/
                if ((++currentComplaintIndex) > maxComplaintIndex) {
                    xRVComplaint.setNoMore(true);
                } else {
                    getComplaintData();
                }
            }
        });
    }

    /* 获取维权中心数据 */
    private void getComplaintCenterData() {
        // Configures the recycler before the first request is sent.
        getComplaintCenterFormLocal();
        getComplaintCenterFormServer();
    }

    private void getComplaintCenterFormLocal() {
        /*
         * setLayoutManager;
         * 这里用线性显示 类似于listview;
         */
        xRVComplaint.setRefreshProgressStyle(22);//设置刷新显示样式
        xRVComplaint.setLoadingMoreProgressStyle(4);//设置加载更多显示样式
        xRVComplaint.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // A span count of 1 lays out one item per row.
        xRVComplaint.setLayoutManager(new GridLayoutManager(getContext(), 1));
    }

    private void showImage(ImageView imageView, String url) {
        new XPopup.Builder(getContext())
                .asImageViewer(imageView, url, new XPopupImageLoader() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                    @Override
                    public void loadImage(int position, @NonNull Object url, @NonNull ImageView imageView) {
                        String path = ((String) url);
                        // Full URLs are kept as given; any other value such as "a/b.jpg" becomes
                        // Url.BASE_URL_IMAGE + "a/b.jpg".
                        path = path.startsWith("http")?path:Url.BASE_URL_IMAGE+path;
                        GlideUtils.getInstance().glideLoad(getActivity(),path, imageView,new RequestOptions());
                    }

                    @Override
                    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
                        // Treats the uri as a drawable resource id, writes it as a PNG at quality
                        // 100 under the app files directory and names the file after the uri; on
                        // IOException the trace is printed and the File for that path is still
                        // returned.
                        String path = getContext().getFilesDir() + File.separator + uri + ".png";
                        try {
                            OutputStream outputStream = new FileOutputStream(path);
                            Bitmap source = BitmapFactory.decodeResource(getResources(), (Integer) uri);
                            source.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return new File(path);
                    }
                }).show();
    }

    private void getComplaintCenterFormServer() {
        /* 初始化 */
        reSetComplaint();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, which is why the network callbacks check
        // xRVComplaint before using it.
        unbinder.unbind();
    }

    @OnClick({R.id.bt_complaint, R.id.bt_complainted})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_complaint:
                complaint();
                break;
            case R.id.bt_complainted:
                complainted();
                break;
        }
    }

    private void complainted() {
        // Tapping the tab that is already active does nothing, so the loaded list is not reloaded.
        if (currentComplaintType != 1)
            reSetComplainted();
    }

    private void reSetComplainted() {
        // Selected state and a bold typeface mark the active tab; the list is then cleared and
        // page 1 is requested.
        currentComplaintType = 1;
        btComplaint.setSelected(false);
        btComplaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        btComplainted.setSelected(true);
        btComplainted.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        //清空原先数据
        if (complaintDataList != null)
            complaintDataList.clear();
        if (complaintItemAdapter != null)
            complaintItemAdapter.notifyDataSetChanged();
        currentComplaintIndex = 1;
        getComplaintData();
    }

    private void complaint() {
        if (currentComplaintType != 0)
            reSetComplaint();
    }

    private void reSetComplaint() {
        // Mirror of reSetComplainted for type 0.
        currentComplaintType = 0;
        btComplaint.setSelected(true);
        btComplaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        btComplainted.setSelected(false);
        btComplainted.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        //清空原先数据
        if (complaintDataList != null)
            complaintDataList.clear();
        if (complaintItemAdapter != null)
            complaintItemAdapter.notifyDataSetChanged();
        currentComplaintIndex = 1;
        getComplaintData();
    }

    private void getComplaintData() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("cmd", "getreportslist");
        params.put("uid", userId);
        params.put("type", String.valueOf(currentComplaintType));
        params.put("nowPage", String.valueOf(currentComplaintIndex));
        // Captures the page this request is for, so the callbacks can tell whether the index has
        // moved since it was sent.
        final int requestedIndex = currentComplaintIndex;
        params.put("pageCount", String.valueOf(TEAM_LIST_PAGE_COUNT));
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // A failed load-more of page 3 sets the index back to 2, so the next load-more
                // asks for page 3 again; page 1 is never rolled back, and nothing changes if a
                // refresh or tab switch has reset the index in the meantime.
                if (currentComplaintIndex == requestedIndex && requestedIndex > 1)
                    currentComplaintIndex--;
                if (xRVComplaint != null) {
                    // The request may have come from either a refresh or a load-more, so both
                    // indicators are stopped.
                    xRVComplaint.refreshComplete();
                    xRVComplaint.loadMoreComplete();
                }
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A response that arrives after onDestroyView finds the view unbound and is
                // dropped.
                if (xRVComplaint != null) {
                    xRVComplaint.refreshComplete();
                    xRVComplaint.loadMoreComplete();
                    if (resultBean != null)
                        setComplaintData(resultBean);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (currentComplaintIndex == requestedIndex && requestedIndex > 1)
                    currentComplaintIndex--;
                if (xRVComplaint != null) {
                    xRVComplaint.refreshComplete();
                    xRVComplaint.loadMoreComplete();
                }
            }
        });
    }

    private void setComplaintData(ResultBean resultBean) {
        /* 总页数*/
        maxComplaintIndex = Integer.parseInt(resultBean.getTotalPage());
        List<DataListBean> currentDataList = resultBean.getDataList();
        // An empty page marks the end of the list and leaves the loaded records unchanged.
        if (currentDataList == null || currentDataList.isEmpty()) {
            xRVComplaint.setNoMore(true);
        } else {
            xRVComplaint.setNoMore(false);
            if (complaintDataList == null) {
                complaintDataList = new ArrayList<>();
            }
            // Pages accumulate: two full pages give 20 items.
            complaintDataList.addAll(currentDataList);
            // The adapter is built once on the shared list; later pages only need a notify.
            if (complaintItemAdapter == null) {
                complaintItemAdapter = new ComplaintItemAdapter(getContext(), R.layout.item_complaint, complaintDataList, new ComplaintItemAdapter.ComplaintItemAdapterCallback() {
                    @Override
                    public void onMore(int position) {
                        // The position indexes the shared list, and the record is passed to
                        // ComplaintInforFra as a Serializable under "complaintItem".
                        DataListBean dataListBean=complaintDataList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("complaintItem", dataListBean);
                        ActivitySwitcher.startFragment(getActivity(), ComplaintInforFra.class, bundle);
                    }
                });
                xRVComplaint.setAdapter(complaintItemAdapter);
            } else {
                complaintItemAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public String getTitleName() {
        return "维权中心";
    }
}
