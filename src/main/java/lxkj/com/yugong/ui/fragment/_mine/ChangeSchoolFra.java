/*
 * Lets the user pick a school. The full list is fetched once from the server, and the text field
 * filters it by substring as the user types. allSchoolList keeps everything the server sent, while
 * filterSchool rebuilds schoolList from it and the adapter shows the result. Filtering runs on
 * each edit and again when the server reply arrives, so text typed before the reply still applies.
 * A row tap and the submit button both end in handIn, which posts the chosen name on EventBus and
 * closes the screen.
 */
package lxkj.com.yugong.ui.fragment._mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.actlink.NaviLeftListener;
import lxkj.com.yugong.adapter.SchoolItemAdapter;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.utils.ListUtil;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择学校
 * <p>
 * Lists the schools the server knows, narrowed by the text typed above them. Tapping a school, or
 * submitting the typed name, posts it back with requestCode 1003 under "school".
 */
public class ChangeSchoolFra extends TitleFragment implements NaviLeftListener {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.lv_school)
    ListView lvSchool;
    @BindView(R.id.bt_handIn)
    Button btHandIn;
    Unbinder unbinder;

    /**
     * Every school from the server; schoolList holds the ones whose name contains the typed text.
     */
    private List<DataListBean> allSchoolList = new ArrayList<>();
    private List<DataListBean> schoolList = new ArrayList<>();
    private SchoolItemAdapter schoolItemAdapter;

    @Override
    public String getTitleName() {
        return "学校";
    }

    /**
     * Hides the keyboard so it does not stay up after leaving, then returns false.
     */
    @Override
    public boolean onLeftClicked() {
        hideKeyboard();
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_change_school, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        schoolItemAdapter = new SchoolItemAdapter(getContext(), R.layout.item_school, schoolList);
        lvSchool.setAdapter(schoolItemAdapter);
        lvSchool.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the filtered schoolList, which is what the list view shows.
                handIn(schoolList.get(position).getName());
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a non-blank name can be submitted.
                btHandIn.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
                // Filtering runs on every keystroke with the trimmed text, so leading or trailing
                // spaces do not change the match.
                filterSchool(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        getSchoolList();
    }

    private void getSchoolList() {
        Map<String, Object> params = new HashMap<>();
        // Only the command is sent, and the whole list arrives in one reply.
        params.put("cmd", "getschoollist");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The old list is dropped first, so a later reply replaces the schools rather than
                // adding to them.
                allSchoolList.clear();
                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    allSchoolList.addAll(resultBean.getDataList());
                }
                // Unbinding sets etContent to null. If the view is gone, the list is stored but
                // not shown.
                if (etContent == null) {
                    return;
                }
                // Applies whatever the user typed while the request was pending.
                filterSchool(etContent.getText().toString().trim());
            }

            // A failed request leaves the list as it was, which is empty on the first load.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Shows the schools whose name contains key; an empty key shows them all.
     */
    private void filterSchool(String key) {
        schoolList.clear();
        for (DataListBean bean : allSchoolList) {
            // contains is an exact, case-sensitive substring test. For example, the key "A" keeps
            // "A School" but not "a school". A school with a null name is listed only when the key
            // is empty.
            if (TextUtils.isEmpty(key) || (bean.getName() != null && bean.getName().contains(key))) {
                schoolList.add(bean);
            }
        }
        schoolItemAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.bt_handIn)
    public void onViewClicked() {
        // Submits the trimmed text, which does not have to match any listed school.
        handIn(etContent.getText().toString().trim());
    }

    private void handIn(String school) {
        // An empty name is ignored, so nothing is posted and the screen stays open.
        if (TextUtils.isEmpty(school)) {
            return;
        }
        Bundle bundle = new Bundle();
        // 1003 tags the school result for EventBus subscribers.
        bundle.putInt("requestCode", 1003);
        bundle.putString("school", school);
        EventBus.getDefault().post(bundle);

        hideKeyboard();
        // The keyboard is hidden before finishing so it does not stay up after the screen closes.
        ActivitySwitcher.finishDown(act);
    }

    private void hideKeyboard() {
        // With nothing focused, there is no keyboard to hide.
        View view = act.getCurrentFocus();
        if (null != view) {
            InputMethodManager manager = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. A late list reply then sees etContent as null.
        unbinder.unbind();
    }
}
