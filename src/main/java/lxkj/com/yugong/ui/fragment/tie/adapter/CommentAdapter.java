/*
 * Shows a post's comments as list rows with avatar, name, floor number, text, time, like state and
 * reply count. It also lets the user like a comment or open its replies. getView reuses a row's
 * ViewHolder through the view tag and re-wires every click listener with the current position. A
 * like tap posts to the server, and only on success does it flip the local like flag and count
 * before redrawing. The list passed in is shared with the caller: doZan edits its items in place,
 * and getCount reads its size on each call.
 */
package lxkj.com.yugong.ui.fragment.tie.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class CommentAdapter extends BaseAdapter {
    /**
     * The id sent with every like request and handed to the reply list screen. It is the same for
     * all rows.
     */
    private String did;
    private List<DataListBean> list;
    private Context context;
    /**
     * Optional and package-private. While it is null, taps on a row's reply text do nothing.
     */
    OnReplyListener onReplyListener;

    public CommentAdapter(Context context, List<DataListBean> list, String did) {
        this.context = context;
        this.list = list;
        this.did = did;
    }

    public void setOnReplyListener(OnReplyListener onReplyListener) {
        this.onReplyListener = onReplyListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row is inflated and its holder stored as the tag. A recycled row reuses the
        // stored holder, so the lookups run once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Listeners are set again on every call because a recycled row would otherwise keep the
        // position of the item it last showed.
        viewHolder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onReplyListener!=null)
                onReplyListener.onReply(position);
            }
        });
        PicassoUtil.setImag(context, list.get(position).usericon, viewHolder.ivUsericon,
                DisplayUtil.dip2px(context, 50), DisplayUtil.dip2px(context, 50));
        if (!StringUtil.isEmpty(list.get(position).username))
            viewHolder.tvUsername.setText(list.get(position).username);
        else
            viewHolder.tvUsername.setText("");
        // Floors are 1-based. Position 0 shows 1 followed by the floor suffix.
        viewHolder.tvFloor.setText((position + 1) + "楼");
        if (!StringUtil.isEmpty(list.get(position).content))
            viewHolder.tvContent.setText(list.get(position).content);
        else
            viewHolder.tvContent.setText("");
        if (!StringUtil.isEmpty(list.get(position).time))
            viewHolder.tvTime.setText(list.get(position).time);
        else
            viewHolder.tvTime.setText("");
        viewHolder.tvZanNum.setText(list.get(position).zancount);
        // Only the exact string "1" shows the liked icon. null, "0" or anything else shows the
        // plain one.
        if (list.get(position).iszan != null && list.get(position).iszan.equals("1"))
            viewHolder.ivZan.setImageResource(R.mipmap.ic_zans);
        else
            viewHolder.ivZan.setImageResource(R.mipmap.ic_zan);
        viewHolder.llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doZan(position);
            }
        });
        // A null or "0" count hides the link. A count of "3" shows it with 3 inside the
        // total-replies text.
        if (list.get(position).secondcount == null || list.get(position).secondcount.equals("0")) {
            viewHolder.tvSecondCount.setVisibility(View.GONE);
        } else {
            // a recycled row may have been hidden before
            viewHolder.tvSecondCount.setVisibility(View.VISIBLE);
            viewHolder.tvSecondCount.setText("共" + list.get(position).secondcount + "条回复>");
        }
        viewHolder.tvSecondCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The item is passed whole and must be Serializable, or the cast throws. The floor
                // goes as text, so position 2 sends "3".
                bundle.putSerializable("bean", (Serializable) list.get(position));
                bundle.putSerializable("floor", "" + (position + 1));
                bundle.putSerializable("did", did);
                ActivitySwitcher.startFragment(context, ReplyListFra.class, bundle);
            }
        });
        return convertView;
    }

    class ViewHolder {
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
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sends one command whatever the current state, so the server decides whether it is a like or
     * an unlike. The local state changes only in onSuccess. There the flag flips and zancount
     * moves by one, for example a liked "5" becomes unliked "4", and notifyDataSetChanged redraws
     * the row. On error the row keeps its old state.
     */
    private void doZan(final int positon) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "adddynamicscommzan");
        // The stored uid, or "" when none has been saved.
        map.put("uid", SharePrefUtil.getString(context, "uid", ""));
        map.put("did", did);
        map.put("firstid", list.get(positon).firstid);
        OkHttpHelper.getInstance().post_json(context, Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(context) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Checking with "1".equals tolerates a null iszan, which counts as not liked and
                // so gets incremented.
                if ("1".equals(list.get(positon).iszan)) {
                    int a = Integer.parseInt(list.get(positon).zancount) - 1;
                    list.get(positon).zancount = a + "";
                    list.get(positon).iszan = "0";
                } else {
                    list.get(positon).iszan = "1";
                    int a = Integer.parseInt(list.get(positon).zancount) + 1;
                    list.get(positon).zancount = a + "";
                }
                notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Called with the 0-based position of the row whose reply text was tapped.
     */
    public interface OnReplyListener {
        void onReply(int postion);
    }
}
