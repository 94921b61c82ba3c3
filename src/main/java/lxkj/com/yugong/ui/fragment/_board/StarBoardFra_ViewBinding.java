/*
 * Looks up the ranking screen's two board buttons and its list in the inflated layout and assigns
 * them to the fragment's fields. Clicks on both buttons go to onViewClicked, which tells them
 * apart by view id. unbind undoes all of this.
 */
package lxkj.com.yugong.ui.fragment._board;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

/**
 * Binds the two board buttons, which both call onViewClicked, and the ranking list.
 */
public class StarBoardFra_ViewBinding implements Unbinder {
  private StarBoardFra target;

  /**
   * The button views are kept so unbind can remove their click listeners after the fragment's
   * fields are cleared.
   */
  private View btTotalView;
  private View btMonthView;

  @UiThread
  public StarBoardFra_ViewBinding(final StarBoardFra target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.bt_total, "field 'btTotal' and method 'onViewClicked'");
    target.btTotal = Utils.castView(view, R.id.bt_total, "field 'btTotal'", Button.class);
    btTotalView = view;
    // The debouncing listener drops a tap that comes too soon after an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_month, "field 'btMonth' and method 'onViewClicked'");
    target.btMonth = Utils.castView(view, R.id.bt_month, "field 'btMonth'", Button.class);
    btMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.xRVStarBoard = Utils.findRequiredViewAsType(source, R.id.xRV_starBoard, "field 'xRVStarBoard'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarBoardFra target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btTotal = null;
    target.btMonth = null;
    target.xRVStarBoard = null;

    // Removing the listeners stops the buttons from holding a reference to the fragment.
    btTotalView.setOnClickListener(null);
    btTotalView = null;
    btMonthView.setOnClickListener(null);
    btMonthView = null;
  }
}
