package lxkj.com.yugong.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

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
    }

    public String getTitleName() {
        return "";
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
    }
}
