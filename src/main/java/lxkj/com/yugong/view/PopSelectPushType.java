/*
 * Presents a full-screen chooser of five kinds of content to publish and routes the user to the
 * matching publishing screen. The constructor inflates pop_select_push_type, gives all buttons one
 * click handler and dims the host window. onClick sends anyone without a stored uid to the login
 * screen, then checks the verification level in AppConsts.isauth before opening the chosen
 * fragment or showing a toast. Dismissing restores the host window's brightness.
 */
package lxkj.com.yugong.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import lxkj.com.yugong.AppConsts;
import lxkj.com.yugong.R;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.ui.fragment.login.LoginFra;
import lxkj.com.yugong.ui.fragment.push.PushAdvanceFra;
import lxkj.com.yugong.ui.fragment.push.PushHelpFra;
import lxkj.com.yugong.ui.fragment.push.PushProjectFra;
import lxkj.com.yugong.ui.fragment.push.PushSpaceFra;
import lxkj.com.yugong.ui.fragment.push.PushTaskFra;
import lxkj.com.yugong.utils.SharePrefUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.ToastUtil;

/*
 * 选择发布哪个模块的内容
 * */
public class PopSelectPushType extends PopupWindow implements View.OnClickListener {

    Activity context;

    @BindView(R.id.tvTask)
    TextView tvTask;
    @BindView(R.id.tvSpace)
    TextView tvSpace;
    @BindView(R.id.tvAdvance)
    TextView tvAdvance;
    @BindView(R.id.tvProject)
    TextView tvProject;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvHelp)
    TextView tvHelp;

    public PopSelectPushType(Activity context) {
        super(context);
        this.context = context;

        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.pop_select_push_type, null);
        ButterKnife.bind(this, view);
        ivClose.setOnClickListener(this);
        tvTask.setOnClickListener(this);
        tvSpace.setOnClickListener(this);
        tvAdvance.setOnClickListener(this);
        tvProject.setOnClickListener(this);
        tvHelp.setOnClickListener(this);


        setContentView(view);
        // Covers the host in both directions, unlike PopScreen, which wraps its width.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 弹出窗体可点击
        this.setOutsideTouchable(true);
        this.setFocusable(true);

        this.setBackgroundDrawable(new BitmapDrawable());
        // The host is dimmed as soon as the object is built; the dismiss listener set next is what
        // brings it back to 1.
        backgroundAlpha(.3f);

        this.setOnDismissListener(new poponDismissListener());

        setAnimationStyle(R.style.AnimBottom);
        // Touches on empty parts of the panel are consumed here, so only the buttons and ivClose
        // react.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }


    public void backgroundAlpha(float v) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = v;
        context.getWindow().setAttributes(lp);
    }


    @Override
    public void onClick(View view) {
        // Only ivClose dismisses; opening a fragment or showing a toast leaves the popup open.
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvTask:
                // A uid that is missing or empty counts as logged out; the "" default makes the
                // two cases the same.
                if (StringUtil.isEmpty(SharePrefUtil.getString(context, "uid", ""))) {
                    ActivitySwitcher.startFragment(context, LoginFra.class);
                } else {
                    // Task publishing needs only a login, with no check on isauth.
                    ActivitySwitcher.startFragment(context, PushTaskFra.class);
                }
                break;
            case R.id.tvSpace:
                if (StringUtil.isEmpty(SharePrefUtil.getString(context, "uid", ""))) {
                    ActivitySwitcher.startFragment(context, LoginFra.class);
                } else if (AppConsts.isauth.equals("2") || AppConsts.isauth.equals("5")) {//2 5通过
                    ActivitySwitcher.startFragment(context, PushSpaceFra.class);
                }else {
                    ToastUtil.show("需要实名认证后才能发布技能");
                }
                break;
            case R.id.tvAdvance:
                if (StringUtil.isEmpty(SharePrefUtil.getString(context, "uid", ""))) {
                    ActivitySwitcher.startFragment(context, LoginFra.class);
                } else if (AppConsts.isauth.equals("5")) {//5企业
                    ActivitySwitcher.startFragment(context, PushAdvanceFra.class);
                }else {
                    ToastUtil.show("您还未通过企业认证");
                }
                break;
            case R.id.tvProject:
                if (StringUtil.isEmpty(SharePrefUtil.getString(context, "uid", ""))) {
                    ActivitySwitcher.startFragment(context, LoginFra.class);
                } else if (AppConsts.isauth.equals("5")) {//5企业
                    ActivitySwitcher.startFragment(context, PushProjectFra.class);
                }else {
                    ToastUtil.show("您还未通过企业认证");
                }
                break;
            case R.id.tvHelp:
                if (StringUtil.isEmpty(SharePrefUtil.getString(context, "uid", ""))) {
                    ActivitySwitcher.startFragment(context, LoginFra.class);
                } else if (AppConsts.isauth.equals("2") || AppConsts.isauth.equals("5")) {//2 5通过
                    ActivitySwitcher.startFragment(context, PushHelpFra.class);
                }else {
                    ToastUtil.show("需要实名认证后才能发布技能");
                }
                break;

        }
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Restores the host to full opacity, undoing the 0.3 set in the constructor.
            backgroundAlpha(1f);//0.0-1.0
        }
    }
}
