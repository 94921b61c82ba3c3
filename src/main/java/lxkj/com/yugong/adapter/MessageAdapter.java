/*
 * Turns a list of DataListBean messages into RecyclerView rows inflated from item_message. The
 * caller passes the list and may set a click listener. The RecyclerView then calls getItemCount,
 * onCreateViewHolder and onBindViewHolder. Each bind sets the unread dot from isRead, fills the
 * text views and attaches a new tap handler.
 */
package lxkj.com.yugong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;

/**
 * Messages of the master: title, text and time, with a red dot while unread (isRead not "1").
 * A tap on a row reports its position.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference; after the caller marks a message read, the row changes only once the
     * adapter is notified.
     */
    private List<DataListBean> list;
    /**
     * Null until setOnItemClickListener; taps are ignored until then.
     */
    private OnItemClickListener onItemClickListener;

    public MessageAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        // Only the exact string "1" hides the dot, so null, "0" or any other value shows it.
        // INVISIBLE keeps the dot's space, so the title does not shift between read and unread
        // rows.
        holder.ivDot.setVisibility("1".equals(bean.isRead) ? View.INVISIBLE : View.VISIBLE);
        holder.tvTitle.setText(bean.title);
        holder.tvContent.setText(bean.content);
        holder.tvTime.setText(bean.time);

        // Replaced on each bind since holders are reused; the position reported is the one of this
        // bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    /**
     * Fields are package-visible so the binding class can assign them during ButterKnife.bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivDot)
        ImageView ivDot;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvTime)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
