/*
 * Fills CreateCircleFra's six view fields from the inflated layout by id, and sets them back to
 * null on unbind.
 */
package lxkj.com.yugong.ui.fragment.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class CreateCircleFra_ViewBinding implements Unbinder {
  private CreateCircleFra target;

  @UiThread
  public CreateCircleFra_ViewBinding(CreateCircleFra target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view type differs, so a changed layout fails
    // when the fragment binds rather than later.
    target.ivImages = Utils.findRequiredViewAsType(source, R.id.ivImages, "field 'ivImages'", ImageView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvClassifyName = Utils.findRequiredViewAsType(source, R.id.tvClassifyName, "field 'tvClassifyName'", TextView.class);
    target.llSelectClassify = Utils.findRequiredViewAsType(source, R.id.llSelectClassify, "field 'llSelectClassify'", LinearLayout.class);
    target.tvPush = Utils.findRequiredViewAsType(source, R.id.tvPush, "field 'tvPush'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateCircleFra target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the destroyed view be released even though the fragment instance
    // lives on.
    target.ivImages = null;
    target.etTitle = null;
    target.etContent = null;
    target.tvClassifyName = null;
    target.llSelectClassify = null;
    target.tvPush = null;
  }
}
