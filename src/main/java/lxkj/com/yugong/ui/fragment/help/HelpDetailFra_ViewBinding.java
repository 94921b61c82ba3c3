/*
 * Wires the seven views of a help detail screen into HelpDetailFra's fields and later releases
 * them. The constructor looks up each view by id in the given root view and casts it to the
 * declared type. It fails with the quoted field name if a view is missing or has the wrong type.
 * unbind clears the same fields so the fragment no longer holds the views.
 */
package lxkj.com.yugong.ui.fragment.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.ninegrid.NineGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import lxkj.com.yugong.R;

public class HelpDetailFra_ViewBinding implements Unbinder {
  private HelpDetailFra target;

  @UiThread
  public HelpDetailFra_ViewBinding(HelpDetailFra target, View source) {
    this.target = target;

    target.ivUsericon = Utils.findRequiredViewAsType(source, R.id.ivUsericon, "field 'ivUsericon'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvLooknum = Utils.findRequiredViewAsType(source, R.id.tvLooknum, "field 'tvLooknum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gvPic, "field 'gvPic'", NineGridView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpDetailFra target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUsericon = null;
    target.tvUsername = null;
    target.tvLooknum = null;
    target.tvTime = null;
    target.tvContent = null;
    target.gvPic = null;
    target.tvAddress = null;
  }
}
