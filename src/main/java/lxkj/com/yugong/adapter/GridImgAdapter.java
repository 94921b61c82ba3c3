package lxkj.com.yugong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.ImageItem;

/**
 * Grid of picked pictures for a form, followed by an "add" cell while fewer than maxSize are
 * shown. Tapping the add cell and the delete mark of a picture are passed to the listeners; the
 * caller changes the list and notifies. number tells the caller's grids apart.
 */
public class GridImgAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ImageItem> list;
    private int number;
    private int maxSize = 9;
    private AddImageListencer addImageListencer;
    private DelImageListencer delImageListencer;

    public GridImgAdapter(Context context, ArrayList<ImageItem> list, int number) {
        this.context = context;
        this.list = list;
        this.number = number;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getNumber() {
        return number;
    }

    public void setAddImageListencer(AddImageListencer addImageListencer) {
        this.addImageListencer = addImageListencer;
    }

    public void setDelImageListencer(DelImageListencer delImageListencer) {
        this.delImageListencer = delImageListencer;
    }

    /**
     * The pictures plus the add cell, which is left out once maxSize pictures are shown.
     */
    @Override
    public int getCount() {
        return list.size() < maxSize ? list.size() + 1 : maxSize;
    }

    @Override
    public Object getItem(int position) {
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_img, parent, false);
            holder = new ViewHolder();
            holder.ivImg = (ImageView) convertView.findViewById(R.id.ivImg);
            holder.ivDel = (ImageView) convertView.findViewById(R.id.ivDel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (position < list.size()) {
            Glide.with(context).load(list.get(position).getThumbnailPath()).into(holder.ivImg);
            holder.ivDel.setVisibility(View.VISIBLE);
            holder.ivImg.setOnClickListener(null);
        } else {
            Glide.with(context).clear(holder.ivImg);
            holder.ivImg.setImageResource(R.drawable.sel_add_image_pressed);
            holder.ivDel.setVisibility(View.GONE);
            holder.ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addImageListencer != null) {
                        addImageListencer.addImageClicked(GridImgAdapter.this);
                    }
                }
            });
        }
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delImageListencer != null) {
                    delImageListencer.delImageAtPostion(position, GridImgAdapter.this);
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        ImageView ivImg;
        ImageView ivDel;
    }

    /**
     * Told when the add cell is tapped, with the grid it belongs to.
     */
    public interface AddImageListencer {
        void addImageClicked(GridImgAdapter adapter);
    }

    /**
     * Told the position of the picture whose delete mark was tapped.
     */
    public interface DelImageListencer {
        void delImageAtPostion(int position, GridImgAdapter adapter);
    }
}
