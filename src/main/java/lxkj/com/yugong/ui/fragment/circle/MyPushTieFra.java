/*
 * Shows the posts for the current userId in a paged list, loaded 20 at a time with the
 * getmydynamiclist command, and offers a bottom pop-up of actions on one post. initView connects
 * pull-to-refresh and load-more to getList, which tracks page against the server's totalPage and
 * steps page back when a request fails. Tapping an item's action control records doPosition and
 * did, then builds DoPop, whose buttons call back into onClick. Delete sends deletedynamic and
 * removes the matching item on success. The window is dimmed while the pop-up is open, and an
 * EVT_DELETE_TIE event reloads the list.
 */
package lxkj.com.yugong.ui.fragment.circle;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.CachableFrg;
import lxkj.com.yugong.ui.fragment.task.ReportFra;
import lxkj.com.yugong.ui.fragment.tie.TieDetailFra;
import lxkj.com.yugong.ui.fragment.tie.adapter.TieAdapter;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;

import okhttp3.Response;

public class MyPushTieFra extends CachableFrg implements View.OnClickListener {
  /**
   * Id of the post the pop-up acts on; it is set when an item's action is tapped and read by
   * report and delete.
   */
  private String did;

  @Override
  protected int rootLayout() {
    return R.layout.fra_my_add;
  }

  DoPop doPop;

  Unbinder unbinder;

  @BindView(R.id.xRecyclerView)
  XRecyclerView xRecyclerView;

  @BindView(R.id.iv_kong)
  ImageView ivKong;

  @BindView(R.id.swipe_ly)
  SwipeRefreshLayout swipeLy;

  TieAdapter tieAdapter;

  List<DataListBean> listBeans;
  /**
   * page is the page last requested; totalPage caps load-more and stays 1 until a response carries
   * a non-empty total.
   */
  private int page = 1;
  private int totalPage = 1;
  /**
   * Index in listBeans of the post the pop-up was opened for; it is -1 until an action is tapped,
   * and DoPop's constructor reads it.
   */
  private int doPosition = -1;

  @Override
  protected void initView() {
    // Two event types are registered, but onEvent acts on EVT_DELETE_TIE alone.
    eventCenter.registEvent(this, EventCenter.EventType.EVT_DOORDER);
    eventCenter.registEvent(this, EventCenter.EventType.EVT_DELETE_TIE);
    listBeans = new ArrayList<>();
    tieAdapter = new TieAdapter(getContext(), listBeans);
    xRecyclerView.setRefreshProgressStyle(22);
    xRecyclerView.setLoadingMoreProgressStyle(4);
    xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
    xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
    xRecyclerView.setAdapter(tieAdapter);

    xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        // Resetting page to 1 makes the success handler clear the list before adding the first
        // page.
        page = 1;
        getList();
        xRecyclerView.setNoMore(false);
      }

