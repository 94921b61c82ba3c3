/*
 * Shows DataListBean entries as RecyclerView rows, each with a category, title, price, sales
 * count, rating, work time, user avatar, user name and an optional banner image. The adapter reads
 * the caller's list directly, so the caller has to notify it after changing that list. One shared
 * click listener serves both the row and the banner. onBindViewHolder stores the row position as
 * each view's tag, and the listener reads it back to either report the position to the registered
 * OnItemClickListener or open ProjectDetailFra for that entry. setScrolling lets the owner suspend
 * image loading.
 */
package lxkj.com.yugong.ui.fragment.advance.adapter;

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

import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.ui.fragment.project.ProjectDetailFra;
import lxkj.com.yugong.utils.DisplayUtil;
import lxkj.com.yugong.utils.PicassoUtil;
import lxkj.com.yugong.utils.ScreenUtil;
import lxkj.com.yugong.utils.StringUtil;

public class AdvanceAdapter extends RecyclerView.Adapter<AdvanceAdapter.ViewHolder> {


    private Context context;
    /**
     * The list is not copied; items are read by index at bind time and at click time.
     */
    private List<DataListBean> list;

    /**
     * While this is true, binding skips both image loads.
     */
    private boolean isScrolling = false;

    /**
     * Holds the last clicked position. Each click overwrites it before using it.
     */
    int position = -1;

    public AdvanceAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jinjie, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The tag is how the shared listener learns which entry was clicked. It has to be an
        // Integer, because the listener casts it back to int.
        holder.item.setTag(position);
        holder.item.setOnClickListener(mOnClickListener);

        holder.tvclassname.setText(list.get(position).classname);
        holder.tvTitle.setText(list.get(position).title);
        // The price and the two counters get a fixed prefix in front of the raw field value; for
        // example, money "30" is shown as "¥30".
        holder.tvMoney.setText("¥" + list.get(position).money);
        holder.tvSalecount.setText("成交量：" + list.get(position).salecount);
        holder.tvStar.setText("评分：" + list.get(position).star);
        holder.tvWorktime.setText(list.get(position).worktime);


        // When this load is skipped, the recycled ImageView keeps whatever image it showed last.
        // The avatar is only correct after a rebind with the flag false.
        if (!isScrolling) {
            PicassoUtil.setImag(context, list.get(position).usericon, holder.ivUserIcon, DisplayUtil.dip2px(context, 50), DisplayUtil.dip2px(context, 50));
        }


        holder.tvUserName.setText(list.get(position).username);
        holder.tvUserZhiMa.setText(list.get(position).userzhima);

        // The banner is shown only when the entry has a non-empty image value. Otherwise it is set
        // to GONE, so it takes no space.
        if (!StringUtil.isEmpty(list.get(position).entrepreneurshipimage)) {

            if (!isScrolling){
                // The target width is ScreenUtil's screen width minus 50, and the height is
                // DisplayUtil.dip2px(context, 120).
                PicassoUtil.setImag(context, list.get(position).entrepreneurshipimage, holder.ivAd, ScreenUtil.getScreenWidth(context) - 50, DisplayUtil.dip2px(context, 120));
            }
            holder.ivAd.setVisibility(View.VISIBLE);

        } else {
            holder.ivAd.setVisibility(View.GONE);
        }
        // The tag and listener are set even when the banner is hidden, so a recycled holder that
        // shows the banner later still has the current position.
        holder.ivAd.setTag(position);
        holder.ivAd.setOnClickListener(mOnClickListener);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * ButterKnife.bind fills these fields through AdvanceAdapter$ViewHolder_ViewBinding, which
     * assigns them by these exact names.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvclassname)
        TextView tvclassname;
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
        @BindView(R.id.ivUserIcon)
        CircleImageView ivUserIcon;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvUserZhiMa)
        TextView tvUserZhiMa;
        @BindView(R.id.item)
        LinearLayout item;
        @BindView(R.id.ivAd)
        ImageView ivAd;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int pos);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Branches on the clicked view's id. A click on any view other than the row or the banner
     * matches no case and does nothing.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // This cast works because onBindViewHolder tagged both views with an Integer position.
            position = (int) view.getTag();

            switch (view.getId()) {
                case R.id.item:
                    // Row clicks do nothing when no listener is registered.
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(position);
                    }
                    break;

                case R.id.ivAd:
                    Bundle bundle = new Bundle();
                    // The detail page receives only the entry's entrepreneurshipid, under that
                    // key.
                    bundle.putString("entrepreneurshipid", list.get(position).entrepreneurshipid);
                    ActivitySwitcher.startFragment(context, ProjectDetailFra.class, bundle);

                    break;
            }
        }
    };

    /**
     * This only flips the flag. Rows bound while it was true keep their old images until they are
     * bound again.
     */
    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }
}
