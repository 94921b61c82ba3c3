/*
 * Turns a list of DataListBean messages into RecyclerView rows whose layout id is chosen by the
 * caller. So one class serves screens with different row designs, provided each layout has iv_dot,
 * tv_title, tv_content and tv_time. The list, layout and callback are all fixed at construction.
 * The RecyclerView then calls getItemCount, onCreateViewHolder and onBindViewHolder, and each bind
 * fills the views and sets a tap handler.
 */
package lxkj.com.yugong.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;

/**
 * System or interaction messages: title, text and time, with a red dot while isread is not "1".
 * A tap on a row reports its position through onMore.
 */
public class MessageItemAdapter extends RecyclerView.Adapter<MessageItemAdapter.ViewHolder> {

    private Context context;
    /**
     * Layout resource inflated for every row; it must contain the four ids read in ViewHolder.
     */
    private int layout_item;
    private List<DataListBean> dataList;
    /**
     * May be null, in which case taps are ignored.
     */
    private Callback callback;

    public MessageItemAdapter(Context context, int layout_item, List<DataListBean> dataList, Callback callback) {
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
        // Only the string "1" in isread hides the dot; null or any other value shows it. INVISIBLE
        // keeps the dot's space so the text does not move.
        holder.iv_dot.setVisibility("1".equals(bean.isread) ? View.INVISIBLE : View.VISIBLE);
        holder.tv_title.setText(bean.getTitle());
        // Interaction messages carry only a title, so the text line is dropped when empty.
        String content = bean.getContent();
        // TextUtils.isEmpty treats both null and "" as empty, so either hides the text line.
        if (TextUtils.isEmpty(content)) {
            holder.tv_content.setVisibility(View.GONE);
        } else {
            // Visibility is set back explicitly because a reused holder may have had the line
            // hidden for an earlier row.
            holder.tv_content.setVisibility(View.VISIBLE);
            holder.tv_content.setText(content);
        }
        holder.tv_time.setText(bean.getTime());
        // The handler is replaced on each bind, as holders move between rows; it passes the
        // position of this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onMore(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_dot;
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;

        /**
         * Views are found by id here, once per holder. An id missing from layout_item leaves its
         * field null, and the first bind then fails on it.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            iv_dot = itemView.findViewById(R.id.iv_dot);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * onMore receives the position of the tapped message.
     */
    public interface Callback {
        void onMore(int position);
    }
}
