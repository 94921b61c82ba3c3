package lxkj.com.yugong.ui.fragment.skill.adpter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.SkillItemBean;
import lxkj.com.yugong.ui.activity.NaviActivity;
import lxkj.com.yugong.utils.DisplayUtil;
import lxkj.com.yugong.utils.KeyboardUtil;
import lxkj.com.yugong.utils.PicassoUtil;

/**
 * Case editor rows of the publish-skill form: the case text, written back into its bean as it
 * is typed, and up to three uploaded pictures, each removable. The add tile closes the keyboard
 * and asks ItemClickListener to pick pictures for that case.
 */
public class SkillItemBeanAdapter extends BaseAdapter {

    /**
     * Pictures one case may hold.
     */
    private static final int MAX_IMAGES = 3;

    private Context context;
    private List<SkillItemBean> list;
    private NaviActivity act;
    private ItemClickListener itemClick;

    public SkillItemBeanAdapter(Context context, List<SkillItemBean> list, NaviActivity act) {
        this.context = context;
        this.list = list;
        this.act = act;
    }

    public void setItemClick(ItemClickListener itemClick) {
        this.itemClick = itemClick;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_case_edit, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SkillItemBean bean = list.get(position);
        holder.tvCaseTitle.setText("案例" + (position + 1));

        // A recycled row still carries the watcher of its old case: drop it before the text is
        // set, then watch for this case.
        if (holder.watcher != null) {
            holder.etContent.removeTextChangedListener(holder.watcher);
        }
        holder.etContent.setText(bean.content);
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.content = s.toString();
            }
        };
        holder.etContent.addTextChangedListener(holder.watcher);

        holder.llImages.removeAllViews();
        final List<String> images = bean.getImage();
        int size = DisplayUtil.dip2px(context, 80);
        for (int i = 0; i < images.size(); i++) {
            View imageView = LayoutInflater.from(context).inflate(R.layout.item_case_image, holder.llImages, false);
            PicassoUtil.setImag(context, images.get(i), (ImageView) imageView.findViewById(R.id.ivImage), size, size);
            final int index = i;
            imageView.findViewById(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    images.remove(index);
                    notifyDataSetChanged();
                }
            });
            holder.llImages.addView(imageView);
        }
        holder.ivAdd.setVisibility(images.size() < MAX_IMAGES ? View.VISIBLE : View.GONE);
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(act);
                if (itemClick != null) {
                    itemClick.onItemClickListener(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Receives the position of the case whose add-picture tile was tapped.
     */
    public interface ItemClickListener {
        void onItemClickListener(int position);
    }

    class ViewHolder {
        @BindView(R.id.tvCaseTitle)
        TextView tvCaseTitle;
        @BindView(R.id.etContent)
        EditText etContent;
        @BindView(R.id.llImages)
        LinearLayout llImages;
        @BindView(R.id.ivAdd)
        ImageView ivAdd;
        /**
         * The watcher now writing etContent into a case, so that it can be removed on reuse.
         */
        TextWatcher watcher;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
