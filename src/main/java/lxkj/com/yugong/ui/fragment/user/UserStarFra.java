/*
 * Shows one user's grade and score. When the view is created, it reads the user id auid from the
 * host activity's intent extras and then posts getmemberinformation with that id and a stored code
 * value. A reply with data fills the grade and score views. The local read has to come before the
 * server call, since the request uses auid.
 */
package lxkj.com.yugong.ui.fragment.user;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataObjectBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.utils.SharePrefUtil;

import okhttp3.Request;
import okhttp3.Response;

public class UserStarFra extends TitleFragment {
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_score)
    TextView tvScore;

    /**
     * auid stays null when the intent has no extras or no auid entry, and the request then sends a
     * null uid.
     */
    private String auid;
    Unbinder unbinder;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_user_star, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        //获取用户状态
        getUserStarData();

    }

    private void getUserStarData() {
       // The order matters: getUserStarFormLocal sets auid, which getUserData puts in the request.
       getUserStarFormLocal();
       getUserStarFormServer();
    }

    private void getUserStarFormServer() {
        getUserData();
    }

    private void getUserData() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getmemberinformation");
        map.put("uid", auid);
        // The code comes from shared preferences and is an empty string if it was never stored.
        map.put("code",SharePrefUtil.getString(getContext(), "code", ""));
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onSuccess(Response response, ResultBean obj) {
                // The reply can arrive after unbind has nulled the views, so it is applied only
                // while both are still bound.
                if (obj != null && tvGrade != null && tvScore != null) {
                    setUserData(obj);
                }

            }
            @Override
            public void onError(Response response, int code, Exception e) {
            }
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setUserData(ResultBean obj) {
        DataObjectBean dataobject = obj.getDataobject();
        if (dataobject != null) {
            String gradeObj = dataobject.getGrade();
            if (!TextUtils.isEmpty(gradeObj)) {
                tvGrade.setText(gradeObj);
            }
            String integralObj = dataobject.getIntegral();
            if (!TextUtils.isEmpty(integralObj)) {
                tvScore.setText(integralObj);
            }
        }

    }

    private void getUserStarFormLocal() {
        // getActivity() is called from onCreateView, while the fragment is attached, so the host's
        // intent is available.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle!=null) {
             auid= bundle.getString("auid",null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // An empty title is returned, so this screen shows no title text.
        return "";
    }
}
