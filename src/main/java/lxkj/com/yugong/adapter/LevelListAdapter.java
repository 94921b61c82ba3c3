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
 * Score records of the user's level page: what earned the score, when, and how much.
 */
public class LevelListAdapter extends RecyclerView.Adapter<LevelListAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;

    /**
     * list may be null: the level screen passes none yet.
     */
    public LevelListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_level, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DataListBean bean = list.get(position);
        holder.tvTitle.setText(bean.title);
        holder.tvTime.setText(bean.time);
        holder.tvScore.setText(bean.score);
    }

    @Override
    public int getItemCount() {
        // The screen may hand over no list at all; then there are no rows.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvScore)
        TextView tvScore;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
