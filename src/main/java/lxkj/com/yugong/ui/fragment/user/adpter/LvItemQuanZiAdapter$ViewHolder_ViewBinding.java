/*
 * Looks up the image, title, content and count views of one circle row by id and stores them in
 * LvItemQuanZiAdapter.ViewHolder, then clears all four on unbind. findRequiredViewAsType throws
 * when an id is absent or the view has another type, so the row layout and the holder fields have
 * to stay in step.
 */
package lxkj.com.yugong.ui.fragment.user.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

/**
 * Binds one circle row's views onto its ViewHolder and clears them on unbind.
 */
public class LvItemQuanZiAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which makes any later unbind throw.
   */
  private LvItemQuanZiAdapter.ViewHolder target;

  @UiThread
  public LvItemQuanZiAdapter$ViewHolder_ViewBinding(LvItemQuanZiAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LvItemQuanZiAdapter.ViewHolder target = this.target;
    // Guards against clearing the same holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields so that the binding no longer keeps the holder.
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvCount = null;
  }
}
