/*
 * Binds the nine views of ChengJieOrderAddEvaluateFra (the photo grid, the submit button, the text
 * input, the head image and the five text rows) from the inflated layout. unbind nulls all nine
 * again. The fragment calls this binding through ButterKnife.bind in onCreateView and releases it
 * in onDestroyView.
 */
package lxkj.com.yugong.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import lxkj.com.yugong.R;
import lxkj.com.yugong.view.FeedBackGridView;

public class ChengJieOrderAddEvaluateFra_ViewBinding implements Unbinder {
  private ChengJieOrderAddEvaluateFra target;

  @UiThread
  public ChengJieOrderAddEvaluateFra_ViewBinding(ChengJieOrderAddEvaluateFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has a
    // different type, so every id here must exist in the inflated layout.
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gvPic, "field 'gvPic'", FeedBackGridView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvClassifyName = Utils.findRequiredViewAsType(source, R.id.tvClassifyName, "field 'tvClassifyName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvZbTime = Utils.findRequiredViewAsType(source, R.id.tvZbTime, "field 'tvZbTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChengJieOrderAddEvaluateFra target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently clearing
    // the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the fragment's references to the view tree once the view is
    // destroyed.
    target.gvPic = null;
    target.tvSubmit = null;
    target.etContent = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvClassifyName = null;
    target.tvTitle = null;
    target.tvZbTime = null;
    target.tvEndTime = null;
  }
}
