package lxkj.com.yugong.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;

import lxkj.com.yugong.AppConsts;
import lxkj.com.yugong.GlobalBeans;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.OkHttpHelper;
import lxkj.com.yugong.ui.activity.NaviActivity;
import lxkj.com.yugong.utils.SharePrefUtil;

/**
 * Base of the app's screens. {@link NaviActivity} shows {@link #getTitleName()} in its title bar;
 * {@code act} is that host, or null when the screen lives in another activity (the main tabs).
 */
public class TitleFragment extends Fragment implements EventCenter.EventListener {
    protected View rootView;
    protected Context mContext;
    protected NaviActivity act;
    protected EventCenter eventCenter;
    protected OkHttpHelper mOkHttpHelper;
    /** The logged-in user's id ("uid"), empty when nobody is logged in. */
    protected String userId;
    /** The logged-in user's phone number ("phone"). */
    protected String userPhone;
    /** The location sent with searches and publications: the app's default location. */
    protected String lng = AppConsts.DEFAULTLNG;
    protected String lat = AppConsts.DEFAULTLAT;
    /** The status bar's look, for screens that set it. */
    protected ImmersionBar mImmersionBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof NaviActivity) {
            act = (NaviActivity) context;
        }
        if (GlobalBeans.getSelf() == null) {
            GlobalBeans.initForMainUI(getActivity().getApplication());
        }
        eventCenter = GlobalBeans.getSelf().getEventCenter();
        mOkHttpHelper = OkHttpHelper.getInstance();
        userId = SharePrefUtil.getString(context, "uid", "");
        userPhone = SharePrefUtil.getString(context, "phone", "");
    }

    public String getTitleName() {
        return "";
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
    }
}
