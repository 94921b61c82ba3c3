/*
 * Turns each DataListBean of the caller's list into one item_home_gz row. onCreateViewHolder
 * inflates a row and its ViewHolder constructor binds the views. onBindViewHolder writes the
 * bean's fields into the row and stores the position as a tag on both the row and the ad image.
 * One shared click listener reads that tag back, so the tag written at bind time is what links a
 * tap to its bean. The list is kept by reference, so getItemCount, binding and clicks all read the
 * caller's current list.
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
 * Rows of the home follow feed: a followed user (avatar, name, verification, 芝麻分) with the
 * latest thing they published and its time, each with the project ad merged into it when it
 * carries one. A tap on the row goes to OnItemClickListener, a tap on the ad opens
 * ProjectDetailFra.
 */
public class HomeGzAdapter extends RecyclerView.Adapter<HomeGzAdapter.ViewHolder> {

    /**
     * Used to inflate rows, to load images and to start the project detail screen.
     */
    private Context context;
    /**
     * Positions from RecyclerView and from view tags index straight into this list.
     */
    private List<DataListBean> list;
    /**
     * May stay null, in which case a row tap does nothing.
     */
    private OnItemClickListener onItemClickListener;

    public HomeGzAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout params from the XML apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_gz, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DataListBean bean = list.get(position);
        // Holders are recycled, so the tag is rewritten on every bind; a stale tag would route the
        // tap to the bean the row showed before.
        holder.item.setTag(position);
        holder.item.setOnClickListener(mOnClickListener);

        // The avatar is requested at 50dp square, converted to pixels for the current screen.
        PicassoUtil.setImag(context, bean.usericon, holder.ivUserIcon, DisplayUtil.dip2px(context, 50), DisplayUtil.dip2px(context, 50));
        holder.tvUserName.setText(bean.username);
        // Codes are 0 for none, 1 for personal and 2 for company.
        if ("1".equals(bean.userauth)) {
            holder.tvUserAuth.setText("个人认证");
        } else if ("2".equals(bean.userauth)) {
            holder.tvUserAuth.setText("企业认证");
        } else {
            holder.tvUserAuth.setText("未认证");
        }
        // A score that StringUtil counts as empty is shown as 芝麻分：0 instead of a blank.
        holder.tvUserZhiMa.setText("芝麻分：" + (StringUtil.isEmpty(bean.userzhima) ? "0" : bean.userzhima));
        // The title is set to VISIBLE again explicitly because a recycled row may still be GONE
        // from an earlier bean without a title.
        if (StringUtil.isEmpty(bean.title)) {
            holder.tvTitle.setVisibility(View.GONE);
        } else {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(bean.title);
        }
        holder.tvTime.setText(bean.time);

        // The ad is requested at the screen width minus 50 by 120dp; with no ad image the view is
        // GONE, so the row leaves no empty gap.
        if (!StringUtil.isEmpty(bean.entrepreneurshipimage)) {
            PicassoUtil.setImag(context, bean.entrepreneurshipimage, holder.ivAd, ScreenUtil.getScreenWidth(context) - 50, DisplayUtil.dip2px(context, 120));
            holder.ivAd.setVisibility(View.VISIBLE);
        } else {
            holder.ivAd.setVisibility(View.GONE);
        }
        // The tag and listener are set even when the ad is hidden; a GONE view receives no taps.
        holder.ivAd.setTag(position);
        holder.ivAd.setOnClickListener(mOnClickListener);
    }

    /**
     * Serves both the row and the ad; the row index comes back from the view's tag.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Unboxes the Integer that onBindViewHolder stored as the tag.
            int position = (int) view.getTag();
            switch (view.getId()) {
                case R.id.item:
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(position);
                    }
                    break;
                case R.id.ivAd:
                    Bundle bundle = new Bundle();
                    // The project id is the only argument ProjectDetailFra receives from this row.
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
     * Receives the position of the row that was tapped.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    /**
     * ButterKnife.bind in the constructor fills every annotated field from the inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivUserIcon)
        CircleImageView ivUserIcon;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvUserAuth)
        TextView tvUserAuth;
        @BindView(R.id.tvUserZhiMa)
        TextView tvUserZhiMa;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvTime)
        TextView tvTime;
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
