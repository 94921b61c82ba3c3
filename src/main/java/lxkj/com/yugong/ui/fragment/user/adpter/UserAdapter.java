/*
 * Binds a list of DataListBean to RecyclerView rows of item_user: avatar, name, verification label
 * and 芝麻分. onCreateViewHolder inflates a row and ButterKnife fills its holder; onBindViewHolder
 * writes one bean into it and sets a click handler that reports the bound position. The listener
 * is kept in a field and looked up at tap time, so it can be set after the rows are bound or left
 * null.
 */
package lxkj.com.yugong.ui.fragment.user.adpter;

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

/**
 * User rows of the user search (avatar, name, verification, 芝麻分); a tap on a row is reported
 * with its position.
 */
public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;
    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public UserAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        // The avatar is cropped to a 50 dp square, e.g. 150 pixels at density 3.
        PicassoUtil.setImag(context, bean.usericon, holder.ivUserIcon, DisplayUtil.dip2px(context, 50), DisplayUtil.dip2px(context, 50));
        holder.tvUserName.setText(bean.username);
        // Codes are 0 for none, 1 for personal and 2 for company.
        if ("1".equals(bean.userauth)) {
            holder.tvUserAuth.setText("个人认证");
        } else if ("2".equals(bean.userauth)) {
            holder.tvUserAuth.setText("企业认证");
        } else {
            // Any other code, null included, lands here, since "1".equals and "2".equals return
            // false for null.
            holder.tvUserAuth.setText("未认证");
        }
        // An empty or null score shows as 0, e.g. userzhima null gives "芝麻分：0".
        holder.tvUserZhiMa.setText("芝麻分：" + (StringUtil.isEmpty(bean.userzhima) ? "0" : bean.userzhima));
        // A new listener is set on each bind, replacing the one left by the row's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor, read again on every call.
        return list.size();
    }

    /**
     * Receives the position of the user row that was tapped.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivUserIcon)
        CircleImageView ivUserIcon;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvUserAuth)
        TextView tvUserAuth;
        @BindView(R.id.tvUserZhiMa)
        TextView tvUserZhiMa;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
