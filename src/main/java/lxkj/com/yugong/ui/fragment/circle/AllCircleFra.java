/*
 * Builds a screen of circle categories. When the view is created it asks the server once for the
 * category list. It then creates one ClassifyListFra page and one text-only tab per category, and
 * links the vertical tab strip to a ViewPager. Pages and tabs are added in the same loop, so tab i
 * always belongs to page i and to category i. Nothing is built unless the request succeeds with a
 * non-empty list, and on error the screen stays empty.
 */
package lxkj.com.yugong.ui.fragment.circle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.circle.adapter.TypesPagerAdapter;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.view.NoTouchViewPager;
import lxkj.com.yugong.view.OnlyTextTab;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;

import okhttp3.Response;

public class AllCircleFra extends TitleFragment {
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.page_tab_layout)
    PageNavigationView pageTabLayout;
    @BindView(R.id.view_pager)
    NoTouchViewPager viewPager;

    TypesPagerAdapter adapter;

    private NavigationController controller;

    /**
     * Holds the categories in the order the server returned them. It is filled only in the success
     * callback.
     */
    private List<DataListBean> listBeans;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_circle_all, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The list is created before the request, so the callback always has a list to append to.
        listBeans = new ArrayList<>();
        getProductCategory();

    }


    //获取圈子分类
    private void getProductCategory() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getcirclesclass");
        // The SpotsCallBack runs after the request returns, which may be after this fragment's
        // view was destroyed.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // A null pageTabLayout means the unbind in onDestroyView has already run, so
                // nothing is built.
                if (pageTabLayout != null && !ListUtil.isEmpty(resultBean.getDataList())) {
                    listBeans.addAll(resultBean.getDataList());

                    PageNavigationView.CustomBuilder builder = pageTabLayout.custom();

                    ArrayList<Fragment> list = new ArrayList<>();
                    for (int i = 0; i < listBeans.size(); i++) {
                        ClassifyListFra fra = new ClassifyListFra();
                        Bundle bundle = new Bundle();
                        // Each page learns its category only through the "classid" argument, taken
                        // from firstid. The tab label comes from firstname of the same entry.
                        bundle.putString("classid", listBeans.get(i).firstid);
                        fra.setArguments(bundle);
                        list.add(fra);

                        builder.addItem(new OnlyTextTab(getActivity(), listBeans.get(i).firstname));
                    }


                    // The child fragment manager is used because the pages live inside this
                    // fragment.
                    adapter = new TypesPagerAdapter(getChildFragmentManager(), list);
                    viewPager.setAdapter(adapter);

                    // The controller exists only after build. setupWithViewPager runs after the
                    // pager already has its adapter, so tabs and pages are linked to the same page
                    // set.
                    controller = builder.enableVerticalLayout().build();

                    controller.setupWithViewPager(viewPager);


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
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Title string handed to the TitleFragment base class.
        return "全部圈子";
    }
}
