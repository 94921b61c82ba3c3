/*
 * Turns a list of DataListBean posts into RecyclerView rows. The unread badge, title, picture grid
 * and circle tag are hidden when their fields are empty. Listeners receive only a position, so
 * callers index into the same list they passed in. The adapter keeps that list by reference and
 * changes its beans in place. A like posts to the server with the stored uid, then flips iszan,
 * adjusts zancount and redraws every row.
 */
package lxkj.com.yugong.ui.fragment.tie.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.http.OkHttpHelper;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.utils.DisplayUtil;
import lxkj.com.yugong.utils.PicassoUtil;
import lxkj.com.yugong.utils.SharePrefUtil;
import lxkj.com.yugong.utils.StringUtil;

import okhttp3.Response;

/**
 * Post rows of the circle lists: author, text, pictures, circle, likes and comments. A tap on the
 * row or on the comment count goes to OnItemClickListener (open the post), the more icon to
 * OnItemDoClickListener (actions popup); the like is sent from here.
 */
public class TieAdapter extends RecyclerView.Adapter<TieAdapter.ViewHolder> {

    private Context context;
    /**
     * Shared with the caller, so items the caller adds or removes appear only after the caller
     * notifies this adapter. doZan writes into these beans.
     */
    private List<DataListBean> list;
    /**
     * Either listener may stay unset, and the matching taps then do nothing.
     */
    private OnItemClickListener onItemClickListener;
    private OnItemDoClickListener onItemDoClickListener;

    public TieAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemDoClickListener(OnItemDoClickListener onItemDoClickListener) {
        this.onItemDoClickListener = onItemDoClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tie, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        // The avatar is loaded at 40dp square, converted to pixels for the device.
        PicassoUtil.setImag(context, bean.usericon, holder.ivUsericon,
                DisplayUtil.dip2px(context, 40), DisplayUtil.dip2px(context, 40));
        holder.tvUsername.setText(bean.username);
        holder.tvTime.setText(bean.time);
        // Unread comments on one's own post; none or "0" hides the badge.
        if (StringUtil.isEmpty(bean.messcount) || bean.messcount.equals("0")) {
            holder.tvMessCount.setVisibility(View.GONE);
        } else {
            holder.tvMessCount.setVisibility(View.VISIBLE);
            holder.tvMessCount.setText(bean.messcount);
        }
        // Both branches set the visibility, because a recycled holder keeps whatever the previous
        // row left.
        if (StringUtil.isEmpty(bean.title)) {
            holder.tvTitle.setVisibility(View.GONE);
        } else {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(bean.title);
        }
        holder.tvContent.setText(bean.content);

        // Each URL serves as both the thumbnail and the full-size picture in the preview.
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        if (bean.images != null) {
            for (String url : bean.images) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(url);
                info.setBigImageUrl(url);
                imageInfo.add(info);
            }
        }
        // A post without images hides the grid, but a new adapter is still set so that the
        // previous row's pictures are dropped.
        holder.gvPic.setVisibility(imageInfo.isEmpty() ? View.GONE : View.VISIBLE);
        holder.gvPic.setAdapter(new NineGridViewClickAdapter(context, imageInfo));

        if (StringUtil.isEmpty(bean.circlestitle)) {
            holder.tvCircle.setVisibility(View.GONE);
        } else {
            holder.tvCircle.setVisibility(View.VISIBLE);
            // A circle title T shows as "#T#".
            holder.tvCircle.setText("#" + bean.circlestitle + "#");
        }

        // An empty or missing count shows "0".
        holder.tvZanNum.setText(StringUtil.isEmpty(bean.zancount) ? "0" : bean.zancount);
        // Only iszan "1" shows the liked icon, and any other value, null included, shows the
        // unliked one.
        if (bean.iszan != null && bean.iszan.equals("1"))
            holder.ivZan.setImageResource(R.mipmap.ic_zans);
        else
            holder.ivZan.setImageResource(R.mipmap.ic_zan);
        // A commcount of "5" shows "评论 5", and an empty one shows "评论 0".
        holder.tvCommentNum.setText("评论 " + (StringUtil.isEmpty(bean.commcount) ? "0" : bean.commcount));

        // Listeners are set on every bind, since a recycled holder still carries the old position.
        View.OnClickListener openPost = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        };
        // The row and the comment count share one listener, so either tap opens the post.
        holder.itemView.setOnClickListener(openPost);
        holder.tvCommentNum.setOnClickListener(openPost);
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemDoClickListener != null) {
                    onItemDoClickListener.OnItemDo(position);
                }
            }
        });
        holder.llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A like needs no outside listener, because the adapter sends it itself.
                doZan(position);
            }
        });
    }

    /**
     * Sends the like toggle of one post; the row's state and count flip only once the server
     * reports success.
     */
    private void doZan(final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "adddynamicszan");
        // did identifies the post. uid falls back to an empty string when none is stored.
        params.put("did", list.get(position).did);
        params.put("uid", SharePrefUtil.getString(context, "uid", ""));
        OkHttpHelper.getInstance().post_json(context, Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(context) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The bean is read again by the position captured when the request was sent.
                DataListBean bean = list.get(position);
                // Example: zancount "7" with iszan "1" becomes "6" with "0". An empty count counts
                // as 0, so a first like gives "1". A count that is not a number throws
                // NumberFormatException.
                int count = StringUtil.isEmpty(bean.zancount) ? 0 : Integer.parseInt(bean.zancount);
                if (bean.iszan != null && bean.iszan.equals("1")) {
                    bean.iszan = "0";
                    bean.zancount = (count - 1) + "";
                } else {
                    bean.iszan = "1";
                    bean.zancount = (count + 1) + "";
                }
                // Redraws every row, not just the liked one.
                notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null.
        return list.size();
    }

    /**
     * Receives the position of the post row that was tapped.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    /**
     * Receives the position of the post whose more icon was tapped.
     */
    public interface OnItemDoClickListener {
        void OnItemDo(int position);
    }

    /**
     * Its fields are package-visible so that the binding class can set them when the constructor
     * calls ButterKnife.bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivUsericon)
        CircleImageView ivUsericon;
        @BindView(R.id.tvUsername)
        TextView tvUsername;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvMessCount)
        TextView tvMessCount;
        @BindView(R.id.ivMore)
        ImageView ivMore;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.gvPic)
        NineGridView gvPic;
        @BindView(R.id.tvCircle)
        TextView tvCircle;
        @BindView(R.id.llZan)
        LinearLayout llZan;
        @BindView(R.id.ivZan)
        ImageView ivZan;
        @BindView(R.id.tvZanNum)
        TextView tvZanNum;
        @BindView(R.id.tvCommentNum)
        TextView tvCommentNum;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
