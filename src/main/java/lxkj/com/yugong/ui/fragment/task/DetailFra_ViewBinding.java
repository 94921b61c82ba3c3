/*
 * Looks up each widget of a detail screen in the inflated source view and stores it in the
 * matching field of a DetailFra. unbind clears those fields again. The constructor runs on the UI
 * thread after the layout is inflated. Between the constructor and unbind, the fragment can use
 * every field without null checks.
 */
package lxkj.com.yugong.ui.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.ninegrid.NineGridView;

import lxkj.com.yugong.R;
import lxkj.com.yugong.view.MyListView;

public class DetailFra_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled. It is null after unbind, which is how a second
   * unbind is detected.
   */
  private DetailFra target;

  @UiThread
  public DetailFra_ViewBinding(DetailFra target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is absent from source or the view
    // has another class, so a layout lacking any of these ids cannot be bound.
    target.tvclassname = Utils.findRequiredViewAsType(source, R.id.tvclassname, "field 'tvclassname'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tvDays, "field 'tvDays'", TextView.class);
    target.tvConditions = Utils.findRequiredViewAsType(source, R.id.tvConditions, "field 'tvConditions'", TextView.class);
    target.tvcount2 = Utils.findRequiredViewAsType(source, R.id.tvcount2, "field 'tvcount2'", TextView.class);
    target.tvCount3 = Utils.findRequiredViewAsType(source, R.id.tvCount3, "field 'tvCount3'", TextView.class);
    target.tvbudgets = Utils.findRequiredViewAsType(source, R.id.tvbudgets, "field 'tvbudgets'", TextView.class);
    target.tvlooknum = Utils.findRequiredViewAsType(source, R.id.tvlooknum, "field 'tvlooknum'", TextView.class);
    target.tvcontent1 = Utils.findRequiredViewAsType(source, R.id.tvcontent1, "field 'tvcontent1'", TextView.class);
    target.gvDetail = Utils.findRequiredViewAsType(source, R.id.gvDetail, "field 'gvDetail'", NineGridView.class);
    target.tvaddress = Utils.findRequiredViewAsType(source, R.id.tvaddress, "field 'tvaddress'", TextView.class);
    target.tvcontent2 = Utils.findRequiredViewAsType(source, R.id.tvcontent2, "field 'tvcontent2'", TextView.class);
    target.gvYaoQiu = Utils.findRequiredViewAsType(source, R.id.gvYaoQiu, "field 'gvYaoQiu'", NineGridView.class);
    target.tvLyNum = Utils.findRequiredViewAsType(source, R.id.tvLyNum, "field 'tvLyNum'", TextView.class);
    // lineLy and lineZbgs are fetched as plain View with no cast, so any widget type with these
    // ids is accepted.
    target.lineLy = Utils.findRequiredView(source, R.id.lineLy, "field 'lineLy'");
    target.llLy = Utils.findRequiredViewAsType(source, R.id.llLy, "field 'llLy'", LinearLayout.class);
    target.tvZbgs = Utils.findRequiredViewAsType(source, R.id.tvZbgs, "field 'tvZbgs'", TextView.class);
    target.lineZbgs = Utils.findRequiredView(source, R.id.lineZbgs, "field 'lineZbgs'");
    target.llGs = Utils.findRequiredViewAsType(source, R.id.llGs, "field 'llGs'", LinearLayout.class);
    target.rvLY = Utils.findRequiredViewAsType(source, R.id.rvLY, "field 'rvLY'", MyListView.class);
    target.rvGs = Utils.findRequiredViewAsType(source, R.id.rvGs, "field 'rvGs'", MyListView.class);
    target.tvLy = Utils.findRequiredViewAsType(source, R.id.tvLy, "field 'tvLy'", TextView.class);
    target.tvJb = Utils.findRequiredViewAsType(source, R.id.tvJb, "field 'tvJb'", TextView.class);
    target.tvBm = Utils.findRequiredViewAsType(source, R.id.tvBm, "field 'tvBm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailFra target = this.target;
    // Copying to a local and nulling the field first means a repeated call finds null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from holding the destroyed view tree. Any use of
    // these fields after this point gets null.
    target.tvclassname = null;
    target.tvTitle = null;
    target.tvDays = null;
    target.tvConditions = null;
    target.tvcount2 = null;
    target.tvCount3 = null;
    target.tvbudgets = null;
    target.tvlooknum = null;
    target.tvcontent1 = null;
    target.gvDetail = null;
    target.tvaddress = null;
    target.tvcontent2 = null;
    target.gvYaoQiu = null;
    target.tvLyNum = null;
    target.lineLy = null;
    target.llLy = null;
    target.tvZbgs = null;
    target.lineZbgs = null;
    target.llGs = null;
    target.rvLY = null;
    target.rvGs = null;
    target.tvLy = null;
    target.tvJb = null;
    target.tvBm = null;
  }
}
