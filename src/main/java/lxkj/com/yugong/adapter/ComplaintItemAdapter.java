/*
 * Binds complaint records from a caller-owned list into RecyclerView rows showing avatar, user
 * name, status, time and content. A tap on a row reports its position through
 * ComplaintItemAdapterCallback. Each bind resets the text fields and either loads or clears the
 * avatar, so a recycled row does not carry over an earlier record's text or image. GlideUtils
 * receives the context cast to Activity, so an Activity context is required whenever an icon is
 * present; otherwise the cast throws ClassCastException.
 */
package lxkj.com.yugong.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.utils.GlideUtils;

public class ComplaintItemAdapter extends RecyclerView.Adapter<ComplaintItemAdapter.ViewHolder> {
    private Context context;
    private int layout_item;
    private List<DataListBean> complaintDataList;
    private ComplaintItemAdapterCallback complaintItemAdapterCallback;

    public ComplaintItemAdapter(Context context, int layout_item, List<DataListBean> complaintDataList, ComplaintItemAdapterCallback complaintItemAdapterCallback) {
        this.context = context;
        this.layout_item = layout_item;
        this.complaintDataList = complaintDataList;
        this.complaintItemAdapterCallback = complaintItemAdapterCallback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with a null root, so the layout_width and layout_height set on the
        // item layout's root are not applied.
        return new ViewHolder(View.inflate(context, layout_item, null));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListBean bean = complaintDataList.get(position);
        String usericon = bean.getUsericon();
        if (!TextUtils.isEmpty(usericon)) {
            // Relative icon paths are joined to the image base URL. For example, "a.png" becomes
            // Url.BASE_URL_IMAGE + "a.png", while anything starting with "http", including
            // "https", is used as is.
            if (!usericon.startsWith("http")) {
                usericon = Url.BASE_URL_IMAGE + usericon;
            }
            GlideUtils.getInstance().glideLoad((Activity) context, usericon, holder.iv_icon, new RequestOptions().circleCrop().autoClone());
        } else {
            // Cancels any Glide request still tied to this recycled view, so a late load for an
            // earlier record cannot fill the empty avatar.
            Glide.with(context).clear(holder.iv_icon);
            holder.iv_icon.setImageDrawable(null);
        }

        String username = bean.getUsername();
        // Cleared first so that a recycled row shows nothing when the name is empty.
        holder.tv_name.setText("");
        if (!TextUtils.isEmpty(username)) {
            holder.tv_name.setText(username);
        }

        /**
         * 0,待处理 1,2,已处理
         */
        String state = bean.getState();
        holder.tv_state.setText("");
        if (!TextUtils.isEmpty(state)) {
            // parseInt throws NumberFormatException for a non-numeric state. Values other than 0–2
            // leave the label blank.
            switch (Integer.parseInt(state)) {
                // Text colour is set only in these cases, so a blank label keeps the earlier
                // record's colour, which stays unseen because the text is empty.
                case 0:
                    holder.tv_state.setText("待处理");
                    holder.tv_state.setTextColor(context.getResources().getColor(R.color.appBlue));
                    break;
                case 1:
                case 2:
                    holder.tv_state.setText("已处理");
                    holder.tv_state.setTextColor(context.getResources().getColor(R.color.black_AA));
                    break;
            }
        }

        // Empty time or content is shown as blank text.
        String time = bean.getTime();
        holder.tv_time.setText("");
        if (!TextUtils.isEmpty(time)) {
            holder.tv_time.setText(time);
        }

        String content = bean.getContent();
        holder.tv_content.setText("");
        if (!TextUtils.isEmpty(content)) {
            holder.tv_content.setText(content);
        }

        // Reports the position captured at bind time. If the list changes without this row being
        // rebound, the reported index is the old one.
        holder.ll_complaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (complaintItemAdapterCallback != null) {
                    complaintItemAdapterCallback.onMore(position);
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return complaintDataList.size();
    }


    /**
     * Looks up all six views once per inflated row, so each bind only sets values.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_complaint;
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_state;
        TextView tv_time;
        TextView tv_content;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_complaint = itemView.findViewById(R.id.ll_complaint);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }

    public interface ComplaintItemAdapterCallback {
        /**
         * i is the adapter position captured when the row was bound.
         */
        void onMore(int i);
    }
}
