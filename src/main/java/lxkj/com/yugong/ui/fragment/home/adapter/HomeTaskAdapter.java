/*
 * Shows a list of DataListBean records as task rows in a RecyclerView. onCreateViewHolder inflates
 * item_task_home, and ViewHolder connects its views through ButterKnife. onBindViewHolder then
 * fills text and images for one position. Each row's container and its ad image carry their
 * position as a tag and share one click listener. That listener passes row clicks to the
 * registered OnItemClickListener and opens ProjectDetailFra for ad clicks. The adapter reads the
 * caller's list object directly, so the count and bound data follow that list's current contents.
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

import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.ui.fragment.project.ProjectDetailFra;
import lxkj.com.yugong.utils.DisplayUtil;
import lxkj.com.yugong.utils.PicassoUtil;
import lxkj.com.yugong.utils.ScreenUtil;
import lxkj.com.yugong.utils.StringUtil;

public class HomeTaskAdapter extends RecyclerView.Adapter<HomeTaskAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;

    private Context context;
    private List<DataListBean> list;

    /**
     * Last clicked position, written by the click listener; it stays -1 until the first click.
     */
    int position = -1;

    public HomeTaskAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * While true, onBindViewHolder makes no avatar request for the rows it binds.
     */
    private boolean isScrolling = false;

    /**
     * Only rows bound after this call are affected; rows already on screen are not reloaded.
     */
    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with the parent for layout params but not attached, because the RecyclerView
        // adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_task_home, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The position is stored as a boxed Integer and read back with an int cast in the click
        // listener. It is reset on every bind, so recycled holders report their current position.
        viewHolder.llItem.setTag(position);
        viewHolder.llItem.setOnClickListener(mOnClickListener);

        viewHolder.tvClassname.setText(list.get(position).classname);
        viewHolder.tvTitle.setText(list.get(position).title);
        viewHolder.tvBudgets.setText(list.get(position).budgets);
        // Example: getDays() giving 7 produces 任务周期：7天.
        viewHolder.tvDays.setText("任务周期：" + list.get(position).getDays() + "天");
        // Codes are 0 for men only, 1 for women only and 2 for either. For null or any other code
        // the text is left empty.
        viewHolder.tvConditions.setText("");
        if (list.get(position).conditions != null)
            switch (list.get(position).conditions) {
                case "0":
                    viewHolder.tvConditions.setText("只限男");
                    break;
                case "1":
                    viewHolder.tvConditions.setText("只限女");
                    break;
                case "2":
                    viewHolder.tvConditions.setText("男女不限");
                    break;
            }
        // Example: count3 of 5 produces 剩余：5单.
        viewHolder.tvCount3.setText("剩余：" + list.get(position).count3 + "单");
        // Skip avatar loading while the list is scrolling
        if (!isScrolling)
            PicassoUtil.setImag(context, list.get(position).usericon, viewHolder.ivUserIcon, DisplayUtil.dip2px(context, 50), DisplayUtil.dip2px(context, 50));
        viewHolder.tvUserName.setText(list.get(position).getUsername());
        // Codes are 0 for none, 1 for personal and 2 for company. For null or any other code the
        // text is left empty.
        viewHolder.tvUserAuth.setText("");
        if (list.get(position).userauth != null)
            switch (list.get(position).userauth) {
                case "0":
                    viewHolder.tvUserAuth.setText("未认证");
                    break;
                case "1":
                    viewHolder.tvUserAuth.setText("个人认证");
                    break;
                case "2":
                    viewHolder.tvUserAuth.setText("企业认证");
                    break;
            }
        // Example: looknum of 12 produces 12人浏览.
        viewHolder.tvLookNum.setText(list.get(position).looknum + "人浏览");

        // The ad image is shown only for a non-empty entrepreneurshipimage; otherwise it is set to
        // GONE so the row collapses. The target width is the screen width minus 50 raw pixels, not
        // dp, so a 1080 px screen gives 1030. The height is 120 dp converted to pixels.
        if (!StringUtil.isEmpty(list.get(position).entrepreneurshipimage)) {
            PicassoUtil.setImag(context, list.get(position).entrepreneurshipimage, viewHolder.ivAd, ScreenUtil.getScreenWidth(context) - 50, DisplayUtil.dip2px(context, 120));
            viewHolder.ivAd.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivAd.setVisibility(View.GONE);
        }

        // The tag and listener are set even when the image is GONE; a GONE view receives no
        // clicks.
        viewHolder.ivAd.setTag(position);
        viewHolder.ivAd.setOnClickListener(mOnClickListener);
    }

    /**
     * One listener shared by all rows, which tells the clicked view apart by its id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The cast relies on the Integer tag that onBindViewHolder sets on both clickable
            // views.
            position = (int) view.getTag();
            switch (view.getId()) {
                case R.id.ll_item:
                    // Row clicks are ignored when no listener is registered.
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(position);
                    }
                    break;
                case R.id.ivAd:
                    Bundle bundle = new Bundle();
                    // The project is identified to ProjectDetailFra only by this
                    // entrepreneurshipid string under the entrepreneurshipid key.
                    bundle.putString("entrepreneurshipid", list.get(position).entrepreneurshipid);
                    ActivitySwitcher.startFragment(context, ProjectDetailFra.class, bundle);
                    break;
            }

        }
    };

    @Override
    public int getItemCount() {
        // A null list given to the constructor makes this throw.
        return this.list.size();
    }

    /**
     * Receives the position that the clicked row was bound to.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvClassname)
        TextView tvClassname;//分类
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvBudgets)
        TextView tvBudgets;
        @BindView(R.id.tvDays)
        TextView tvDays;//任务周期
        @BindView(R.id.tvConditions)
        TextView tvConditions;//限制条件（0:限男,1:限女,2:不限）
        @BindView(R.id.tvCount3)
        TextView tvCount3;//剩余单数
        @BindView(R.id.ivUserIcon)
        ImageView ivUserIcon;//头像
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvUserAuth)
        TextView tvUserAuth;//认证状态
        @BindView(R.id.tvUserZhiMa)
        TextView tvUserZhiMa;
        @BindView(R.id.tvLookNum)
        TextView tvLookNum;//浏览量
        @BindView(R.id.ivAd)
        ImageView ivAd;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        public ViewHolder(View view) {
            super(view);
            // Fills the fields through HomeTaskAdapter$ViewHolder_ViewBinding, whose constructor
            // throws if any bound id is missing from item_task_home.
            ButterKnife.bind(this, view);
        }

    }
}
