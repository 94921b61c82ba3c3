/*
 * Hosts two swipeable pages, MyCreateCircleFra and MyPushTieFra, switched by two tab buttons, and
 * shows count badges over those tabs. The type field holds the selected page index and is kept in
 * step from both sides: button clicks set it and move the pager, swipes set it in onPageSelected,
 * and both paths end in setState. setState restyles the buttons and requests the counts again; the
 * reply is posted on EventBus and comes back to onGetMessage on the main thread, which fills the
 * badges. EventBus registration in initView is undone in onDestroy, and the view bindings are
 * released in onDestroyView.
 */
package lxkj.com.yugong.ui.fragment.circle;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataObjectBean;
import lxkj.com.yugong.bean.MessageNumBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.http.BaseCallback;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.search.SearchFra;
import lxkj.com.yugong.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的圈子（创建的圈子和发布的帖子两页）
 *
 */
public class MyCircleFra extends TitleFragment {

    @BindView(R.id.btnCj)
    Button btnCj;
    @BindView(R.id.btnFb)
    Button btnFb;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Selected tab: 0 means btnCj and page 0, and 1 means btnFb and page 1; it doubles as the
     * pager index.
     */
    private int type = 0;
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.tvFbNum)
    TextView tvFbNum;
    @BindView(R.id.tvCjNum)
    TextView tvCjNum;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_my_circle, container, false);

        // Bind before initView, which uses the bound views straight away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    protected void initView() {
        act.hindNaviBar();
        // Registered here so the onGetMessage subscriber receives the counts posted by
        // getMessageCount.
        EventBus.getDefault().register(this);
        btnCj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard skips work when this tab is already selected. A real switch from 1
                // calls setState here and again from onPageSelected when setCurrentItem moves the
                // pager, so the counts are requested twice.
                if (type != 0) {
                    type = 0;
                    setState();
                    viewPager.setCurrentItem(type);
                }
            }
        });
        btnFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type != 1) {
                    type = 1;
                    setState();
                    viewPager.setCurrentItem(type);
                }
            }
        });

        setState();
        MyCreateCircleFra myCreateCircleFra = new MyCreateCircleFra();
        MyPushTieFra pushTieFra = new MyPushTieFra();
        fragments.add(myCreateCircleFra);
        fragments.add(pushTieFra);
        // The child fragment manager nests the pages in this fragment. Page order must match the
        // type values that setState handles.
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swipes update type too, so the buttons and the pager agree whichever one the
                // user touched.
                type = i;
                setState();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                act.finishSelf();
            }
        });

        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passes type 6 to SearchFra as shown; what the value selects is decided there.
                bundle.putInt("type", 6);
                ActivitySwitcher.startFragment(getActivity(), SearchFra.class, bundle);
            }
        });
    }

    /**
     * Serves the fixed fragments list by index; the count is 2, as built in initView.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int i) {
            return list.get(i);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    private void setState() {
        switch (type) {
            case 0:
                btnCj.setSelected(true);
                btnCj.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                btnFb.setSelected(false);
                btnFb.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 1:
                btnCj.setSelected(false);
                btnCj.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                btnFb.setSelected(true);
                btnFb.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
        }

        // Every state change, including the first one from initView, triggers a fresh count
        // request.
        getMessageCount();
    }

    private void getMessageCount() {
        // With no user id no request is made, and the badges keep whatever they last showed.
        if (StringUtil.isEmpty(userId)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getcirclesmesscount");
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                DataObjectBean dataobject = resultBean.getDataobject();
                // The counts are delivered through EventBus rather than set on the views here, and
                // the subscriber runs on the main thread. allcount is carried but not read by
                // onGetMessage.
                EventBus.getDefault().post(new MessageNumBean(dataobject.zancommcount, dataobject.shencount, dataobject.allcount));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageNumBean bean) {
        // shencount drives tvCjNum: null or "0" hides it, and any other string, such as "3", is
        // shown as is.
        if (bean.getShencount() == null || bean.getShencount().equals("0")) {
            tvCjNum.setVisibility(View.GONE);
        } else {
            tvCjNum.setText(bean.getShencount());
            tvCjNum.setVisibility(View.VISIBLE);
        }

        // zancommcount drives tvFbNum the same way: "0" hides it, and "12" shows 12.
        if (bean.getZancommcount() == null || bean.getZancommcount().equals("0")) {
            tvFbNum.setVisibility(View.GONE);
        } else {
            tvFbNum.setText(bean.getZancommcount());
            tvFbNum.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badges whenever the page comes back into view; on first show this adds to
        // the request already made from initView.
        getMessageCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; they are bound again if the view is recreated.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "我的圈子";
    }
}
