/*
 * Binds each DataListBean of the caller's list to a row inflated from the layout given to the
 * constructor. onCreateViewHolder inflates the row, the ViewHolder looks up its three text views
 * once, and onBindViewHolder fills them from the bean at that index and attaches a tap listener.
 */
package lxkj.com.yugong.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;

/**
 * Wallet records (income or spending, also the target page's records): what it was, when, and
 * the amount. A tap on a row reports its position through onMore.
 */
public class MyWalletItemAdapter extends RecyclerView.Adapter<MyWalletItemAdapter.ViewHolder> {

    private Context context;
    private int layout_item;
    private List<DataListBean> dataList;
    private Callback callback;

    /**
     * The list is kept as the same object the caller passes, so rows follow its changes once the
     * caller notifies the adapter; callback may be null.
     */
    public MyWalletItemAdapter(Context context, int layout_item, List<DataListBean> dataList, Callback callback) {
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
        holder.tv_title.setText(bean.getTitle());
        holder.tv_time.setText(bean.getTime());
        // The money text is shown after a ¥ sign as received, for example "12.50" becomes
        // "¥12.50".
        holder.tv_money.setText("¥" + bean.getMoney());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback the tap is ignored.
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

    /**
     * Holds the row's views so each bind does not search the layout again.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_time;
        TextView tv_money;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_money = itemView.findViewById(R.id.tv_money);
        }
    }

    /**
     * onMore receives the position of the tapped record.
     */
    public interface Callback {
        void onMore(int position);
    }
}
