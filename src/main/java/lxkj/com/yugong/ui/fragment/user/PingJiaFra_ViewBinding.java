/*
 * Connects each of PingJiaFra's sixteen view fields to a view in the inflated layout by id, and
 * clears all of them on unbind. The constructor does all the lookups at once. After unbind, the
 * fragment's fields are null and the binding keeps no reference to the fragment.
 */
package lxkj.com.yugong.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import lxkj.com.yugong.R;

public class PingJiaFra_ViewBinding implements Unbinder {
  /**
   * Fragment being filled. It is held only until unbind, so that its fields can be nulled there.
   */
  private PingJiaFra target;

  @UiThread
  public PingJiaFra_ViewBinding(PingJiaFra target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when its id is missing from the layout or
    // its view is of another class. The layout must therefore contain all sixteen ids with the
    // matching view types.
    target.btnWgmd = Utils.findRequiredViewAsType(source, R.id.btnWgmd, "field 'btnWgmd'", Button.class);
    target.btnWfwd = Utils.findRequiredViewAsType(source, R.id.btnWfwd, "field 'btnWfwd'", Button.class);
    target.llTopWgmd = Utils.findRequiredViewAsType(source, R.id.llTopWgmd, "field 'llTopWgmd'", LinearLayout.class);
    target.llTopWfwd = Utils.findRequiredViewAsType(source, R.id.llTopWfwd, "field 'llTopWfwd'", LinearLayout.class);
    // The RecyclerView field is bound to the id xRecyclerView. The score bars use ids with
    // underscores, such as pb_zonghe, that differ from their field names.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
    target.bgRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bgRefreshLayout, "field 'bgRefreshLayout'", BGARefreshLayout.class);
    target.pbZonghe = Utils.findRequiredViewAsType(source, R.id.pb_zonghe, "field 'pbZonghe'", ProgressBar.class);
    target.tvzonghe = Utils.findRequiredViewAsType(source, R.id.tvzonghe, "field 'tvzonghe'", TextView.class);
    target.pbZiliang = Utils.findRequiredViewAsType(source, R.id.pb_ziliang, "field 'pbZiliang'", ProgressBar.class);
    target.tvziliang = Utils.findRequiredViewAsType(source, R.id.tvziliang, "field 'tvziliang'", TextView.class);
    target.pbSuducount = Utils.findRequiredViewAsType(source, R.id.pb_suducount, "field 'pbSuducount'", ProgressBar.class);
    target.tvsuducount = Utils.findRequiredViewAsType(source, R.id.tvsuducount, "field 'tvsuducount'", TextView.class);
    target.pbTaiducount = Utils.findRequiredViewAsType(source, R.id.pb_taiducount, "field 'pbTaiducount'", ProgressBar.class);
    target.tvtaiducount = Utils.findRequiredViewAsType(source, R.id.tvtaiducount, "field 'tvtaiducount'", TextView.class);
    target.pbXiaolvcount = Utils.findRequiredViewAsType(source, R.id.pb_xiaolvcount, "field 'pbXiaolvcount'", ProgressBar.class);
    target.tvxiaolvcount = Utils.findRequiredViewAsType(source, R.id.tvxiaolvcount, "field 'tvxiaolvcount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PingJiaFra target = this.target;
    // unbind works only once: target is nulled on the first call, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a destroyed layout. PingJiaFra
    // code that touches them afterwards would throw a NullPointerException.
    target.btnWgmd = null;
    target.btnWfwd = null;
    target.llTopWgmd = null;
    target.llTopWfwd = null;
    target.xRecyclerView = null;
    target.bgRefreshLayout = null;
    target.pbZonghe = null;
    target.tvzonghe = null;
    target.pbZiliang = null;
    target.tvziliang = null;
    target.pbSuducount = null;
    target.tvsuducount = null;
    target.pbTaiducount = null;
    target.tvtaiducount = null;
    target.pbXiaolvcount = null;
    target.tvxiaolvcount = null;
  }
}
