/*
 * Shows a list of DataListBean skill entries in a RecyclerView, one row per bean.
 * onCreateViewHolder inflates item_skill, and the ViewHolder fills its view fields through
 * ButterKnife; onBindViewHolder then copies the bean's fields into those views, loads the seller
 * icon, hides the ad image and sets the row click. The list is held by reference, so the caller
 * changes it and then calls a notify method to redraw.
 */
package lxkj.com.yugong.ui.fragment.skill.adpter;

import android.content.Context;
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
import lxkj.com.yugong.utils.DisplayUtil;
import lxkj.com.yugong.utils.PicassoUtil;

/**
 * Skill rows of the skill search results (class, name, price, sales, rating, work time and the
 * seller); a tap on a row is reported with its position.
 */
public class SkillAdapter extends RecyclerView.Adapter<SkillAdapter.ViewHolder> {

    private Context context;
    /**
     * Held, not copied: getItemCount and onBindViewHolder read the caller's list each time they
     * run.
     */
    private List<DataListBean> list;
    /**
     * May stay null; a tap then does nothing.
     */
    private OnItemClickListener onItemClickListener;

    public SkillAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_skill, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        holder.tvClassname.setText(bean.classname);
        holder.tvName.setText(bean.name);
        // Each label is a fixed prefix joined to the bean value, so money 120 shows as ¥120.
        holder.tvMoney.setText("¥" + bean.money);
        holder.tvSalecount.setText("成交量：" + bean.salecount);
        holder.tvStar.setText("评分：" + bean.star);
        holder.tvWorktime.setText(bean.worktime);
        // The icon is requested at 50dp converted to pixels for both width and height.
        PicassoUtil.setImag(context, bean.usericon, holder.ivUserIcon, DisplayUtil.dip2px(context, 50), DisplayUtil.dip2px(context, 50));
        holder.tvUserName.setText(bean.username);
        holder.tvUserZhiMa.setText("芝麻分：" + bean.userzhima);
        // Search results carry no project ad.
        holder.ivAd.setVisibility(View.GONE);
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // Reports the position captured when this holder was last bound.
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size at call time; an empty list shows no rows.
        return list.size();
    }

    /**
     * Receives the position of the skill row that was tapped.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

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

        /**
         * ButterKnife.bind runs here so the fields are set before onBindViewHolder uses them.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
