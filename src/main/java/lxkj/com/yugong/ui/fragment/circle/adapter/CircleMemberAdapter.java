/*
 * Adapts the members of the circle named by circlesid to rows inflated from item_circle_member.
 * onBindViewHolder shows the icon, name and time. For an entry whose state is "0" it also reveals
 * the review bar, whose agree and refuse buttons call shenhe with type "1" or "0". shenhe posts
 * the answer with the applicant's userid, shows a toast and sends EVT_DOCIRCLE through the global
 * EventCenter. The adapter's own list is not changed, so the row keeps its buttons until whoever
 * handles the event reloads the list and notifies the adapter.
 */
package lxkj.com.yugong.ui.fragment.circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.GlobalBeans;
import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.OkHttpHelper;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.utils.DisplayUtil;
import lxkj.com.yugong.utils.PicassoUtil;
import lxkj.com.yugong.utils.SharePrefUtil;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Response;

/**
 * Members of one circle. A row whose state is "0" is a pending application (the server lists
 * those for the circle's creator only) and carries agree and refuse buttons; the answer is sent
 * from here and EVT_DOCIRCLE then reloads the member list and the circle detail.
 */
public class CircleMemberAdapter extends RecyclerView.Adapter<CircleMemberAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;
    /**
     * Id of the circle whose members are listed; it is sent as circlesid with every answer.
     */
    private String circlesid;
    private OnItemClickListener onItemClickListener;

    public CircleMemberAdapter(Context context, List<DataListBean> list, String circlesid) {
        this.context = context;
        this.list = list;
        this.circlesid = circlesid;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_member, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        // The icon is requested at 45 dip in width and height, each converted with
        // DisplayUtil.dip2px.
        PicassoUtil.setImag(context, bean.usericon, holder.ivUsericon,
                DisplayUtil.dip2px(context, 45), DisplayUtil.dip2px(context, 45));
        holder.tvUsername.setText(bean.username);
        holder.tvTime.setText(bean.time);
        // Any state other than "0", null included, clears the label and hides the bar. This also
        // resets a recycled row that last showed an application.
        if ("0".equals(bean.state)) {
            holder.tvState.setText("申请加入");
            holder.llShenHe.setVisibility(View.VISIBLE);
        } else {
            holder.tvState.setText("");
            holder.llShenHe.setVisibility(View.GONE);
        }
        // These listeners are set on every bind, but a GONE bar cannot be tapped, so they only act
        // on pending rows.
        holder.tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shenhe(position, "1");
            }
        });
        holder.tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shenhe(position, "0");
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    /**
     * Answers one application to this circle: type "1" lets the user in, "0" refuses.
     */
    private void shenhe(int position, final String type) {
        // The body carries the command name, the uid stored in shared preferences under "uid", the
        // circle, the applicant as auid, and the answer type.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "circlesmembershenhe");
        map.put("uid", SharePrefUtil.getString(context, "uid", ""));
        map.put("circlesid", circlesid);
        // The applicant is looked up again from the list at click time, by the position captured
        // when the row was bound.
        map.put("auid", list.get(position).userid);
        map.put("type", type);
        OkHttpHelper.getInstance().post_json(context, Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(context) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Type "1" shows the admitted message; any other type shows the refused one.
                ToastUtil.show(type.equals("1") ? "已同意加入" : "已拒绝申请");
                // The event is sent only after a successful response, so a failed request leaves
                // everything as it was.
                GlobalBeans.getSelf().getEventCenter().sendType(EventCenter.EventType.EVT_DOCIRCLE);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Receives the position of the member row that was tapped.
     */
    public interface OnItemClickListener {
        void OnItemClick(int pos);
    }

    /**
     * Its fields are filled by CircleMemberAdapter$ViewHolder_ViewBinding when ButterKnife.bind
     * runs in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivUsericon)
        CircleImageView ivUsericon;
        @BindView(R.id.tvUsername)
        TextView tvUsername;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.llShenHe)
        LinearLayout llShenHe;
        @BindView(R.id.tvAgree)
        TextView tvAgree;
        @BindView(R.id.tvRefuse)
        TextView tvRefuse;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
