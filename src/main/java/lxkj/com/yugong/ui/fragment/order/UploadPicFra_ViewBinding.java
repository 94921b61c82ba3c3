/*
 * Looks up the fragment's three annotated views by id in the inflated layout and assigns them to
 * its fields, then clears those fields on unbind.
 */
package lxkj.com.yugong.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymaybe.foucsurfaceview.FocusSurfaceView;

import lxkj.com.yugong.R;

public class UploadPicFra_ViewBinding implements Unbinder {
  private UploadPicFra target;

  @UiThread
  public UploadPicFra_ViewBinding(UploadPicFra target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view is missing or of another type.
    target.previewSFV = Utils.findRequiredViewAsType(source, R.id.preview_sv, "field 'previewSFV'", FocusSurfaceView.class);
    target.takeBt = Utils.findRequiredViewAsType(source, R.id.take_bt, "field 'takeBt'", Button.class);
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gvPic, "field 'gvPic'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPicFra target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewSFV = null;
    target.takeBt = null;
    target.gvPic = null;
  }
}
