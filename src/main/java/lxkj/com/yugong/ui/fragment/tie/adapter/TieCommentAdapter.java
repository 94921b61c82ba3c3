/*
 * Binds the first-level comments of one post into RecyclerView rows. Each row shows a one-based
 * floor, the like state and count, and a "共N条回复>" link when the comment has replies. The reply
 * button reports only the position, so the caller resolves the comment from its own list. A like
 * sends the post id and the comment's firstid, then changes the bean in place and redraws. The
 * replies link opens ReplyListFra with the comment, its floor and the post id.
 */
package lxkj.com.yugong.ui.fragment.tie.adapter;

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

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.http.OkHttpHelper;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.tie.ReplyListFra;
import lxkj.com.yugong.utils.DisplayUtil;
import lxkj.com.yugong.utils.PicassoUtil;
import lxkj.com.yugong.utils.SharePrefUtil;
import lxkj.com.yugong.utils.StringUtil;

import okhttp3.Response;

/**
 * First-level comments of a post in a RecyclerView: floor number, like state, a reply button
 * reported to OnReplyListener and a link to the comment's replies.
 */
public class TieCommentAdapter extends RecyclerView.Adapter<TieCommentAdapter.ViewHolder> {
    /**
     * Id of the post; sent with every like and passed on to the reply list.
     */
    private String did;
    /**
     * The caller's list, held by reference, whose beans doZan edits.
     */
    private List<DataListBean> list;
    private Context context;
    /**
     * Optional, and reply taps are ignored while it is null.
     */
    private OnReplyListener onReplyListener;

    public TieCommentAdapter(Context context, List<DataListBean> list, String did) {
        this.context = context;
        this.list = list;
        this.did = did;
    }

    public void setOnReplyListener(OnReplyListener onReplyListener) {
        this.onReplyListener = onReplyListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        // Set on every bind so that the callback carries this row's current position.
        holder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onReplyListener != null)
                    onReplyListener.onReply(position);
            }
        });
        // The avatar is loaded at 50dp square, converted to pixels.
        PicassoUtil.setImag(context, bean.usericon, holder.ivUsericon,
                DisplayUtil.dip2px(context, 50), DisplayUtil.dip2px(context, 50));
        holder.tvUsername.setText(bean.username);
        // Floors are one-based: position 0 shows "1楼".
        holder.tvFloor.setText((position + 1) + "楼");
        holder.tvContent.setText(bean.content);
        holder.tvTime.setText(bean.time);
        // An empty or missing like count shows "0".
        holder.tvZanNum.setText(StringUtil.isEmpty(bean.zancount) ? "0" : bean.zancount);
        // Only iszan "1" shows the liked icon, and null or any other value shows the unliked one.
        if (bean.iszan != null && bean.iszan.equals("1"))
            holder.ivZan.setImageResource(R.mipmap.ic_zans);
        else
            holder.ivZan.setImageResource(R.mipmap.ic_zan);
        holder.llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sent by the adapter itself, with no outside listener.
                doZan(position);
            }
        });
        // No replies hides the link; "3" shows "共3条回复>".
        if (bean.secondcount == null || bean.secondcount.equals("0")) {
            holder.tvSecondCount.setVisibility(View.GONE);
        } else {
            holder.tvSecondCount.setVisibility(View.VISIBLE);
            holder.tvSecondCount.setText("共" + bean.secondcount + "条回复>");
        }
        // Set even when the link is hidden, and a GONE view receives no taps.
        holder.tvSecondCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply list gets the comment bean, its floor as text (position 2 gives "3")
                // and the post id.
                Bundle bundle = new Bundle();
                // The cast needs DataListBean to be Serializable, otherwise it throws
                // ClassCastException at tap time.
                bundle.putSerializable("bean", (Serializable) list.get(position));
                bundle.putSerializable("floor", "" + (position + 1));
                bundle.putSerializable("did", did);
                ActivitySwitcher.startFragment(context, ReplyListFra.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Sends the like toggle of one comment; the row flips only once the server reports success.
     */
    private void doZan(final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "adddynamicscommzan");
        map.put("uid", SharePrefUtil.getString(context, "uid", ""));
        map.put("did", did);
        // firstid picks the comment, while did names the post it belongs to.
        map.put("firstid", list.get(position).firstid);
        OkHttpHelper.getInstance().post_json(context, Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(context) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The bean is read by the position captured when the request was sent.
                DataListBean bean = list.get(position);
                // Example: zancount "2" with iszan "0" becomes "3" with "1". An empty count counts
                // as 0, and a count that is not a number throws NumberFormatException.
                int count = StringUtil.isEmpty(bean.zancount) ? 0 : Integer.parseInt(bean.zancount);
                if (bean.iszan != null && bean.iszan.equals("1")) {
                    bean.iszan = "0";
                    bean.zancount = (count - 1) + "";
                } else {
                    bean.iszan = "1";
                    bean.zancount = (count + 1) + "";
                }
                // Redraws every row, including this one's icon and count.
                notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Receives the position of the comment whose reply button was pressed.
     */
    public interface OnReplyListener {
        void onReply(int postion);
    }

    /**
     * Its fields are package-visible so that the binding class can fill and clear them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivUsericon)
        CircleImageView ivUsericon;
        @BindView(R.id.tvUsername)
        TextView tvUsername;
        @BindView(R.id.tvFloor)
        TextView tvFloor;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.ivZan)
        ImageView ivZan;
        @BindView(R.id.tvZanNum)
        TextView tvZanNum;
        @BindView(R.id.llZan)
        LinearLayout llZan;
        @BindView(R.id.tvSecondCount)
        TextView tvSecondCount;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
