/*
 * Shows the invite screen: a QR image whose URL comes from the hosting activity's intent extras, a
 * share popup for the invite link, and a paged list of the first- or second-level team for userId,
 * fetched from the server. Creating the view binds fields, wires the list's refresh and load-more
 * callbacks, reads the QR code, loads page 1 of the first-level team and, on API 23 and above,
 * requests storage permissions. currentTeamType, currentTeamIndex and maxTeamIndex are shared by
 * the tab buttons, the list callbacks and the request callbacks. teamDataList is one list owned
 * here and shown by the adapter.
 */
package lxkj.com.yugong.ui.fragment._function;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.request.RequestOptions;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.TeamItemAdapter;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.utils.BitmapUtil;
import lxkj.com.yugong.utils.GlideUtils;
import lxkj.com.yugong.utils.PicassoUtil;
import lxkj.com.yugong.utils.ShareUtil;

import okhttp3.Request;
import okhttp3.Response;

public class InviteFriendFra extends TitleFragment implements View.OnClickListener {
    /**
     * Page size sent as pageCount with every team request.
     */
    private final int TEAM_LIST_PAGE_COUNT = 10;
    /**
     * 1-based number of the last requested page; reset to 1 whenever the list is reloaded, and
     * stepped back by one when a later page fails.
     */
    private int currentTeamIndex;
    /**
     * Page total from the last successful reply's totalPage; load-more stops once currentTeamIndex
     * would pass it. It stays 0 until the first reply arrives, so load-more does nothing before
     * then.
     */
    private int maxTeamIndex;
    /**
     * Sent as type in each request; the second-team tab sets it to 1. The tab handlers read it to
     * ignore taps on the tab already shown.
     */
    private int currentTeamType;//0 一级团队
    @BindView(R.id.sv_content)
    ScrollView svContent;
    @BindView(R.id.iv_invite)
    ImageView ivInvite;
    @BindView(R.id.bt_invite)
    Button btInvite;
    @BindView(R.id.bt_firstTeam)
    Button btFirstTeam;
    @BindView(R.id.bt_secondTeam)
    Button btSecondTeam;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Created on the first invite and reused, so its views and listeners are set up only once.
     */
    SharePop sharePop;
    @BindView(R.id.xRV_team)
    XRecyclerView xRVTeam;

    @Override
    public String getTitleName() {
        return "邀请好友";
    }

