/*
 * Turns a list of DataListBean skill entries into RecyclerView rows inflated from item_jineng. The
 * caller builds the adapter with the list and may set a click listener. The RecyclerView then asks
 * getItemCount for the row count and calls onCreateViewHolder and onBindViewHolder per row. Each
 * bind copies one bean's fields into the holder's views and attaches a fresh tap handler.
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
import lxkj.com.yugong.utils.DisplayUtil;
import lxkj.com.yugong.utils.PicassoUtil;

/**
 * Skill rows of a user's page: picture, class, title, price, deals and rating. A tap on a
 * row reports its position.
 */
public class JiNengAdapter extends RecyclerView.Adapter<JiNengAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference, so edits the caller makes to it reach the screen only after a notify call
     * on this adapter.
     */
    private List<DataListBean> list;
    /**
     * Stays null until setOnItemClickListener is called; taps before that do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public JiNengAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jineng, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        // The same dip2px(context, 80) value is passed as width and height, so the picture is
        // loaded for a square target.
        PicassoUtil.setImag(context, bean.image, holder.ivImage, DisplayUtil.dip2px(context, 80), DisplayUtil.dip2px(context, 80));
        holder.tvClassname.setText(bean.classname);
        holder.tvTitle.setText(bean.title);
        // Values are appended as stored: a money of 25 shows as ¥25, and a salecount of 7 shows as
        // the deal-count prefix followed by 7.
        holder.tvMoney.setText("¥" + bean.money);
        holder.tvSalecount.setText("成交量：" + bean.salecount);
        holder.tvStar.setText("评分：" + bean.star);

        // The listener is set again on every bind because holders are reused for other rows; each
        // one reports the position it was bound with.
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
     * Fields are package-visible because the binding class assigns them directly when
     * ButterKnife.bind runs in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.tvClassname)
        TextView tvClassname;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.tvSalecount)
        TextView tvSalecount;
        @BindView(R.id.tvStar)
        TextView tvStar;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
