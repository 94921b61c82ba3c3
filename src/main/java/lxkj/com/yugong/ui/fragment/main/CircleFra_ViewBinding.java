package lxkj.com.yugong.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

public class CircleFra_ViewBinding implements Unbinder {
  private CircleFra target;

  @UiThread
  public CircleFra_ViewBinding(CircleFra target, View source) {
    this.target = target;

    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.tvCreateCircle = Utils.findRequiredViewAsType(source, R.id.tvCreateCircle, "field 'tvCreateCircle'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivPushTie = Utils.findRequiredViewAsType(source, R.id.ivPushTie, "field 'ivPushTie'", ImageView.class);
    target.tvMyAdd = Utils.findRequiredViewAsType(source, R.id.tvMyAdd, "field 'tvMyAdd'", TextView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tvMine, "field 'tvMine'", TextView.class);
    // The id and the field name differ here: xRecyclerView is bound to mRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tvMessageNum, "field 'tvMessageNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target makes a repeated unbind throw.
    this.target = null;

    // After unbind these fields are null. That is why onGetMessage checks tvMessageNum before
    // using it.
    target.llSearch = null;
    target.tvCreateCircle = null;
    target.tab = null;
    target.viewPager = null;
    target.ivPushTie = null;
    target.tvMyAdd = null;
    target.tvMine = null;
    target.mRecyclerView = null;
    target.tvMessageNum = null;
  }
}
