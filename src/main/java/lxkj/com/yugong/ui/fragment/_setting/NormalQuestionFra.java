/*
 * Shows the help questions list. On view creation it asks the server for the help list, appends
 * the returned entries to a list shared with the list adapter, and opens a popup with an entry's
 * title and content when the user taps it. Because the field list is the adapter's backing list,
 * list positions map directly to entries and later appends only need notifyDataSetChanged.
 */
package lxkj.com.yugong.ui.fragment._setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.NormalQuestionItemAdapter;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.view.MyListView;
import lxkj.com.yugong.view.NormalQuestionView;

import okhttp3.Request;
import okhttp3.Response;

public class NormalQuestionFra extends TitleFragment {
    /**
     * Created lazily on the first non-empty reply and handed to the adapter as its data, so both
     * see the same entries.
     */
    private List<DataListBean> normalQuestionArrayList;
    /**
     * Created on the first non-empty reply; later replies only notify it.
     */
    private NormalQuestionItemAdapter normalQuestionItemAdapter;
    @BindView(R.id.lv_question)
    MyListView lvQuestion;
    @BindView(R.id.sv_content)
    ScrollView svContent;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_normal_question, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "常见问题";
    }

    private void initView() {
        setListener();
        getNormalQuestionData();
    }

    private void setListener() {
        lvQuestion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter displays; taps can only happen
                // once that list holds entries.
                DataListBean question = normalQuestionArrayList.get(position);
                Log.e("[DataListBean]", "[Title]" + question.getTitle() + "[Content]" + question.getContent());
                showNormalQuestion(question.getTitle(), question.getContent());
            }
        });
    }


    /**
     * 显示常见问题对话框
     */
    private void showNormalQuestion(String title, String content) {
        // Each tap builds a fresh popup view from the layout with this question's title and
        // content.
        NormalQuestionView normalQuestionView = new NormalQuestionView(getContext(), title, content, R.layout.normal_question);
        // 使用自定义的Popup
        new XPopup.Builder(getContext()).asCustom(normalQuestionView).show();
    }

    /**
     * 获取常见问题数据
     */
    private void getNormalQuestionData() {
        getNormalQuestionFormLocal();
        getNormalQuestionFormServer();
    }

    private void getNormalQuestionFormServer() {
        Map<String, Object> params = new HashMap<>();
        // Only the command is sent; the reply's data list holds the questions.
        params.put("cmd", "gethelplist");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null result is ignored. onError does nothing and onFailure only runs the base
                // callback, so the list stays as it was.
                if (resultBean != null) {
                    setNormalQuestionData(resultBean);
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

    /**
     * 设置常见问题数据
     *
     * @param resultBean 常见问题数据bean
     */
    private void setNormalQuestionData(ResultBean resultBean) {
        // The local name shadows the field: this is the server's list, which is appended to
        // this.normalQuestionArrayList below.
        List<DataListBean> normalQuestionArrayList = resultBean.getDataList();
        // Null shows a 'no records' toast; an empty list shows nothing and changes nothing.
        if (normalQuestionArrayList == null) {
            Toast.makeText(act, "暂无问题记录", Toast.LENGTH_SHORT).show();
        } else if (!normalQuestionArrayList.isEmpty()) {
            if (this.normalQuestionArrayList == null) {
                this.normalQuestionArrayList = new ArrayList<>();
            }
            // Entries are appended, not replaced, so a second successful reply adds its items
            // after the existing ones.
            this.normalQuestionArrayList.addAll(normalQuestionArrayList);
            if (normalQuestionItemAdapter == null) {
                // The adapter is given the field list itself, which is why later replies need only
                // notifyDataSetChanged.
                normalQuestionItemAdapter = new NormalQuestionItemAdapter(this.getContext(), R.layout.item_normal_question, this.normalQuestionArrayList);
                lvQuestion.setAdapter(normalQuestionItemAdapter);
            } else {
                normalQuestionItemAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void getNormalQuestionFormLocal() {

    }
}
