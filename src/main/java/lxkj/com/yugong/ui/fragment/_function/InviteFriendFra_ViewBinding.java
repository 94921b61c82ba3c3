/*
 * Binds InviteFriendFra's views after its layout is inflated and detaches them on teardown. The
 * invite image, the invite button and the two team buttons each get a debouncing listener that
 * forwards to onViewClicked. Their View references are kept here so that unbind can remove those
 * listeners. The scroll view and the team list are bound as plain fields. unbind may run only once
 * and nulls every bound field.
 */
package lxkj.com.yugong.ui.fragment._function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.yugong.R;

public class InviteFriendFra_ViewBinding implements Unbinder {
  private InviteFriendFra target;

  private View ivInviteView;
  private View btInviteView;
  private View btFirstTeamView;
  private View btSecondTeamView;

  @UiThread
  public InviteFriendFra_ViewBinding(final InviteFriendFra target, View source) {
    this.target = target;

    View view;
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    // findRequiredView fails with this description if the id is missing; castView then checks the
    // type, while the untyped view is kept to carry the listener.
    view = Utils.findRequiredView(source, R.id.iv_invite, "field 'ivInvite' and method 'onViewClicked'");
    target.ivInvite = Utils.castView(view, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
    ivInviteView = view;
    // DebouncingOnClickListener drops a click that follows another one too closely, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_invite, "field 'btInvite' and method 'onViewClicked'");
    target.btInvite = Utils.castView(view, R.id.bt_invite, "field 'btInvite'", Button.class);
    btInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_firstTeam, "field 'btFirstTeam' and method 'onViewClicked'");
    target.btFirstTeam = Utils.castView(view, R.id.bt_firstTeam, "field 'btFirstTeam'", Button.class);
    btFirstTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_secondTeam, "field 'btSecondTeam' and method 'onViewClicked'");
    target.btSecondTeam = Utils.castView(view, R.id.bt_secondTeam, "field 'btSecondTeam'", Button.class);
    btSecondTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound without a listener; the fragment sets the list's own loading callbacks itself.
    target.xRVTeam = Utils.findRequiredViewAsType(source, R.id.xRV_team, "field 'xRVTeam'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendFra target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svContent = null;
    target.ivInvite = null;
    target.btInvite = null;
    target.btFirstTeam = null;
    target.btSecondTeam = null;
    target.xRVTeam = null;

    // Listeners are removed through the saved views, because the target's fields were just set to
    // null.
    ivInviteView.setOnClickListener(null);
    ivInviteView = null;
    btInviteView.setOnClickListener(null);
    btInviteView = null;
    btFirstTeamView.setOnClickListener(null);
    btFirstTeamView = null;
    btSecondTeamView.setOnClickListener(null);
    btSecondTeamView = null;
  }
}
