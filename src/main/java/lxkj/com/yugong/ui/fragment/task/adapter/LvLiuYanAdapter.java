/*
 * Shows comment rows (DataListBean) with avatar, name, floor number, like count and reply count,
 * and handles like and reply clicks. getView fills a recycled row and sets its click listeners. A
 * like click calls doZan, which posts a command chosen by AppConsts.LYType to the server. On
 * success, doZan flips iszan, adjusts zancount in the shared list, and redraws with
 * notifyDataSetChanged. A reply click goes to the OnReplyListener, if one has been set.
 */
package lxkj.com.yugong.ui.fragment.task.adapter;

import android.content.Context;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.AppConsts;
import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.http.OkHttpHelper;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.utils.DisplayUtil;
import lxkj.com.yugong.utils.PicassoUtil;
import lxkj.com.yugong.utils.SharePrefUtil;

import okhttp3.Response;

public class LvLiuYanAdapter extends BaseAdapter {
    private Context context;
    private List<DataListBean> list;

    public LvLiuYanAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ly, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The avatar is loaded at 50dp square, converted to pixels for the screen density.
        PicassoUtil.setImag(context, list.get(position).usericon, holder.ivUsericon, DisplayUtil.dip2px(context,50), DisplayUtil.dip2px(context, 50));
        holder.tvUsername.setText(list.get(position).username);
        holder.tvContent.setText(list.get(position).content);
        holder.tvTime.setText(list.get(position).time);
        // The int addition runs before the string join, so position 2 shows "3楼". The floor
        // follows list order, not a value from the bean.
        holder.tvFloor.setText(position + 1 + "楼");
        holder.tvZanNum.setText(list.get(position).zancount);
        // Only the exact string "1" counts as liked; null or any other value shows the plain icon.
        if (list.get(position).iszan != null && list.get(position).iszan.equals("1")) {
            holder.ivZan.setImageResource(R.mipmap.ic_zans);
        } else {
            holder.ivZan.setImageResource(R.mipmap.ic_zan);
        }
        holder.tvReplyNum.setText("共" + list.get(position).secondcount + "条回复>");
        // secondcount must be decimal integer text, since parseInt throws on null or non-numeric
        // input. "3" shows "共3条回复>", while "0" hides the line.
        if (Integer.parseInt(list.get(position).secondcount) > 0) {
            holder.tvReplyNum.setVisibility(View.VISIBLE);
        } else {
            holder.tvReplyNum.setVisibility(View.GONE);
        }

        // The listeners are reassigned on each call, so a recycled row acts on its current
        // position.
        holder.llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doZan(position);
            }
        });

        holder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReplyListener != null) {
                    onReplyListener.onReply(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Sends a like toggle for the given row. The request carries no add or remove flag. The local
     * state flips according to iszan at the moment the response arrives.
     */
    private void doZan(final int positon) {
        Map<String, Object> map = new HashMap<>();
        // LYType values 0 to 3 pick the command. Any other value sends the map with no "cmd" key.
        switch (AppConsts.LYType) {
            case 0:
                map.put("cmd", "addskillszan");
                break;
            case 1:
                map.put("cmd", "addspaceszan");
                break;
            case 2:
                map.put("cmd", "addadvancedszan");
                break;
            case 3:
                map.put("cmd", "addtaskszan");
                break;
        }
        // The uid comes from shared preferences, and is an empty string when none is stored.
        map.put("uid", SharePrefUtil.getString(context, "uid", ""));
        map.put("firstid", list.get(positon).firstid);

        OkHttpHelper.getInstance().post_json(context, Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(context) {
            @Override
            public void onSuccess(Response response, ResultBean reslutBean) {
                // With iszan "1" and zancount "5", the row becomes "0" and "4". Otherwise it
                // becomes "1" and "6". zancount must parse as an integer.
                if ("1".equals(list.get(positon).iszan)) {
                    int num = Integer.parseInt(list.get(positon).zancount) - 1;
                    list.get(positon).zancount = num + "";
                    list.get(positon).iszan = "0";
                } else {
                    list.get(positon).iszan = "1";
                    int num = Integer.parseInt(list.get(positon).zancount) + 1;
                    list.get(positon).zancount = num + "";
                }
                // Redrawing makes the icon and count reflect the updated bean.
                notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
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
        @BindView(R.id.tv_replyNum)
        TextView tvReplyNum;
        @BindView(R.id.llItem)
        LinearLayout llItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for reply clicks, receiving the row position.
     */
    public interface OnReplyListener {
        void onReply(int position);
    }

    /**
     * Stays null until set; reply clicks do nothing while it is null.
     */
    OnReplyListener onReplyListener;

    public void setOnReplyListener(OnReplyListener onReplyListener) {
        this.onReplyListener = onReplyListener;
    }
}
