/*
 * Binds DataListBean items to item_home_help rows in the same way as the follow feed adapter. A
 * view is inflated once per holder and refilled on every bind. The row position is stored as a tag
 * on the row and on the ad image, so one listener can recover the bean on a tap. Only the first
 * entry of bean.images is shown. Row taps go to an optional caller listener, while ad taps are
 * handled here.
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
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.PicassoUtil;
import lxkj.com.yugong.utils.ScreenUtil;
import lxkj.com.yugong.utils.StringUtil;

/**
 * Rows of the home help feed (公益求助): title, text, first picture, address, time and the
 * poster, each with the project ad merged into it when it carries one. A tap on the row goes to
 * OnItemClickListener, a tap on the ad opens ProjectDetailFra.
 */
public class HomeHelpAdapter extends RecyclerView.Adapter<HomeHelpAdapter.ViewHolder> {

    /**
     * The source of the inflater, the image loads and the project detail navigation.
     */
    private Context context;
    /**
     * Kept by reference, so the row count follows the caller's list.
     */
    private List<DataListBean> list;
    /**
     * Null until setOnItemClickListener is called; row taps are ignored until then.
     */
    private OnItemClickListener onItemClickListener;

    public HomeHelpAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its XML layout params without
        // adding it twice.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_help, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DataListBean bean = list.get(position);
        // Rewritten on each bind because this holder may have shown another position before.
        holder.item.setTag(position);
        holder.item.setOnClickListener(mOnClickListener);

        holder.tvTitle.setText(bean.title);
        holder.tvContent.setText(bean.content);
        // An empty image list hides the thumbnail. The else branch must set VISIBLE again, because
        // a recycled holder keeps the visibility from its last bean.
        if (ListUtil.isEmpty(bean.images)) {
            holder.ivImage.setVisibility(View.GONE);
        } else {
            holder.ivImage.setVisibility(View.VISIBLE);
            // Index 0 exists here because the empty case was handled in the branch above. The
            // thumbnail is requested at 90dp square.
            PicassoUtil.setImag(context, bean.images.get(0), holder.ivImage, DisplayUtil.dip2px(context, 90), DisplayUtil.dip2px(context, 90));
        }
        holder.tvAddress.setText(bean.address);
        holder.tvTime.setText(bean.time);
        // The poster's avatar is requested at 50dp square, the same size as in the follow feed.
        PicassoUtil.setImag(context, bean.usericon, holder.ivUserIcon, DisplayUtil.dip2px(context, 50), DisplayUtil.dip2px(context, 50));
        holder.tvUserName.setText(bean.username);

        // The ad image is shown only when the bean carries one, at the screen width minus 50 by
        // 120dp; otherwise it is GONE.
        if (!StringUtil.isEmpty(bean.entrepreneurshipimage)) {
            PicassoUtil.setImag(context, bean.entrepreneurshipimage, holder.ivAd, ScreenUtil.getScreenWidth(context) - 50, DisplayUtil.dip2px(context, 120));
            holder.ivAd.setVisibility(View.VISIBLE);
        } else {
            holder.ivAd.setVisibility(View.GONE);
        }
        // Set on every bind so that a tap on a recycled ad opens the project of the current bean.
        holder.ivAd.setTag(position);
        holder.ivAd.setOnClickListener(mOnClickListener);
    }

    /**
     * Serves both the row and the ad; the row index comes back from the view's tag.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Reads back the position stored by onBindViewHolder.
            int position = (int) view.getTag();
            switch (view.getId()) {
                case R.id.item:
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(position);
                    }
                    break;
                case R.id.ivAd:
                    Bundle bundle = new Bundle();
                    // Only the project id travels to ProjectDetailFra.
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
     * Receives the position of the help row that was tapped.
     */
    public interface OnItemClickListener {
        /**
         * The position is the adapter index that was current when the row was bound.
         */
        void OnItemClick(int position);
    }

    /**
     * Its fields are filled by ButterKnife.bind from ids in item_home_help.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.ivUserIcon)
        CircleImageView ivUserIcon;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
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