    /**
     * QR image URL from the intent extra; while it is empty or null, image taps do nothing and
     * invite only shows a toast.
     */
    private String qrcode;
    /**
     * Created when the first non-empty page arrives and handed to the adapter, so it is cleared
     * and appended in place, never replaced.
     */
    private List<DataListBean> teamDataList;
    private TeamItemAdapter teamItemAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_invite_friend, container, false);
        // Binding must come before initView, which uses the bound views right away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        setListener();
        // Runs before the permission request; it configures the list and sends the first team
        // request.
        getInviteFriendData();
        // Below API 23, permissions are granted at install time, so the grant callback is called
        // directly.
        if (Build.VERSION.SDK_INT >= 23) {
            checkPmsLocation();
        } else {
            pmsLocationSuccess();
        }
    }

    private void setListener() {
        xRVTeam.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh empties the shown list at once and reloads page 1 of the current
                // tab.
                if (teamDataList != null) {
                    teamDataList.clear();
                }
                if (teamItemAdapter != null) {
                    teamItemAdapter.notifyDataSetChanged();
                }
                currentTeamIndex = 1;
                getTeamData();
                // Turns load-more back on after setNoMore(true) disabled it at the last page.
                xRVTeam.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // Example: with maxTeamIndex 3 and page 3 shown, the index becomes 4, no request
                // is sent and the footer shows no more; the index is not stepped back, so later
                // load-more calls keep returning here until a refresh or tab change resets it.
                currentTeamIndex++;
                if (currentTeamIndex > maxTeamIndex) {
                    xRVTeam.setNoMore(true);
                    return;
                }
                getTeamData();
            }
        });
    }

    /**
     * The local step comes first because it also sets up the list's layout manager before
     * getFirstTeamData sends the first request.
     */
    private void getInviteFriendData() {
        getInviteFriendFormLocal();
        getInviteFriendFormServer();
    }

    private void getInviteFriendFormServer() {
        getFirstTeamData();
    }

    private void getTeamData() {
        // Builds the JSON body for one page of the current tab; type, nowPage and pageCount are
        // sent as strings.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "mysubordinatelist");
        map.put("uid", userId);
        map.put("type", String.valueOf(currentTeamType));
        map.put("nowPage", String.valueOf(currentTeamIndex));
        map.put("pageCount", String.valueOf(TEAM_LIST_PAGE_COUNT));
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // Undoes the step from onLoadMore so the next load-more asks for the same page
                // again; page 1 is never lowered.
                if (currentTeamIndex > 1) currentTeamIndex--;
                // xRVTeam is null once the view is unbound, so a reply that arrives after
                // onDestroyView stops here.
                if (xRVTeam == null) return;
                // Both indicators are ended because the same request serves pull-to-refresh and
                // load-more.
                xRVTeam.refreshComplete();
                xRVTeam.loadMoreComplete();
            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Same guard against a reply that arrives after the view is gone.
                if (xRVTeam == null) return;
                xRVTeam.refreshComplete();
                xRVTeam.loadMoreComplete();
                if (bean != null) {
                    setTeamData(bean);
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Same rollback and indicator reset as onFailure, for replies this callback
                // receives as errors.
                if (currentTeamIndex > 1) currentTeamIndex--;
                if (xRVTeam == null) return;
                xRVTeam.refreshComplete();
                xRVTeam.loadMoreComplete();
            }
        });
    }

    private void setTeamData(ResultBean bean) {
        // parseInt throws NumberFormatException if totalPage is null or not a number.
        maxTeamIndex = Integer.parseInt(bean.getTotalPage());
        // Page 1 replaces whatever is shown, including rows that arrived after a refresh or tab
        // switch cleared the list.
        if (currentTeamIndex == 1) {
            if (teamDataList != null && teamItemAdapter != null) {
                teamDataList.clear();
                teamItemAdapter.notifyDataSetChanged();
            }
        }
        List<DataListBean> mList = bean.getDataList();
        // An empty or missing page marks the end of the list.
        if (mList != null && !mList.isEmpty()) {
            xRVTeam.setNoMore(false);
            if (teamDataList == null) {
                teamDataList = new ArrayList<>();
            }
            teamDataList.addAll(mList);
            // The adapter is attached once; later pages only notify it that the shared list has
            // grown.
            if (teamItemAdapter == null) {
                teamItemAdapter = new TeamItemAdapter(getContext(), R.layout.item_team, teamDataList, new TeamItemAdapter.TeamItemAdapterCallback() {
                    @Override
                    public void onMore(int pos) {

                    }
                });
                xRVTeam.setAdapter(teamItemAdapter);
            } else {
                teamItemAdapter.notifyDataSetChanged();
            }
        } else {
            xRVTeam.setNoMore(true);
        }
    }

    private void getInviteFriendFormLocal() {
        // Reads the hosting activity's intent; if it carries no extras, qrcode stays null and the
        // button keeps the state from its layout.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            qrcode = bundle.getString("qrcode", null);
            if (!TextUtils.isEmpty(qrcode)) {
                PicassoUtil.setImag(getContext(), qrcode, ivInvite);
                btInvite.setEnabled(true);
            } else {
                btInvite.setEnabled(false);
            }
        }
        xRVTeam.setRefreshProgressStyle(22);
        xRVTeam.setLoadingMoreProgressStyle(4);
        xRVTeam.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // A one-column grid gives a plain vertical list.
        xRVTeam.setLayoutManager(new GridLayoutManager(getContext(), 1));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound views are null, which is why the request callbacks check xRVTeam.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_invite, R.id.bt_invite, R.id.bt_firstTeam, R.id.bt_secondTeam})
    public void onViewClicked(View view) {
        // Dispatches the four views that the generated binding wires to this method.
        switch (view.getId()) {
            case R.id.iv_invite:
                inviteImage();
                break;
            case R.id.bt_invite:
                invite();
                break;
            case R.id.bt_firstTeam:
                firstTeam();
                break;
            case R.id.bt_secondTeam:
                secondTeam();
                break;
        }
    }

    /**
     * 查看二维码
     */
    private void inviteImage() {
        if (!TextUtils.isEmpty(qrcode))
            showImage(ivInvite, qrcode);
    }

    /**
     * Opens a full-screen viewer that starts from imageView; the loader below supplies the picture
     * and, when the image is saved, a file.
     */
    private void showImage(ImageView imageView, String qrcode) {
        new XPopup.Builder(getContext())
                .asImageViewer(imageView, qrcode, new XPopupImageLoader() {
                    @RequiresApi(api = 17)
                    @Override
                    public void loadImage(int position, @NonNull Object url, @NonNull ImageView imageView) {
                        // Paths that do not start with http get the image base URL prepended; http
                        // and https URLs are used as they are.
                        String path = (String) url;
                        // glide加载
                        GlideUtils.getInstance().glideLoad(InviteFriendFra.this.getActivity(), !path.startsWith("http") ? Url.BASE_URL_IMAGE + path : path, imageView, new RequestOptions());
                    }

                    @Override
                    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
                        // Downloads the image synchronously with Picasso's get, saves it under a
                        // timestamp name, then returns a File built from that same timestamp.
                        Bitmap bitmap = null;
                        long date = 0;
                        try {
                            bitmap = Picasso.with(context).load(uri.toString()).get();
                            // One timestamp names both the saved file and the returned path.
                            date = System.currentTimeMillis();
                            BitmapUtil.saveBitmap(mContext, bitmap, date + ".jpg");
                        } catch (Exception e) {
                            // 如果没有读写权限
                            return null;
                        }
                        // 兼容部分手机
                        String path = "";
                        // The brand check only picks the folder of the returned path. If loading
                        // or saving threw, no file is returned.
                        if (Build.BRAND.equals("Xiaomi")) {
                            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + date + ".jpg"; // 小米手机
                        } else {
                            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + date + ".jpg";
                        }
                        return new File(path);
                    }
                })
                .show();
    }

    /**
     * 获取二级团队数据
     */
    private void secondTeam() {
        // Acts only while the first tab is shown, so tapping the tab that is already selected does
        // not reload it.
        if (this.currentTeamType == 0) {
            getSecondTeamData();
        }
    }

    private void getSecondTeamData() {
        // The type is set before the request so getTeamData sends type 1; the selected state and
        // bold text mark the active tab.
        this.currentTeamType = 1;
        btFirstTeam.setSelected(false);
        btFirstTeam.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        btSecondTeam.setSelected(true);
        btSecondTeam.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Clears old rows at once so the other tab's data is not shown while page 1 loads.
        if (teamDataList != null) {
            teamDataList.clear();
        }
        if (teamItemAdapter != null) {
            teamItemAdapter.notifyDataSetChanged();
        }
        currentTeamIndex = 1;
        getTeamData();
    }

    /**
     * 获取一级团队数据
     */
    private void firstTeam() {
        if (this.currentTeamType == 1) {
            getFirstTeamData();
        }
    }

    /**
     * Also runs at startup through getInviteFriendFormServer, which selects the first tab for the
     * first load.
     */
    private void getFirstTeamData() {
        this.currentTeamType = 0;
        btFirstTeam.setSelected(true);
        btFirstTeam.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        btSecondTeam.setSelected(false);
        btSecondTeam.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        if (teamDataList != null) {
            teamDataList.clear();
        }
        if (teamItemAdapter != null) {
            teamItemAdapter.notifyDataSetChanged();
        }
        currentTeamIndex = 1;
        getTeamData();
    }

    /**
     * 邀请好友
     */
    private void invite() {
        // Sharing is offered only after a QR code has been read.
        if (!TextUtils.isEmpty(qrcode)) {
            if (sharePop == null) {
                sharePop = new SharePop(getActivity());
            }
            sharePop.showAtLocation(btInvite, Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
            // Dims the activity window while the popup is up; the popup's dismiss listener
            // restores full opacity.
            backgroundAlpha(0.3f);
        } else {
            Toast.makeText(act, "暂未生成分享码", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Bottom sheet of share targets. Its share views call the fragment's onClick; cancel, a tap
     * above the share row or an outside touch closes it.
     */
    public class SharePop extends PopupWindow {
        @BindView(R.id.tv_share_wx)
        TextView tvShareWx;
        @BindView(R.id.tv_share_pyq)
        TextView tvSharePyq;
        @BindView(R.id.tv_share_qq)
        TextView tvShareQq;
        @BindView(R.id.tv_share_sj)
        TextView tvShareSj;
        @BindView(R.id.tv_share_xj)
        TextView tvShareXj;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.linear_share)
        LinearLayout linearShare;

        public SharePop(Activity activity) {
            super(activity);
            View view =
                    ((LayoutInflater) activity
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                            .inflate(R.layout.layout_pop_share, null);
            // Must run before the listeners below, which use the bound fields.
            ButterKnife.bind(this, view);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Routed to the fragment's onClick, which needs sharePop to be set; invite assigns it
            // before the popup is shown.
            tvSharePyq.setOnClickListener(InviteFriendFra.this);
            tvShareWx.setOnClickListener(InviteFriendFra.this);
            tvShareQq.setOnClickListener(InviteFriendFra.this);
            // Only three of the five share views stay visible.
            tvShareXj.setVisibility(View.GONE);
            tvShareSj.setVisibility(View.GONE);


            this.setContentView(view);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            // Outside touches and focus let a tap outside the window close it.
            this.setOutsideTouchable(true);
            this.setFocusable(true);
            this.setBackgroundDrawable(new BitmapDrawable());
            this.setOnDismissListener(new poponDismissListener());
            this.setAnimationStyle(R.style.AnimBottom);
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Top edge of the share row within the content view; a finger lifted above it
                    // closes the popup. Example: with top 200, lifting at y 150 dismisses and
                    // lifting at y 250 does not. Returning true consumes every touch on the
                    // content view.
                    int height = view.findViewById(R.id.linear_share).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });

        }

    }


    @Override
    public void onClick(View v) {
        // Handles only the popup's share views; each target gets the same link and title built
        // from userId and the app name, and the popup is closed afterwards, except for WEIXIN,
        // where it closes first.
        switch (v.getId()) {
            case R.id.tv_share_pyq:
//                分享到朋友圈
                ShareUtil.getInstance().share(act, "http://invite.example/#/?id=" + userId, "快来扫码加入 " + getResources().getString(R.string.app_name), SHARE_MEDIA.WEIXIN_CIRCLE);
                sharePop.dismiss();
                break;
            case R.id.tv_share_wx:
//                分享到微信好友
                sharePop.dismiss();
                ShareUtil.getInstance().share(act, "http://invite.example/#/?id=" + userId, "快来扫码加入 " + getResources().getString(R.string.app_name), SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_share_qq:
//                分享到QQ好友
                ShareUtil.getInstance().share(act, "http://invite.example/#/?id=" + userId, "快来扫码加入 " + getResources().getString(R.string.app_name), SHARE_MEDIA.QQ);
                sharePop.dismiss();
                break;
        }
    }

    private void checkPmsLocation() {
        // Request code 1003 ties this request to pmsLocationSuccess through the generated proxy.
        MPermissions.requestPermissions(InviteFriendFra.this, 1003, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @PermissionGrant(1003)
    public void pmsLocationSuccess() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the result lets MPermissions call the annotated grant method when the user
        // answers.
        MPermissions.onRequestPermissionsResult(InviteFriendFra.this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, so every view in the activity is
        // affected, not just this fragment.
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // 此处设置显示透明度
            backgroundAlpha(1f);
        }

    }
}
