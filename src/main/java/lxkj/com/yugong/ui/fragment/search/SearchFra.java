/*
 * Search entry screen where the user picks a search category, sees that category's recent
 * keywords, and starts a search. The numeric `type` (1 to 6) comes from the arguments and can be
 * changed through a dropdown popup. It drives the label in `tvType`, the history request, and
 * which result fragment `toSearch` opens. History is reloaded in `onResume` and after every
 * category change. At most 20 keywords are shown as tags, and tapping a tag searches it directly.
 */
package lxkj.com.yugong.ui.fragment.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.http.BaseCallback;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.search.adapter.GoodsFlowTagAdapter;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Request;
import okhttp3.Response;

public class SearchFra extends TitleFragment implements View.OnClickListener{

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.fl_history)
    FlowTagLayout flHistory;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    Unbinder unbinder;

    /**
     * Category code: 1 task, 2 skill, 3 space, 4 advance, 5 user, 6 circle, matching the labels in
     * `initView` and the branches in `toSearch`; any other value leaves the label unchanged and
     * makes `toSearch` do nothing.
     */
    private int type =1;
    PopupWindow mPopupWindow;
    GoodsFlowTagAdapter historyAdapter;
    /**
     * Holds every keyword from the last history response, while the tags show at most its first
     * 20; tag positions therefore index this list directly.
     */
    List<String> history;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_search, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        act.hindNaviBar();

        initView();
        return rootView;
    }

    private void initView(){
        // `Bundle.getInt` yields 0 when "type" is absent, which matches no case below.
        type = getArguments().getInt("type");
        switch (type){
            case 1:
                tvType.setText("任务");
                break;
            case 2:
                tvType.setText("技能");
                break;
            case 3:
                tvType.setText("空间");
                break;
            case 4:
                tvType.setText("进阶");
                break;
            case 5:
                tvType.setText("用户");
                break;
            case 6:
                tvType.setText("圈子");
                break;
        }

        // The query is trimmed before searching; a blank one shows a toast and the action is still
        // consumed.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if(!StringUtil.isEmpty(etSearch.getText().toString().trim())){
                        toSearch(etSearch.getText().toString().trim());
                    }else{
                        ToastUtil.show("搜索內容不能為空");
                    }
                    return true;
                }
                return false;
            }
        });

        historyAdapter = new GoodsFlowTagAdapter(getContext());
        history = new ArrayList<>();
        flHistory.setAdapter(historyAdapter);
        flHistory.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // Works because the displayed tags are a prefix of `history`, as noted above.
                toSearch(history.get(position));
            }
        });

        tvType.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        ivBack.setOnClickListener(this);

    }

    /**
     * Reloads history whenever the fragment resumes, for example on returning from a result
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        getHistoryKey();
    }

    /**
     * Every result fragment receives the keyword under "content"; `SearchCircleResultFra` reads
     * that key in `initView`.
     */
    private void toSearch(String searchKey){
        Bundle bundle = new Bundle();
        bundle.putString("content",searchKey);
        switch (type) {
            case 1:
                ActivitySwitcher.startFragment(act, SearchTaskResultFra.class,bundle);
                break;
            case 2:
                ActivitySwitcher.startFragment(act, SearchSkillResultFra.class,bundle);
                break;
            case 3:
                ActivitySwitcher.startFragment(act, SearchSpaceResultFra.class,bundle);
                break;
            case 4:
                ActivitySwitcher.startFragment(act, SearchAdvanceResultFra.class,bundle);
                break;
            case 5:
                ActivitySwitcher.startFragment(act, SearchUserResultFra.class,bundle);
                break;
            case 6:
                ActivitySwitcher.startFragment(act, SearchCircleResultFra.class,bundle);
                break;
        }
    }

    /**
     * Requests the saved keywords for the current `type`; this is called again after every
     * category change so the tags follow the selected category.
     */
    private void getHistoryKey() {
        Map<String,Object> params = new HashMap<>();
        params.put("cmd", "searchhistory");
        params.put("uid", userId);
        params.put("type",type);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The tags are emptied first, so a category with no history shows none instead of
                // the previous category's keywords.
                history.clear();
                historyAdapter.onlyAddAll(history);
                if(ListUtil.isEmpty(resultBean.getDataList())){
                    return;
                }
                for (int i=0;i<resultBean.getDataList().size();i++){
                    history.add(resultBean.getDataList().get(i).content);
                }
                // Example: 25 keywords come back; `history` keeps all 25, the tags show entries 0
                // to 19, and tapping tag 7 searches `history.get(7)`.
                if(history.size()>20){
                    historyAdapter.onlyAddAll(history.subList(0,20));
                }else{
                    historyAdapter.onlyAddAll(history);
                }
            }

            // Failures and errors are ignored, leaving the current tags as they are.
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

    /**
     * The content view is inflated and wired on every call, but the `PopupWindow` is built only
     * once, from the view inflated on the first call.
     */
    private void showPopupWindow() {
        //设置contentView
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_pop_search, null);
        contentView.findViewById(R.id.tvTask).setOnClickListener(this);
        contentView.findViewById(R.id.tvSkill).setOnClickListener(this);
        contentView.findViewById(R.id.tvSpace).setOnClickListener(this);
        contentView.findViewById(R.id.tvUser).setOnClickListener(this);
        contentView.findViewById(R.id.tvCircle).setOnClickListener(this);
        contentView.findViewById(R.id.tvAdvance).setOnClickListener(this);

        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(contentView,
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        }
        // Drops the category menu down under the category label.
        mPopupWindow.showAsDropDown(tvType);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                act.finishSelf();
                break;
            case R.id.ivDelete:
                etSearch.setText("");
                break;
            case R.id.tvType:
                showPopupWindow();
                break;
            case R.id.ivSearch:
                if(!StringUtil.isEmpty(etSearch.getText().toString().trim())){
                    toSearch(etSearch.getText().toString().trim());
                }else{
                    ToastUtil.show("搜索內容不能為空");
                }
                break;
            // Unlike `ivSearch`, this branch checks the untrimmed text and passes it on untrimmed,
            // with a different toast.
            case R.id.tvSearch:
                if (TextUtils.isEmpty(etSearch.getText())) {
                    ToastUtil.show("请输入搜索内容！");
                    return;
                }
                toSearch(etSearch.getText().toString());
                break;
            // Popup choices: each sets `type`, updates the label, closes the popup and reloads
            // history; `mPopupWindow` is non-null here because these views exist only inside it.
            // The popup maps `tvAdvance` to 4 and `tvUser` to 5.
            case R.id.tvTask:
                type =1;
                tvType.setText("任务");
                mPopupWindow.dismiss();
                getHistoryKey();
                break;
            case R.id.tvSkill:
                type =2;
                tvType.setText("技能");
                mPopupWindow.dismiss();
                getHistoryKey();
                break;
            case R.id.tvSpace:
                type =3;
                tvType.setText("空间");
                mPopupWindow.dismiss();
                getHistoryKey();
                break;
            case R.id.tvUser:
                type =5;
                tvType.setText("用户");
                mPopupWindow.dismiss();
                getHistoryKey();
                break;
            case R.id.tvCircle:
                type =6;
                tvType.setText("圈子");
                mPopupWindow.dismiss();
                getHistoryKey();
                break;
            case R.id.tvAdvance:
                type =4;
                tvType.setText("进阶");
                mPopupWindow.dismiss();
                getHistoryKey();
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "";
    }
}
