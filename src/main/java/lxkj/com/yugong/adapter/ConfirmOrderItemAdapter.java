/*
 * Lists order lines for confirmation, inflating item_confirm_order rows whose views ButterKnife
 * binds in the ViewHolder constructor. getView reuses the holder stored in each row's tag. It sets
 * an upload listener that opens UploadPicFra through ActivitySwitcher with an empty Bundle, so the
 * opened screen receives no row data. The row count is fixed and does not follow the list.
 */
package lxkj.com.yugong.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.ui.fragment.order.UploadPicFra;

public class ConfirmOrderItemAdapter extends BaseAdapter {

    private Context context;
    private List list;

    public ConfirmOrderItemAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Always two rows, whatever the size of list. If list holds fewer than two items, getItem
        // on a missing position throws IndexOutOfBoundsException.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the layout parameters on the item layout's root are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_confirm_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set again on every bind, replacing the earlier listener on a recycled row. It ignores
        // position, so every row opens the same screen with the same empty Bundle.
        holder.tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySwitcher.startFragment(context, UploadPicFra.class, new Bundle());
            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.ivClassify)
        ImageView ivClassify;
        @BindView(R.id.tvClassifyName)
        TextView tvClassifyName;
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;
        @BindView(R.id.tvMaterialMoney)
        TextView tvMaterialMoney;
        @BindView(R.id.tvPicNum)
        TextView tvPicNum;
        @BindView(R.id.tvUpload)
        TextView tvUpload;
        @BindView(R.id.tvHint)
        TextView tvHint;
        @BindView(R.id.etDes)
        EditText etDes;

        ViewHolder(View itemView) {
            // Runs once per inflated row, filling the annotated fields through the generated
            // binding class.
            ButterKnife.bind(this, itemView);
        }
    }

}
