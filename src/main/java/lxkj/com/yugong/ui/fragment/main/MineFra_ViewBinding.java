/*
 * Connects the MineFra fragment to its inflated layout and detaches it again. The constructor
 * looks up each required view by id, stores it in the fragment's field, and for twelve of them
 * installs a click listener. Every one of those listeners forwards to the same
 * target.onViewClicked(View), so the fragment tells the sources apart by the clicked view's id.
 * unbind reverses the work: it clears the fragment's view fields, then removes the listeners. It
 * may run only once per binding.
 */
package lxkj.com.yugong.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;
import lxkj.com.yugong.view.MyGridView;

public class MineFra_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private MineFra target;

  /**
   * The twelve clickable views are also kept here, separate from the fragment's fields. unbind
   * nulls the fragment's fields first, so it needs these references to detach the listeners
   * afterwards.
   */
  private View llMoreView;
  private View ivCompanyView;
  private View tvCompanyView;
  private View llZhiMaScoreView;
  private View llTargetView;
  private View llGradeView;
  private View llRankView;
  private View llFollowCountView;
  private View llFansCountView;
  private View tvCollectView;
  private View llWalletView;
  private View tvTopicMoreView;

  @UiThread
  public MineFra_ViewBinding(final MineFra target, View source) {
    this.target = target;

    View view;
    // The description string is used only to build the exception message when the id is not found.
    view = Utils.findRequiredView(source, R.id.iv_company, "field 'ivCompany' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view with this id is not an ImageView.
    target.ivCompany = Utils.castView(view, R.id.iv_company, "field 'ivCompany'", ImageView.class);
    ivCompanyView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable,
    // posted to the main thread, has run. This stops a fast double tap from calling the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through so the single shared handler can branch on its id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onViewClicked'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    tvCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhiMaScore, "field 'llZhiMaScore' and method 'onViewClicked'");
    target.llZhiMaScore = Utils.castView(view, R.id.ll_zhiMaScore, "field 'llZhiMaScore'", LinearLayout.class);
    llZhiMaScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast. It is used for views that get no
    // listener, which is why no extra reference to them is kept.
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.llTargetUp = Utils.findRequiredViewAsType(source, R.id.ll_targetUp, "field 'llTargetUp'", LinearLayout.class);
    target.llTargetDown = Utils.findRequiredViewAsType(source, R.id.ll_targetDown, "field 'llTargetDown'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_target, "field 'llTarget' and method 'onViewClicked'");
    target.llTarget = Utils.castView(view, R.id.ll_target, "field 'llTarget'", LinearLayout.class);
    llTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_grade, "field 'llGrade' and method 'onViewClicked'");
    target.llGrade = Utils.castView(view, R.id.ll_grade, "field 'llGrade'", LinearLayout.class);
    llGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvZhiMaScore = Utils.findRequiredViewAsType(source, R.id.tv_zhiMaScore, "field 'tvZhiMaScore'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_rank, "field 'llRank' and method 'onViewClicked'");
    target.llRank = Utils.castView(view, R.id.ll_rank, "field 'llRank'", LinearLayout.class);
    llRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_followCount, "field 'tvFollowCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_followCount, "field 'llFollowCount' and method 'onViewClicked'");
    target.llFollowCount = Utils.castView(view, R.id.ll_followCount, "field 'llFollowCount'", LinearLayout.class);
    llFollowCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fansCount, "field 'tvFansCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fansCount, "field 'llFansCount' and method 'onViewClicked'");
    target.llFansCount = Utils.castView(view, R.id.ll_fansCount, "field 'llFansCount'", LinearLayout.class);
    llFansCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvExpenses = Utils.findRequiredViewAsType(source, R.id.tv_expenses, "field 'tvExpenses'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wallet, "field 'llWallet' and method 'onViewClicked'");
    target.llWallet = Utils.castView(view, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
    llWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topicMore, "field 'tvTopicMore' and method 'onViewClicked'");
    target.tvTopicMore = Utils.castView(view, R.id.tv_topicMore, "field 'tvTopicMore'", TextView.class);
    tvTopicMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These three are only bound here. Any adapter, item handling or refresh listener for them has
    // to be set up by the fragment itself.
    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", RecyclerView.class);
    target.gvFunction = Utils.findRequiredViewAsType(source, R.id.gv_function, "field 'gvFunction'", MyGridView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Must be called at most once. A second call finds target already null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before anything else, so the binding counts as released even if a later
    // step fails.
    this.target = null;

    // All 27 view fields are cleared, so the fragment holds no views once its view is gone. The
    // fragment must not use them after this point.
    target.ivCompany = null;
    target.tvCompany = null;
    target.llZhiMaScore = null;
    target.ivTag = null;
    target.llTargetUp = null;
    target.llTargetDown = null;
    target.llTarget = null;
    target.tvTarget = null;
    target.tvGrade = null;
    target.llGrade = null;
    target.tvZhiMaScore = null;
    target.tvRank = null;
    target.llRank = null;
    target.tvFollowCount = null;
    target.llFollowCount = null;
    target.tvFansCount = null;
    target.llFansCount = null;
    target.tvCollect = null;
    target.llMore = null;
    target.tvIncome = null;
    target.tvExpenses = null;
    target.tvBalance = null;
    target.llWallet = null;
    target.tvTopicMore = null;
    target.rvTopic = null;
    target.gvFunction = null;
    target.swipeRefreshLayout = null;

    // Each anonymous listener captures the target. Removing the listeners stops the views from
    // keeping the fragment reachable, and the saved references are dropped after that.
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    ivCompanyView.setOnClickListener(null);
    ivCompanyView = null;
    tvCompanyView.setOnClickListener(null);
    tvCompanyView = null;
    llZhiMaScoreView.setOnClickListener(null);
    llZhiMaScoreView = null;
    llTargetView.setOnClickListener(null);
    llTargetView = null;
    llGradeView.setOnClickListener(null);
    llGradeView = null;
    llRankView.setOnClickListener(null);
    llRankView = null;
    llFollowCountView.setOnClickListener(null);
    llFollowCountView = null;
    llFansCountView.setOnClickListener(null);
    llFansCountView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    llWalletView.setOnClickListener(null);
    llWalletView = null;
    tvTopicMoreView.setOnClickListener(null);
    tvTopicMoreView = null;
  }
}
