/*
 * Lets the user pick the working city, either from a list copied from HomeFra.citys or by tapping
 * the located city. A pick that differs from AppConsts.city overwrites it and sends
 * EVT_CHANGECITY, which the home list fragments handle by reloading from page 1. In both cases the
 * screen then closes. A letter bar jumps the list to the row for a given letter.
 */
package lxkj.com.yugong.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import lxkj.com.yugong.AppConsts;
import lxkj.com.yugong.R;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.city.CityBean;
import lxkj.com.yugong.city.CountryAdapter;
import lxkj.com.yugong.city.LetterBarView;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.main.HomeFra;

/**
 * 城市选择
 */
public class SelectCityFra extends TitleFragment {
    @BindView(R.id.tv_city_location)
    TextView tvCityLocation;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.letter_bar)
    LetterBarView letterBar;
    public CountryAdapter adapter;
    /**
     * Copy of HomeFra.citys taken in initView; positions reported by the adapter index this list.
     */
    public List<CityBean> citys = new ArrayList<>();

    Unbinder unbind;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated and bound before initView runs, because initView uses the bound
        // fields.
        rootView = inflater.inflate(R.layout.fra_select_city, container, false);
        unbind = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    @Override
    public String getTitleName() {
        return "选择城市";
    }


    private void initView() {
        // The label shows the located city, which may differ from the city currently selected.
        tvCityLocation.setText(AppConsts.locationCity);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        citys.addAll(HomeFra.citys);
        adapter = new CountryAdapter(citys);
        recyclerView.setAdapter(adapter);

        letterBar.setOnLetterSelectListener(new LetterBarView.OnLetterSelectListener() {
            @Override
            public void onLetterSelect(String letter) {
                // The adapter maps a letter to a row index in citys.
                int position = adapter.getLetterPosition(letter);
                recyclerView.scrollToPosition(position);
            }
        });
        adapter.setOnMyItemClickListener(new CountryAdapter.onMyItemClickListener() {
            @Override
            public void onItemClick(View view , int position) {

                // The event is sent only when the city actually changes, so picking the current
                // city closes the screen without reloading the home lists.
                if (!AppConsts.city.equals( citys.get(position).getCitysName())) {
                    AppConsts.city =  citys.get(position).getCitysName();
                    eventCenter.sendType(EventCenter.EventType.EVT_CHANGECITY);
                }
                act.finishSelf();

            }
        });
        tvCityLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label text is used as the city name, so this applies the located city.
                if (!AppConsts.city.equals(tvCityLocation.getText().toString())) {
                    AppConsts.city = tvCityLocation.getText().toString();
                    eventCenter.sendType(EventCenter.EventType.EVT_CHANGECITY);
                }
                act.finishSelf();
            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the base teardown.
        unbind.unbind();
    }
}
