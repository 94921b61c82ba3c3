/*
 * Backs a grid with a list of Bitmaps: getCount and getItem read the list, and getView puts the
 * bitmap at each index into the ivPhoto view of item_photo.
 */
package lxkj.com.yugong.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import lxkj.com.yugong.R;

/**
 * Grid of the photos just taken with the camera, shown from their bitmaps.
 */
public class PhotoAdapter extends BaseAdapter {

    private Context context;
    private List<Bitmap> list;

    public PhotoAdapter(Context context, List<Bitmap> list) {
        this.context = context;
        this.list = list;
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
        // The index serves as id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false);
        }
        ImageView ivPhoto = (ImageView) convertView.findViewById(R.id.ivPhoto);
        // The bitmap object from the list is displayed as is; no scaling or copying happens here.
        ivPhoto.setImageBitmap(list.get(position));
        return convertView;
    }
}
