/*
 * Binds each bean to a card of the caller's layout: onBindViewHolder loads or clears the avatar,
 * sets name, text and two count labels, and puts separate listeners on the answer and like views;
 * the card itself gets no tap listener here.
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
 * Topic cards paged sideways on the mine tab: who posted, the text, and the answer and like
 * counts. Tapping the answer or the like button reports the card's position through the callback.
 */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.ViewHolder> {

    private Context context;
    private int layout_item;
    private List<DataListBean> dataList;
    private Callback callback;

    /**
     * The list is used as passed, not copied, so the caller changes it and then notifies the
     * adapter; callback may be null.
     */
    public TopicAdapter(Context context, int layout_item, List<DataListBean> dataList, Callback callback) {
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
        String usericon = bean.getUsericon();
        // isEmpty covers both null and "", which go to the clearing branch.
        if (!TextUtils.isEmpty(usericon)) {
            // Relative paths are joined to BASE_URL_IMAGE; addresses starting with "http" are kept.
            if (!usericon.startsWith("http")) {
                // For example "t/2.png" becomes Url.BASE_URL_IMAGE followed by "t/2.png".
                usericon = Url.BASE_URL_IMAGE + usericon;
            }
            // The cast needs an Activity context, or it throws ClassCastException; circleCrop
            // gives a round avatar, and autoClone makes later changes to the options work on a
            // copy.
            GlideUtils.getInstance().glideLoad((Activity) context, usericon, holder.iv_icon, new RequestOptions().circleCrop().autoClone());
        } else {
            // Clearing cancels a load still pending for this recycled view, so another card's
            // avatar cannot land here.
            Glide.with(context).clear(holder.iv_icon);
        }
        holder.tv_name.setText(bean.getUsername());
        holder.tv_content.setText(bean.getContent());
        // An empty or null count shows as zero: null gives "回答 0", "5" gives "回答 5"; the like
        // count below works the same way.
        holder.tv_answer.setText("回答 " + (TextUtils.isEmpty(bean.commcount) ? "0" : bean.commcount));
        holder.tv_good.setText("赞 " + (TextUtils.isEmpty(bean.zancount) ? "0" : bean.zancount));
        // Listeners are set on every bind so the position they report matches the bean now shown.
        holder.tv_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onAnswer(position);
                }
            }
        });
        holder.tv_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onGood(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The five views are found once per inflated card.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_content;
        TextView tv_answer;
        TextView tv_good;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_answer = itemView.findViewById(R.id.tv_answer);
            tv_good = itemView.findViewById(R.id.tv_good);
        }
    }

    /**
     * onAnswer and onGood receive the position of the card whose button was tapped.
     */
    public interface Callback {
        void onAnswer(int position);

        void onGood(int position);
    }
}
