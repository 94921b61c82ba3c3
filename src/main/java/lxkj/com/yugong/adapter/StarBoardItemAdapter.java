/*
 * Shows a ranking list of users, one row per DataListBean, with a badge for the top three, a round
 * avatar, the user name and a money value. Rows are bound from the shared dataList in order, so
 * rank badges follow list order and position 0 gets the first badge. Tapping a row passes its
 * position to Callback.onMore, and the host decides what follows.
 */
package lxkj.com.yugong.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.utils.GlideUtils;
import lxkj.com.yugong.utils.PicassoUtil;

public class StarBoardItemAdapter extends RecyclerView.Adapter<StarBoardItemAdapter.ViewHolder>{

    private Context context;
    private int layout_item;
    private List<DataListBean> dataList;
    private Callback callback;

    public StarBoardItemAdapter(Context context, int layout_item, List<DataListBean> dataList, Callback callback) {
        this.context = context;
        this.layout_item = layout_item;
        this.dataList = dataList;
        this.callback = callback;
    }

    @Override
    public StarBoardItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new StarBoardItemAdapter.ViewHolder(View.inflate(context,layout_item,null));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onBindViewHolder(@NonNull StarBoardItemAdapter.ViewHolder viewHolder, final int position) {
        DataListBean date = dataList.get(position);

        // The first three entries get a rank badge
        if (position<=2){
            // Visibility is set on both paths because holders are recycled, and a badge left from
            // a top-three row would otherwise show on a lower one.
            viewHolder.iv_tag.setVisibility(View.VISIBLE);
            switch (position){
                case 0:
                    PicassoUtil.setImag(context,R.mipmap.yuebang_1,viewHolder.iv_tag);
                    break;
                case 1:
                    PicassoUtil.setImag(context,R.mipmap.yuebang_2,viewHolder.iv_tag);
                    break;
                case 2:
                    PicassoUtil.setImag(context,R.mipmap.yuebang_3,viewHolder.iv_tag);
                    break;
                    default:
                        break;
            }
        }else {
            // INVISIBLE rather than GONE keeps the badge's space, so rows below third keep the
            // same layout as the top three.
            viewHolder.iv_tag.setVisibility(View.INVISIBLE);
        }

        String icon = date.getUsericon();
        if (!TextUtils.isEmpty(icon)){
            String url;
            // Relative avatar paths are joined to BASE_URL_IMAGE, and values starting with "http"
            // are used as is. An empty icon clears the image.
            if (!icon.startsWith("http")){
                url = Url.BASE_URL_IMAGE + icon;
            }else {
                url  = icon;
            }
            // context is cast to Activity for GlideUtils, so the adapter needs an Activity
            // context, and the avatar is cropped to a circle.
            GlideUtils.getInstance().glideLoad((Activity) context, url,viewHolder.iv_icon,
                    new RequestOptions().circleCrop().autoClone());
        }else {
            // Clearing the Glide request stops an earlier load for a recycled holder from landing
            // after the image has been emptied.
            Glide.with(context).clear(viewHolder.iv_icon);
            viewHolder.iv_icon.setImageDrawable(null);
        }

        String name = date.getUsername();
        if (!TextUtils.isEmpty(name)){
            viewHolder.tv_name.setText(name);
        }else {
            viewHolder.tv_name.setText("");
        }

        String money = date.getMoney();
        // money is shown as the raw string, with no currency sign or formatting added.
        if (!TextUtils.isEmpty(money)){
            viewHolder.tv_money.setText(money);
        }else {
            viewHolder.tv_money.setText("");
        }

        // The click listener is reset on each bind so it carries the current position, and a null
        // callback makes taps do nothing.
        viewHolder.ll_starBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null){
        callback.onMore(position);
                }
            }
        });
    }

    @Override
    public long getItemId(int id) {
        // Defers to RecyclerView's default, which returns RecyclerView.NO_ID.
        return super.getItemId(id);
    }

    @Override
    public int getItemCount() {

            return dataList.size();
        }

      /**
       * Looks up the row's five views once when the holder is created, so binding only has to set
       * their content.
       */
      protected class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout ll_starBoard;
          ImageView iv_tag;
          ImageView iv_icon;
          TextView tv_name;
          TextView tv_money;
        public ViewHolder(View view){
            super(view);
            ll_starBoard = (LinearLayout)view.findViewById(R.id.ll_starBoard);
            iv_tag=(ImageView)view.findViewById(R.id.iv_tag);
            iv_icon = (ImageView)view.findViewById(R.id.iv_icon);
            tv_name = (TextView)view.findViewById(R.id.tv_name);
            tv_money = (TextView)view.findViewById(R.id.tv_money);
        }
    }

    public interface Callback {
        void onMore(int position);
    }
}
