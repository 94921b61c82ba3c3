/*
 * Connects UserHomeFra's annotated view fields to views in an inflated layout, routes clicks on
 * eight of them to onViewClicked, and undoes all of this on unbind. The constructor looks up each
 * id in source and casts it to the field's type. For each clickable view, it also keeps the view
 * in one of the numbered fields and attaches a listener that forwards the clicked view to the
 * fragment. unbind clears the fragment's fields and those listeners in a single pass.
 */
package lxkj.com.yugong.ui.fragment._mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;

public class UserHomeFra_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value marks the binding as
     * already released.
     */
    private UserHomeFra target;

    /**
     * Each of these eight fields keeps one view that received a click listener, so that unbind can
     * detach it. Views bound only as fields are not kept here.
     */
    private View view2131296774;
    private View view2131297246;
    private View view2131296634;
    private View view2131297249;
    private View view2131296742;
    private View view2131296816;
    private View view2131296764;
    private View view2131296762;

    /**
     * Must run on the UI thread. source is the root view that ButterKnife.bind received in
     * onCreateView, and each required lookup fails with its description text if the layout lacks
     * that id.
     */
    @UiThread
    public UserHomeFra_ViewBinding(final UserHomeFra target, View source) {
        this.target = target;

        View view;
        // Clickable views go through four steps: find, cast and assign to the fragment field,
        // remember the view here, and attach the listener.
        view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
        target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        view2131296774 = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, and
        // onViewClicked then switches on p0.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
        target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
        view2131297246 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onViewClicked'");
        target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
        view2131297249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views need no listener, so findRequiredViewAsType does the lookup and the
        // cast in one call.
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
        target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        view2131296742 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvZhiMaScore = Utils.findRequiredViewAsType(source, R.id.tv_zhiMaScore, "field 'tvZhiMaScore'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_zhiMaScore, "field 'llZhiMaScore' and method 'onViewClicked'");
        target.llZhiMaScore = Utils.castView(view, R.id.ll_zhiMaScore, "field 'llZhiMaScore'", LinearLayout.class);
        view2131296816 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_followCount, "field 'tvFollowCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_followCount, "field 'llFollowCount' and method 'onViewClicked'");
        target.llFollowCount = Utils.castView(view, R.id.ll_followCount, "field 'llFollowCount'", LinearLayout.class);
        view2131296764 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fansCount, "field 'tvFansCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_fansCount, "field 'llFansCount' and method 'onViewClicked'");
        target.llFansCount = Utils.castView(view, R.id.ll_fansCount, "field 'llFansCount'", LinearLayout.class);
        view2131296762 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_company, "field 'ivCompany' and method 'onViewClicked'");
        target.ivCompany = Utils.castView(view, R.id.iv_company, "field 'ivCompany'", ImageView.class);
        view2131296634 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These six figure views are only written by setUserData and never clicked, so they take
        // the single-call lookup.
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
        target.tvGuZhuJiuFenLv = Utils.findRequiredViewAsType(source, R.id.tv_guZhuJiuFenLv, "field 'tvGuZhuJiuFenLv'", TextView.class);
        target.tvGuZhuWanChengLv = Utils.findRequiredViewAsType(source, R.id.tv_guZhuWanChengLv, "field 'tvGuZhuWanChengLv'", TextView.class);
        target.tvExpenses = Utils.findRequiredViewAsType(source, R.id.tv_expenses, "field 'tvExpenses'", TextView.class);
        target.tvFuWuShangJiuFenLv = Utils.findRequiredViewAsType(source, R.id.tv_fuWuShangJiuFenLv, "field 'tvFuWuShangJiuFenLv'", TextView.class);
        target.tvFuWuShangWanChengLv = Utils.findRequiredViewAsType(source, R.id.tv_fuWuShangWanChengLv, "field 'tvFuWuShangWanChengLv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserHomeFra target = this.target;
        // A second unbind, or an unbind after a failed one, ends here rather than clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above holds even if a later step throws.
        this.target = null;

        // Nulling every field drops the fragment's references to the destroyed view hierarchy, so
        // any later access through these fields sees null.
        target.llMore = null;
        target.tvCollect = null;
        target.tvCompany = null;
        target.tvAddress = null;
        target.llAddress = null;
        target.tvZhiMaScore = null;
        target.llZhiMaScore = null;
        target.tvFollowCount = null;
        target.llFollowCount = null;
        target.tvFansCount = null;
        target.llFansCount = null;
        target.ivCompany = null;
        target.tvIncome = null;
        target.tvGuZhuJiuFenLv = null;
        target.tvGuZhuWanChengLv = null;
        target.tvExpenses = null;
        target.tvFuWuShangJiuFenLv = null;
        target.tvFuWuShangWanChengLv = null;

        // Detaches the same eight listeners the constructor attached, each one before its view
        // reference is dropped.
        view2131296774.setOnClickListener(null);
        view2131296774 = null;
        view2131297246.setOnClickListener(null);
        view2131297246 = null;
        view2131297249.setOnClickListener(null);
        view2131297249 = null;
        view2131296742.setOnClickListener(null);
        view2131296742 = null;
        view2131296816.setOnClickListener(null);
        view2131296816 = null;
        view2131296764.setOnClickListener(null);
        view2131296764 = null;
        view2131296762.setOnClickListener(null);
        view2131296762 = null;
        view2131296634.setOnClickListener(null);
        view2131296634 = null;
    }
}
