/*
 * Binds each bean to a row of the caller's layout: the ViewHolder caches an image and two text
 * views, and onBindViewHolder loads the avatar through GlideUtils or clears it, then sets name,
 * time and a tap listener.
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
 * Members of my first or second team (users I invited): avatar, name and the time they joined.
 * A tap on a row reports its position through onMore.
 */
public class TeamItemAdapter extends RecyclerView.Adapter<TeamItemAdapter.ViewHolder> {

    private Context context;
    private int layout_item;
    private List<DataListBean> teamDataList;
    private TeamItemAdapterCallback teamItemAdapterCallback;

    public TeamItemAdapter(Context context, int layout_item, List<DataListBean> teamDataList, TeamItemAdapterCallback teamItemAdapterCallback) {
        this.context = context;
        this.layout_item = layout_item;
        this.teamDataList = teamDataList;
        this.teamItemAdapterCallback = teamItemAdapterCallback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layout_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListBean bean = teamDataList.get(position);
        String usericon = bean.getUsericon();
        // isEmpty is true for both null and "", so either goes to the clearing branch.
        if (!TextUtils.isEmpty(usericon)) {
            // Relative paths are joined to BASE_URL_IMAGE; addresses starting with "http" are kept.
            if (!usericon.startsWith("http")) {
                // For example "u/1.jpg" becomes Url.BASE_URL_IMAGE followed by "u/1.jpg"; the http
                // check is case sensitive.
                usericon = Url.BASE_URL_IMAGE + usericon;
            }
            // The cast needs the adapter to be built with an Activity context, or it throws
            // ClassCastException; circleCrop crops the avatar to a circle, and autoClone makes
            // later changes to these options act on a copy.
            GlideUtils.getInstance().glideLoad((Activity) context, usericon, holder.iv_icon, new RequestOptions().circleCrop().autoClone());
        } else {
            // Clearing cancels any load still pending for this recycled view, so an earlier
            // member's avatar cannot arrive late, and the drawable is then emptied.
            Glide.with(context).clear(holder.iv_icon);
            holder.iv_icon.setImageDrawable(null);
        }
        holder.tv_name.setText(bean.getUsername());
        holder.tv_time.setText(bean.getTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback the tap is ignored.
                if (teamItemAdapterCallback != null) {
                    teamItemAdapterCallback.onMore(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return teamDataList.size();
    }

    /**
     * Views are found once per inflated row and reused on every bind.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * onMore receives the position of the tapped member.
     */
    public interface TeamItemAdapterCallback {
        void onMore(int position);
    }
}
