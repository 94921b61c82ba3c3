/*
 * Binds follow-list beans to rows of a layout chosen by the caller. onBindViewHolder loads the
 * avatar round through GlideUtils, or clears the image view when the bean has none. It then sets
 * the name and picks the button text from isFollow. Taps on the follow button go to
 * Callback.onFollow with the bound position. The adapter itself never changes isFollow, so the
 * text changes only when the row is bound again.
 */
package lxkj.com.yugong.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.utils.GlideUtils;

/**
 * Users I follow or who follow me: avatar, name and a follow button that reads 已关注 while
 * isFollow is "1". A tap on the button reports the row's position through onFollow.
 */
public class FollowAndFansItemAdapter extends RecyclerView.Adapter<FollowAndFansItemAdapter.ViewHolder> {

    private Context context;
    /**
     * The layout inflated for each row. Any layout passed in must hold iv_icon, tv_name and
     * tv_follow, because ViewHolder looks them up by those ids.
     */
    private int layout_item;
    private List<DataListBean> dataList;
    /**
     * May be null; taps on the follow button are then ignored.
     */
    private Callback callback;

    public FollowAndFansItemAdapter(Context context, int layout_item, List<DataListBean> dataList, Callback callback) {
        this.context = context;
        this.layout_item = layout_item;
        this.dataList = dataList;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layout_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListBean bean = dataList.get(position);
        // Checked with TextUtils.isEmpty, so a null and an empty address both take the clearing
        // branch.
        String usericon = bean.getUsericon();
        if (!TextUtils.isEmpty(usericon)) {
            // Relative paths are joined to BASE_URL_IMAGE; addresses starting with "http" are kept.
            if (!usericon.startsWith("http")) {
                usericon = Url.BASE_URL_IMAGE + usericon;
            }
            // The context is cast to Activity, so the adapter must be built with an Activity; any
            // other context makes this cast throw ClassCastException.
            GlideUtils.getInstance().glideLoad((Activity) context, usericon, holder.iv_icon, new RequestOptions().circleCrop().autoClone());
        } else {
            // Clearing cancels any load still pending for this recycled view, so an earlier row's
            // avatar cannot arrive after the image is emptied.
            Glide.with(context).clear(holder.iv_icon);
            holder.iv_icon.setImageDrawable(null);
        }
        holder.tv_name.setText(bean.getUsername());
        // Only the string 1 counts as followed; null, 0 or any other value shows 关注. Calling
        // equals on the literal makes a null isFollow safe.
        if ("1".equals(bean.getIsFollow())) {
            holder.tv_follow.setText("已关注");
        } else {
            holder.tv_follow.setText("关注");
        }
        // Replaced on every bind, so the button always reports the position from its latest bind.
        holder.tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onFollow(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Views are found with plain findViewById once per holder, not through ButterKnife.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_follow;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_follow = itemView.findViewById(R.id.tv_follow);
        }
    }

    /**
     * onFollow receives the position of the row whose follow button was tapped.
     */
    public interface Callback {
        /**
         * The position is the one captured when the row was last bound.
         */
        void onFollow(int position);
    }
}
