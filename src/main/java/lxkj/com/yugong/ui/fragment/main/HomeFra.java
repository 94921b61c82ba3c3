/*
 * Builds the home screen: a two-tab pager of child fragments, a clickable header background image,
 * a scrolling system-message marquee and shortcut buttons that open other screens. initView wires
 * the views and starts a background thread that loads and sorts the city list from assets into the
 * shared static citys list. It then fires the homePage, system-message and version requests. Each
 * request posts a "cmd" map to the same server URL and acts only in onSuccess; the other callbacks
 * are empty. onResume reapplies the status bar style and refreshes the city label, user profile
 * fields and message counts each time the fragment resumes.
 */
package lxkj.com.yugong.ui.fragment.main;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.gyf.barlibrary.ImmersionBar;
import com.sunfusheng.marqueeview.MarqueeView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.AppConsts;
import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.MFragmentStatePagerAdapter;
import lxkj.com.yugong.bean.DataObjectBean;
import lxkj.com.yugong.bean.MessageNumBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.city.CityBean;
import lxkj.com.yugong.city.PinyinUtil;
import lxkj.com.yugong.http.BaseCallback;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.CachableFrg;
import lxkj.com.yugong.ui.fragment.WebFra;
import lxkj.com.yugong.ui.fragment._message.MessageFra;
import lxkj.com.yugong.ui.fragment.advance.AdvanceFra;
import lxkj.com.yugong.ui.fragment.home.HomeGzFra;
import lxkj.com.yugong.ui.fragment.home.HomeHelpFra;
import lxkj.com.yugong.ui.fragment.home.SelectCityFra;
import lxkj.com.yugong.ui.fragment.login.LoginFra;
import lxkj.com.yugong.ui.fragment.search.SearchFra;
import lxkj.com.yugong.ui.fragment.skill.SkillFra;
import lxkj.com.yugong.ui.fragment.space.SpaceFra;
import lxkj.com.yugong.ui.fragment.task.TaskFra;
import lxkj.com.yugong.utils.AppUtils;
import lxkj.com.yugong.utils.PicassoUtil;
import lxkj.com.yugong.utils.SharePrefUtil;
import lxkj.com.yugong.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class HomeFra extends CachableFrg implements View.OnClickListener{


    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.activity_main)
    CoordinatorLayout activityMain;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.tvRwk)
    TextView tvRwk;
    @BindView(R.id.tvJnk)
    TextView tvJnk;
    @BindView(R.id.tvKj)
    TextView tvKj;
    @BindView(R.id.tvJj)
    TextView tvJj;
    @BindView(R.id.ivHomeBg)
    ImageView ivHomeBg;
    @BindView(R.id.ivToTop)
    ImageView ivToTop;

    Unbinder unbinder;


    /**
     * Child pages in tab order. Index 0 pairs with titles[0] and index 1 with titles[1], so the
     * two must stay in step.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Static, so the sorted city list outlives this fragment and can be read from other classes.
     * It is cleared and refilled on a worker thread each time initView runs.
     */
    public static List<CityBean> citys=new ArrayList<>();
    /**
     * Download address from the latest checkUpdate response. updata reads it, so it must be set
     * before updata is called.
     */
    private String updataAddress;
    /**
     * Link for the header image, set only when homePage returns an image. It stays null until
     * then, and the ivHomeBg click passes whatever it holds.
     */
    private String url;

    @Override
    protected int rootLayout() {


        return R.layout.fra_home;
    }



    @Override
    protected void initView() {
        String[] titles = new String[]{"关注","公益求助"};
        HomeGzFra homeGzFra=new HomeGzFra();
        HomeHelpFra homeHelpFra=new HomeHelpFra();
        fragments.add(homeGzFra);
        fragments.add(homeHelpFra);
        tab.setTabMode(XTabLayout.MODE_FIXED);
        MFragmentStatePagerAdapter mFragmentStatePagerAdapter = new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(mFragmentStatePagerAdapter);
        tab.setupWithViewPager(viewPager);
        tvRwk.setOnClickListener(this);
        tvJnk.setOnClickListener(this);
        tvKj.setOnClickListener(this);
        tvJj.setOnClickListener(this);
        tvCity.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        ivToTop.setOnClickListener(this);
        ivHomeBg.setOnClickListener(this);
        // AppConsts.city is a shared static value. onResume sets the label again, so a change made
        // while another screen was open shows on return.
        tvCity.setText(AppConsts.city);
        //启动异步线程解析数据，重新建立数组
        new Thread(){
            @Override
            public void run() {
                initCityData();
            }
        }.start();
        // The three requests are independent, and their callbacks can arrive in any order.
        // getsysmessage sends nothing when userId is empty.
        homePage();
        getsysmessage();
        getVersionData();

        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {

                // Without a userId the marquee tap opens login instead of the message list. The
                // tapped position and text are ignored.
                if (StringUtil.isEmpty(userId)) {

                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);

                } else {
                    ActivitySwitcher.startFragment(getActivity(), MessageFra.class);
                }

            }
        });
    }

    //解析城市数据，加入城市数组并排序
    private void initCityData() {
        // Clearing first keeps repeated initView calls from adding duplicate entries.
        citys.clear();
        JsonParser parser = new JsonParser();
        // Each array element is mapped to a CityBean by Gson, which matches JSON keys to the
        // bean's field names.
        JsonArray jsonArray = parser.parse(getJson("allcity.json",getContext())).getAsJsonArray();
        Gson gson = new Gson();
        for (JsonElement cityBean: jsonArray){
            CityBean cityBean1 = gson.fromJson(cityBean, CityBean.class);
            citys.add(cityBean1);
        }
        // Sorts by first pinyin letter only. Collections.sort is stable, so cities that share a
        // letter keep their file order; for example, two "B" cities stay as listed.
        Collections.sort(citys, new CityComparator());
    }

    //读取 assets 中的城市数据。
    public String getJson(String fileName, Context context){
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }


    /**
     * Orders cities by the first letter PinyinUtil returns for each name, compared with
     * String.compareTo. For example, first letters "A" and "C" give a negative result, so the A
     * city sorts first; two names with the same letter compare as equal.
     */
    private class CityComparator implements Comparator<CityBean>{

        @Override
        public int compare(CityBean cityBean, CityBean t1) {

            String n1= PinyinUtil.getFirstLetter(cityBean.getCitysName());
            String n2= PinyinUtil.getFirstLetter(t1.getCitysName());
            return n1.compareTo(n2);
        }
    }

    /**
     * Skips the request when userId is empty. Otherwise it sends uid plus the "code" value saved
     * in shared preferences (an empty string if unset). It then copies the nickname, user type and
     * the auth, pay-password and advanced flags into AppConsts statics.
     */
    private void getUserData() {

        if (StringUtil.isEmpty(userId)) {

            return ;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getmemberinformation");
        params.put("uid", userId);
        params.put("code", SharePrefUtil.getString(getContext(),"code",""));
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new BaseCallback<ResultBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                AppConsts.username=resultBean.getDataobject().getNickname();
                AppConsts.usertype=resultBean.getDataobject().getUsertype();
                AppConsts.isauth=resultBean.getDataobject().getIsauth();
                AppConsts.ispayword=resultBean.getDataobject().getIspayword();
                AppConsts.isadvanced=resultBean.getDataobject().getIsadvanced();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Needs no user. It stores the link and loads the image into ivHomeBg only when the response
     * has both a data object and an image. A response without an image leaves the current image
     * and url untouched.
     */
    private void homePage(){

        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "homePage");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new BaseCallback<ResultBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                if(result.getDataobject()!=null&&result.getDataobject().image!=null){
                    url=result.getDataobject().url;
                    PicassoUtil.setImag(getContext(), result.getDataobject().image, ivHomeBg);
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * When userId is set, fetches counts and posts them on the default EventBus as one
     * MessageNumBean built from zancommcount, shencount and allcount. This fragment does not
     * display the counts itself.
     */
    private void getMessageCount() {

        if (StringUtil.isEmpty(userId)) {

            return ;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getcirclesmesscount");
        params.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new BaseCallback<ResultBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                DataObjectBean _bean = result.getDataobject();

                EventBus.getDefault().post(new MessageNumBean(_bean.zancommcount, _bean.shencount, _bean.allcount));
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Collects the title of each returned item, in list order, and starts the marquee scrolling
     * them with bottom-in and top-out animations. A null list leaves the marquee unchanged.
     */
    private void getsysmessage(){
        if (StringUtil.isEmpty(userId)) {

            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getsysmessage");
        params.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new BaseCallback<ResultBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                if (resultBean.getDataList()!=null){

                    List<String> data=new ArrayList<>();
                    for (int i=0;i<resultBean.getDataList().size();i++){

                        data.add(resultBean.getDataList().get(i).title);

                    }
                    marqueeView.startWithList(data,R.anim.anim_bottom_in,R.anim.anim_top_out);
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });

    }

    /**
     * Compares the server's num with the installed version code. For example, num "12" against
     * installed 11 stores the apk URL and starts a download, while a num of 11 or lower does
     * nothing. A null num returns early, and num must be a decimal integer string for
     * Integer.parseInt.
     */
    private void getVersionData() {

        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "checkUpdate");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new BaseCallback<ResultBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                if (result.dataobject.getNum() == null) return;
                int versionNumber = Integer.parseInt(result.dataobject.getNum());
                if (versionNumber > AppUtils.getVersionCode(getContext())) {
                    updataAddress = result.dataobject.getApkurl();
                    updata();

                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Acts only when the address is non-empty. It then starts a download through
     * AllenVersionChecker with a dialog built from the title and content and a progress
     * notification. The separate downloading dialog is turned off.
     */
    private void  updata(){

        if (!TextUtils.isEmpty(updataAddress)) {
            AllenVersionChecker.getInstance()
                    .downloadOnly(
                            UIData.create().setDownloadUrl(updataAddress).setTitle("提示").setContent("是否立即更新"))
                    .setNotificationBuilder(NotificationBuilder.create()
                            .setRingtone(true)
                            .setIcon(R.mipmap.logo)
                            .setTicker("版本更新")
                            .setContentTitle("版本更新")
                            .setContentText("正在下载....")
                    ).setShowDownloadingDialog(false)
                    .executeMission(getContext());

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The status bar style is reapplied on every resume, so it is restored whenever this
        // fragment returns to the foreground.
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar.statusBarColor(R.color.appBlue);//状态栏颜色
        mImmersionBar.statusBarDarkFont(false);//状态栏字体是深色，false为白色
        mImmersionBar.init();

        tvCity.setText(AppConsts.city);
        // Both calls return early when userId is empty, so resuming without a user sends no
        // request.
        getUserData();
        getMessageCount();
    }





    @Override
    public void onClick(View view) {

        // A new bundle is made per click. Only the search and header-image branches put extras
        // into it.
        Bundle bundle=new Bundle();
        switch (view.getId()) {
            case R.id.tvCity:
                ActivitySwitcher.startFragment(getActivity(), SelectCityFra.class);
                break;
            case R.id.llSearch:
                //搜索
                bundle.putInt("type",1);
                ActivitySwitcher.startFragment(getActivity(), SearchFra.class,bundle);
                break;
            case R.id.tvRwk:
                //任务
                ActivitySwitcher.startFragment(getActivity(), TaskFra.class);
                break;
            case R.id.tvJnk:
                //技能库
                ActivitySwitcher.startFragment(getActivity(), SkillFra.class);
                break;
            case R.id.tvKj:
                //空间
                ActivitySwitcher.startFragment(getActivity(), SpaceFra.class);
                break;
            case R.id.tvJj:
                //进阶
                ActivitySwitcher.startFragment(getActivity(), AdvanceFra.class);
                break;
            case R.id.ivToTop:

                // The scroll to top is not done here. An event is sent through eventCenter for
                // whichever component handles EVT_HOMETOTOP.
                eventCenter.sendType(EventCenter.EventType.EVT_HOMETOTOP);

                break;
            case R.id.ivHomeBg:

                // url comes from homePage and is still null if that request has not yet returned
                // an image. The title is passed as an empty string.
                bundle.putString("url",url);
                bundle.putString("title","");
                ActivitySwitcher.startFragment(getActivity(), WebFra.class,bundle);
                break;
            default:
                break;
        }

    }


}