      @Override
      public void onLoadMore() {
        // When page has reached totalPage (for example page 3 of 3), no request is sent and the
        // footer shows no more.
        if (page >= totalPage) {
          xRecyclerView.setNoMore(true);
          return;
        }
        page++;
        getList();
      }
    });
    tieAdapter.setOnItemClickListener(new TieAdapter.OnItemClickListener() {
      @Override
      public void OnItemClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("id", listBeans.get(position).did);
        ActivitySwitcher.startFragment(getActivity(), TieDetailFra.class, bundle);
        // Sets the opened post's messcount to "0" locally and redraws the list, without a server
        // call.
        listBeans.get(position).messcount = "0";
        tieAdapter.notifyDataSetChanged();
      }
    });
    tieAdapter.setOnItemDoClickListener(new TieAdapter.OnItemDoClickListener() {
      @Override
      public void OnItemDo(int position) {
        doPosition = position;
        did = listBeans.get(doPosition).did;
        ShowPop();

      }
    });
    // Starts a refresh through the listener above, so the first page loads as soon as the view is
    // built.
    xRecyclerView.refresh();
    swipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {

        // Reloads without resetting page, unlike the list's own refresh listener.
        getList();
      }
    });
  }


  private void getList() {
    // Nothing is requested until a user id is known.
    if (StringUtil.isEmpty(userId)) {
      return;
    }
    Map<String, Object> map = new HashMap<>();
    map.put("cmd", "getmydynamiclist");
    map.put("uid", userId);
    map.put("nowPage", "" + page);
    map.put("pageCount", 20 + "");
    mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {


      @Override
      public void onSuccess(Response response, ResultBean resultBean) {
        swipeLy.setRefreshing(false);
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
        // totalPage keeps its previous value when the response leaves it empty.
        if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
          totalPage = Integer.parseInt(resultBean.getTotalPage());
        }
        // Page 1 replaces the list; later pages append, so a second page of 20 grows a 20-item
        // list to 40.
        if (page == 1) {
          listBeans.clear();
          tieAdapter.notifyDataSetChanged();
        }

        listBeans.addAll(resultBean.getDataList());
        tieAdapter.notifyDataSetChanged();
        // An empty first page hides the list and shows swipeLy; any other result shows the list
        // and hides swipeLy.
        if (page == 1 && ListUtil.isEmpty(resultBean.getDataList())) {
          xRecyclerView.setVisibility(View.GONE);
          swipeLy.setVisibility(View.VISIBLE);
        } else {
          xRecyclerView.setVisibility(View.VISIBLE);
          swipeLy.setVisibility(View.GONE);
        }
      }

      @Override
      public void onError(Response response, int code, Exception e) {
        // Stepping back after a failed load-more lets the next attempt request the same page; page
        // 1 is never decremented.
        if (page > 1) {
          page--;
        }
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
        swipeLy.setRefreshing(false);

      }

    });

  }

  private void deletedynamic() {
    Map<String, Object> params = new HashMap<>();
    params.put("cmd", "deletedynamic");
    params.put("uid", userId);
    params.put("did", did);
    // delId keeps the id sent now, because did can be overwritten by another item's action before
    // the response arrives.
    final String delId = did;

    mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {

      @Override
      public void onSuccess(Response response, ResultBean resultBean) {
        // Removes the item whose did was sent, wherever it now sits in listBeans.
        for (int i = 0; i < listBeans.size(); i++) {
          // Only the first match is removed, because of the break.
          if (delId.equals(listBeans.get(i).did)) {
            listBeans.remove(i);
            break;
          }
        }
        tieAdapter.notifyDataSetChanged();

      }

      @Override
      public void onError(Response response, int code, Exception e) {

      }
    });

  }
  private void ShowPop() {
    // A new DoPop is built on each call, so its button visibility matches the post at doPosition.
    doPop = new DoPop(getActivity());
    doPop.showAtLocation(xRecyclerView, Gravity.BOTTOM, 0, 0);
    // Dims the activity window to 0.3 while the pop-up is open; poponDismissListener restores it
    // to 1.
    backgroundAlpha(0.3f);
  }

  @Override
  public void onClick(View view) {
    Bundle bundle = new Bundle();
    switch (view.getId()) {
      // Report closes the pop-up and opens ReportFra with the post's did.
      case R.id.tvJb:
        if (doPop != null) {
          doPop.dismiss();
        }
        bundle.putString("did", did);
        ActivitySwitcher.startFragment(getActivity(), ReportFra.class, bundle);
        break;
      // This action only closes the pop-up.
      case R.id.tvPb:
        if (doPop != null) {
          doPop.dismiss();
        }

        break;
      case R.id.tvDelete:
        if (doPop != null) {
          doPop.dismiss();
        }
        deletedynamic();
        break;
    }
  }

  class poponDismissListener implements PopupWindow.OnDismissListener {

    @Override
    public void onDismiss() {
      backgroundAlpha(1f);
    }
  }

  /**
   * Sets the alpha of the whole activity window, not just this fragment.
   */
  public void backgroundAlpha(float bgAlpha) {
    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
    lp.alpha = bgAlpha; // 0.0-1.0
    getActivity().getWindow().setAttributes(lp);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onEvent(EventCenter.HcbEvent event) {
    switch (event.type) {
      case EVT_DELETE_TIE:
        // Reloads from page 1 through the refresh listener.
        xRecyclerView.refresh();
        break;
    }
  }
  public class DoPop extends PopupWindow {
    @BindView(R.id.tvJb)
    TextView tvJb;
    @BindView(R.id.tvPb)
    TextView tvPb;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.linear_share)
    LinearLayout linearShare;

    public DoPop(Activity context) {
      super(context);

      LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View view = layoutInflater.inflate(R.layout.layout_pop_circle, null);
      ButterKnife.bind(this, view);
      tvCancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dismiss();
        }
      });
      tvJb.setOnClickListener(MyPushTieFra.this);
      tvPb.setOnClickListener(MyPushTieFra.this);
      tvDelete.setOnClickListener(MyPushTieFra.this);
      // The post's owner sees only delete, and anyone else sees the other two actions. The check
      // compares the item's userid with userId.
      if (listBeans.get(doPosition).userid.equals(userId)){
        tvDelete.setVisibility(View.VISIBLE);
        tvJb.setVisibility(View.GONE);
        tvPb.setVisibility(View.GONE);
      }else {
        tvDelete.setVisibility(View.GONE);
        tvJb.setVisibility(View.VISIBLE);
        tvPb.setVisibility(View.VISIBLE);
      }
      this.setContentView(view);
      this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
      this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
      this.setInputMethodMode(INPUT_METHOD_NEEDED);
      this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
      this.setOutsideTouchable(true);
      this.setFocusable(true);
      // A background drawable is set together with outside-touchable so that taps outside the
      // pop-up close it.
      this.setBackgroundDrawable(new BitmapDrawable());
      this.setOnDismissListener(new MyPushTieFra.poponDismissListener());
      this.setAnimationStyle(R.style.AnimBottom);

      // An ACTION_UP above the top of linear_share dismisses the pop-up. For example, with that
      // top at 120 px, a release at y 80 dismisses it and one at 150 does not. Returning true
      // consumes every touch on the root view.
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          int height = view.findViewById(R.id.linear_share).getTop();
          int x = (int) event.getY();
          if (event.getAction() == MotionEvent.ACTION_UP) {
            if (x < height) {
              dismiss();
            }
          }
          return true;
        }
      });
    }
  }

}
