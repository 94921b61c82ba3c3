package lxkj.com.yugong.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.CenterPopupView;

import lxkj.com.yugong.R;
import lxkj.com.yugong.http.Url;

/**
 * Centre popup (shown through XPopup) with one skill verification: the skill's name, its
 * certificate picture and how far the check has come; 知道了 closes it.
 */
public class SkillVerifyView extends CenterPopupView {

    private String name;
    private String image;
    private String state;
    private int layoutId;

    /**
     * @param image    picture path as the server keeps it, or a full http address
     * @param state    0 通过, 1 审核中, 2 未通过
     * @param layoutId layout holding tv_name, iv_image, tv_state and tv_confirm
     */
    public SkillVerifyView(Context context, String name, String image, String state, int layoutId) {
        super(context);
        this.name = name;
        this.image = image;
        this.state = state;
        this.layoutId = layoutId;
    }

    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_name)).setText(name);
        ImageView ivImage = (ImageView) findViewById(R.id.iv_image);
        if (TextUtils.isEmpty(image)) {
            ivImage.setVisibility(View.GONE);
        } else {
            Glide.with(getContext()).load(image.startsWith("http") ? image : Url.BASE_URL_IMAGE + image).into(ivImage);
        }
        TextView tvState = (TextView) findViewById(R.id.tv_state);
        if ("0".equals(state)) {
            tvState.setText("认证通过");
            tvState.setTextColor(getResources().getColor(R.color.main_color));
        } else if ("1".equals(state)) {
            tvState.setText("审核中");
            tvState.setTextColor(getResources().getColor(R.color.txt_lv4));
        } else if ("2".equals(state)) {
            tvState.setText("未通过");
            tvState.setTextColor(getResources().getColor(R.color.red));
        }
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
