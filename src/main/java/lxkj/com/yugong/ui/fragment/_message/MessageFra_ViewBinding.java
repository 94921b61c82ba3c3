/*
 * Connects MessageFra to its layout. The constructor finds the two tab buttons, the list and the
 * scroll view in the given root view and stores them in the fragment's fields. It also routes
 * clicks on both buttons to onViewClicked through debouncing listeners. unbind clears those fields
 * and listeners and works once, because a second call throws IllegalStateException.
 */
package lxkj.com.yugong.ui.fragment._message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

public class MessageFra_ViewBinding implements Unbinder {
  private MessageFra target;

  /**
   * Kept so unbind can remove the click listeners.
   */
  private View btSystemView;
  private View btInteractionView;

  @UiThread
  public MessageFra_ViewBinding(final MessageFra target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.bt_system, "field 'btSystem' and method 'onViewClicked'");
    target.btSystem = Utils.castView(view, R.id.bt_system, "field 'btSystem'", Button.class);
    btSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_interaction, "field 'btInteraction' and method 'onViewClicked'");
    target.btInteraction = Utils.castView(view, R.id.bt_interaction, "field 'btInteraction'", Button.class);
    btInteractionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.xRVContent = Utils.findRequiredViewAsType(source, R.id.xRV_content, "field 'xRVContent'", XRecyclerView.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.btSystem = null;
    target.btInteraction = null;
    target.xRVContent = null;
    target.svContent = null;

    btSystemView.setOnClickListener(null);
    btSystemView = null;
    btInteractionView.setOnClickListener(null);
    btInteractionView = null;
  }
}
