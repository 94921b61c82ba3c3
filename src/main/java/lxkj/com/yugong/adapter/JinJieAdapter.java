/*
 * Turns a list of DataListBean entries into RecyclerView rows inflated from item_jinjie_user, with
 * no picture. The caller passes the list, may set a click listener, and the RecyclerView drives
 * onCreateViewHolder, onBindViewHolder and getItemCount. Each bind writes one bean's fields into
 * the holder's text views and attaches a new tap handler.
 */
package lxkj.com.yugong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;

/**
 * Advance rows of a user's page: class, title, price, deals, rating and working time. A tap
 * on a row reports its position.
 */
public class JinJieAdapter extends RecyclerView.Adapter<JinJieAdapter.ViewHolder> {

    private Context context;
    /**
     * Shared with the caller by reference; changes appear only after the adapter is notified.
     */
    private List<DataListBean> list;
    /**
     * Null until setOnItemClickListener; taps are ignored meanwhile.
     */
    private OnItemClickListener onItemClickListener;

    public JinJieAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jinjie_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        holder.tvClassname.setText(bean.classname);
        holder.tvTitle.setText(bean.title);
        // Values go in as stored: money 40 shows as ¥40, and star 5 shows as the rating prefix
        // then 5.
        holder.tvMoney.setText("¥" + bean.money);
        holder.tvSalecount.setText("成交量：" + bean.salecount);
        holder.tvStar.setText("评分：" + bean.star);
        // worktime is shown without any prefix, unlike the other fields.
        holder.tvWorktime.setText(bean.worktime);

        // Holders are reused, so the click handler is replaced on each bind and reports the
        // position of that bind.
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
     * Package-visible fields let the binding class assign them when ButterKnife.bind runs in the
     * constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.tvWorktime)
        TextView tvWorktime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
