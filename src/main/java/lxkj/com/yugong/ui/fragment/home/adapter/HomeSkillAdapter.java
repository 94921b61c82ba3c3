/*
 * Fills item_skill rows from DataListBean items in the caller's list. Text is always written on
 * bind, but the two image loads (avatar and ad) run only while isScrolling is false. The caller
 * can therefore switch image loading off through setScrolling during a scroll. Each bind stores
 * the position as a tag on the row and the ad, and one listener reads it back to pick the bean. A
 * row tap goes to the optional caller listener, and an ad tap starts ProjectDetailFra with the
 * project id.
 */
package lxkj.com.yugong.ui.fragment.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.ui.fragment.project.ProjectDetailFra;
import lxkj.com.yugong.utils.DisplayUtil;
import lxkj.com.yugong.utils.PicassoUtil;
import lxkj.com.yugong.utils.ScreenUtil;
import lxkj.com.yugong.utils.StringUtil;

/**
 * Skill rows (class, name, price, sales, rating, work time and the seller) of the home and skill
 * lists, each with the project ad merged into it when it carries one. A tap on the row goes to
 * OnItemClickListener, a tap on the ad opens ProjectDetailFra.
 */
public class HomeSkillAdapter extends RecyclerView.Adapter<HomeSkillAdapter.ViewHolder> {

    /**
     * The source of the inflater, the image loading and the detail navigation.
     */
    private Context context;
    /**
     * Held by reference; the row count and click lookups read it directly.
     */
    private List<DataListBean> list;
    /**
     * Stays null until set, and a row tap is then ignored.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * While true, rows are bound without loading their pictures; set through setScrolling.
     */
    private boolean isScrolling = false;

    public HomeSkillAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Affects only rows bound after the call; rows already on screen are not rebound here.
     */
    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_skill, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DataListBean bean = list.get(position);
        // Rewritten on each bind because a recycled holder carries the position it had before.
        holder.item.setTag(position);
        holder.item.setOnClickListener(mOnClickListener);

        holder.tvClassname.setText(bean.classname);
        holder.tvName.setText(bean.name);
        // Prefixes the raw value, so money 12.5 is shown as ¥12.5.
        holder.tvMoney.setText("¥" + bean.money);
        holder.tvSalecount.setText("成交量：" + bean.salecount);
        holder.tvStar.setText("评分：" + bean.star);
        holder.tvWorktime.setText(bean.worktime);
        // Skipped while scrolling, so binding does no avatar request.
        if (!isScrolling) {
            PicassoUtil.setImag(context, bean.usericon, holder.ivUserIcon, DisplayUtil.dip2px(context, 50), DisplayUtil.dip2px(context, 50));
        }
        holder.tvUserName.setText(bean.username);
        holder.tvUserZhiMa.setText("芝麻分：" + bean.userzhima);

        // Visibility is decided from the bean alone, even when the load itself is skipped during
        // scrolling.
        if (!StringUtil.isEmpty(bean.entrepreneurshipimage)) {
            if (!isScrolling) {
                PicassoUtil.setImag(context, bean.entrepreneurshipimage, holder.ivAd, ScreenUtil.getScreenWidth(context) - 50, DisplayUtil.dip2px(context, 120));
            }
            holder.ivAd.setVisibility(View.VISIBLE);
        } else {
            holder.ivAd.setVisibility(View.GONE);
        }
        // The listener is attached even when the ad is GONE; a hidden view receives no taps.
        holder.ivAd.setTag(position);
        holder.ivAd.setOnClickListener(mOnClickListener);
    }

    /**
     * Serves both the row and the ad; the row index comes back from the view's tag.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Recovers the position that onBindViewHolder stored as the tag.
            int position = (int) view.getTag();
            switch (view.getId()) {
                case R.id.item:
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(position);
                    }
                    break;
                case R.id.ivAd:
                    Bundle bundle = new Bundle();
                    // ProjectDetailFra receives only the project id of the tapped row.
                    bundle.putString("entrepreneurshipid", list.get(position).entrepreneurshipid);
                    ActivitySwitcher.startFragment(context, ProjectDetailFra.class, bundle);
                    break;
            }
        }
    };

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Receives the position of the skill row that was tapped.
     */
    public interface OnItemClickListener {
        /**
         * Receives the adapter index that was current when the row was bound.
         */
        void OnItemClick(int position);
    }

    /**
     * Its fields are filled by ButterKnife.bind from the ids in item_skill.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvClassname)
        TextView tvClassname;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.tvSalecount)
        TextView tvSalecount;
        @BindView(R.id.tvStar)
        TextView tvStar;
        @BindView(R.id.tvWorktime)
        TextView tvWorktime;
        @BindView(R.id.ivUserIcon)
        CircleImageView ivUserIcon;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvUserZhiMa)
        TextView tvUserZhiMa;
        @BindView(R.id.item)
        LinearLayout item;
        @BindView(R.id.ivAd)
        ImageView ivAd;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
