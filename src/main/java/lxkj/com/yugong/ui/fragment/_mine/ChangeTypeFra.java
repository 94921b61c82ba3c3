/*
 * Shows a fixed list of financing stages and hands the chosen one, inside a Bundle, to subscribers
 * of the default EventBus, then closes the activity. onCreateView inflates the layout, binds views
 * through ButterKnife and fills the list, and onDestroyView releases the binding. The tapped row's
 * position indexes FINANCING_TYPES directly, so the adapter and the array must hold the same items
 * in the same order.
 */
package lxkj.com.yugong.ui.fragment._mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import lxkj.com.yugong.R;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.ui.fragment.TitleFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 融资情况
 * <p>
 * Lists the financing stages; the tapped one is posted back with requestCode 1007 under
 * "companyfinancing" and the screen closes.
 */
public class ChangeTypeFra extends TitleFragment {
    @BindView(R.id.lv_type)
    ListView lvType;
    Unbinder unbinder;

    /**
     * Order matters because the row position maps straight to this array, e.g. tapping the third
     * row sends "A轮".
     */
    private static final String[] FINANCING_TYPES = {
            "未融资", "天使轮", "A轮", "B轮", "C轮", "D轮及以上", "已上市", "不需要融资"
    };

    @Override
    public String getTitleName() {
        return "融资情况";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_change_type, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Each row inflates item_financing and puts the stage text into its tv_name view.
        lvType.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_financing, R.id.tv_name, FINANCING_TYPES));
        lvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // 1007 tags the financing result for EventBus subscribers.
                bundle.putInt("requestCode", 1007);
                bundle.putString("companyfinancing", FINANCING_TYPES[position]);
                EventBus.getDefault().post(bundle);

                // Posting happens before finishing, so the result is already sent when the screen
                // closes.
                ActivitySwitcher.finishDown(act);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
