/*
 * Lists the replies under one comment in a RecyclerView. onBindViewHolder writes avatar, name,
 * time and text into a row and wires its reply tap to an optional listener with that row's
 * position. When an item names the user being answered, the text gets a reply-to prefix. The
 * caller's list is read directly, so getItemCount reflects its current size, and the caller must
 * notify the adapter after changing it.
 */
package lxkj.com.yugong.ui.fragment.tie.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.utils.DisplayUtil;
import lxkj.com.yugong.utils.PicassoUtil;
import lxkj.com.yugong.utils.StringUtil;

public class ReplyListAdapter extends RecyclerView.Adapter<ReplyListAdapter.ViewHolder> {
    private List<DataListBean> list;
    private Context context;
    /**
     * Optional. Reply taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public ReplyListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ReplyListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout params without attaching
        // it, since RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_reply, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReplyListAdapter.ViewHolder holder, final int position) {
        // The position is captured at bind time, so the listener is replaced on every bind to keep
        // it matching the shown item.
        holder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.OnItemClick(position);
            }
        });
        // An empty icon address cancels the pending load and clears the view (see PicassoUtil).
        PicassoUtil.setImag(context, list.get(position).getUsericon(), holder.ivHead,
                DisplayUtil.dip2px(context, 50), DisplayUtil.dip2px(context, 50));
        if (!StringUtil.isEmpty(list.get(position).getUsername()))
            holder.tvName.setText(list.get(position).getUsername());
        else
            holder.tvName.setText("");
        if (!StringUtil.isEmpty(list.get(position).getTime()))
            holder.tvTime.setText(list.get(position).getTime());
        else
            holder.tvTime.setText("");
        // A non-empty auname takes precedence. auname "A" with content "ok" shows "回复@A:ok".
        // Without it, the plain content or an empty string is shown.
        if (!StringUtil.isEmpty(list.get(position).auname)) {
            holder.tvContent.setText("回复@" + list.get(position).auname + ":" + list.get(position).getContent());
        } else if (!StringUtil.isEmpty(list.get(position).getContent())) {
            holder.tvContent.setText(list.get(position).getContent());
        } else {
            holder.tvContent.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_reply)
        TextView tvReply;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the adapter position of the reply whose reply text was tapped.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
