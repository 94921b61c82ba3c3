/*
 * Fills PushSkillFra's view fields from the inflated root and clears them on unbind. Each id is
 * looked up and cast to the field's type; a missing view or a wrong type throws an exception
 * naming the field.
 */
package lxkj.com.yugong.ui.fragment.skill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.yugong.R;
import lxkj.com.yugong.view.FeedBackGridView;
import lxkj.com.yugong.view.MyListView;

public class PushSkillFra_ViewBinding implements Unbinder {
	private PushSkillFra target;

	@UiThread
	public PushSkillFra_ViewBinding(PushSkillFra target, View source) {
		this.target = target;

		target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
		target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
		target.gvPic = Utils.findRequiredViewAsType(source, R.id.gvPic, "field 'gvPic'", FeedBackGridView.class);
		target.tvClassifyName = Utils.findRequiredViewAsType(source, R.id.tvClassifyName, "field 'tvClassifyName'", TextView.class);
		target.llSelectClassify = Utils.findRequiredViewAsType(source, R.id.llSelectClassify, "field 'llSelectClassify'", LinearLayout.class);
		target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
		target.llSelectTime = Utils.findRequiredViewAsType(source, R.id.llSelectTime, "field 'llSelectTime'", LinearLayout.class);
		target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
		target.lvAnLi = Utils.findRequiredViewAsType(source, R.id.lvAnLi, "field 'lvAnLi'", MyListView.class);
		target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PushSkillFra target = this.target;
		// A second unbind throws, so each binding can be released only once; the fragment does
		// this in onDestroyView.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is dropped before its fields are cleared, so any later call fails at the null
		// check instead of touching the fragment.
		this.target = null;

		// Nulling the fields lets the destroyed view hierarchy be collected while the fragment
		// object lives on.
		target.etName = null;
		target.etContent = null;
		target.gvPic = null;
		target.tvClassifyName = null;
		target.llSelectClassify = null;
		target.etMoney = null;
		target.tvTime = null;
		target.llSelectTime = null;
		target.tvAdd = null;
		target.lvAnLi = null;
		target.tvSubmit = null;
	}
}
