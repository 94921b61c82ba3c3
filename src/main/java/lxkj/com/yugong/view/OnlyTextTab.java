/*
 * Builds a text-only tab for a bottom tab strip. The constructor makes a centred TextView that
 * fills the tab's width and starts it unchecked. Calls to setChecked then swap both the text
 * colour and the background colour.
 */
package lxkj.com.yugong.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

import lxkj.com.yugong.R;

/**
 * Tab of a PageNavigationView that shows only its title: main colour on white when checked, grey
 * on the light bar colour otherwise.
 */
public class OnlyTextTab extends BaseTabItem {

    private TextView tvTitle;

    public OnlyTextTab(Context context, String title) {
        super(context);
        tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(14);
        // 12 dp converted to pixels, so at density 2.0 each side gets 24 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        tvTitle.setPadding(padding, padding, padding, padding);
        addView(tvTitle, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        tvTitle.setTextColor(getResources().getColor(checked ? R.color.main_color : R.color.txt_lv4));
        setBackgroundColor(getResources().getColor(checked ? R.color.white : R.color.light_bar));
    }
}
