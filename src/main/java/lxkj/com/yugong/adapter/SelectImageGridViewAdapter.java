/*
 * Shows a grid of picked images plus an "add" slot, and reports taps back through Callback. Each
 * entry is either an image path or URL, or an empty string that marks the add slot. getView loads
 * the add icon or the image with Glide and hides the delete badge on the add slot. It wires the
 * icon and the badge so the hosting screen decides what selecting, previewing and deleting mean;
 * the host then has to update imageArrayList and call notifyDataSetChanged.
 */
package lxkj.com.yugong.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import lxkj.com.yugong.R;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.utils.GlideUtils;

public class SelectImageGridViewAdapter extends ArrayAdapter<String> {
    private Context context;
    private int layout_item;
    private ArrayList<String> imageArrayList;
    private Callback callback;

    /**
     * The same list is handed to ArrayAdapter and kept in imageArrayList, and getCount and getItem
     * read imageArrayList.
     */
    public SelectImageGridViewAdapter(Context context, int layout_item, ArrayList<String> imageArrayList, Callback callback) {
        super(context, layout_item, imageArrayList);
        this.context = context;
        this.layout_item = layout_item;
        this.imageArrayList = imageArrayList;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return imageArrayList.size();
    }

    @Override
    public String getItem(int position) {
        return imageArrayList.get(position);
    }

    @Override
    public long getItemId(int id) {
        return super.getItemId(id);
    }

    private class ViewHolder {
        ImageView iv_icon;
        ImageView iv_delete;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        String imagURL = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // An empty entry is the "add image" slot
        if (TextUtils.isEmpty(imagURL)) {
            // context is cast to Activity for GlideUtils, so this adapter must be built with an
            // Activity context.
            GlideUtils.getInstance().glideLoad((Activity) context, R.drawable.sel_add_image_pressed, viewHolder.iv_icon, new RequestOptions());
            viewHolder.iv_delete.setVisibility(View.GONE);
        } else {
            String url;
            // Paths not starting with "http" are relative and get BASE_URL_IMAGE prepended, so
            // "a.jpg" becomes BASE_URL_IMAGE + "a.jpg"; full URLs are used unchanged.
            if (!imagURL.startsWith("http")){
                url = Url.BASE_URL_IMAGE + imagURL;
            }else {
                url = imagURL;
            }
            GlideUtils.getInstance().glideLoad((Activity) context, url, viewHolder.iv_icon, new RequestOptions());
            viewHolder.iv_delete.setVisibility(View.VISIBLE);
        }

        // Listeners are set on every bind, replacing those from the row's earlier position, so a
        // recycled view reports the position it now shows.
        viewHolder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    // The entry is read again at tap time. An empty entry asks the host to pick a
                    // new image, and any other entry asks it to show that image, passing the
                    // tapped ImageView and position.
                    if (TextUtils.isEmpty(getItem(position))) {
                        callback.onSelect();
                    } else {
                        callback.onShow((ImageView) view, position);
                    }
                }
            }
        });
        viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    // The delete badge is GONE on the add slot, so this fires only for image
                    // entries.
                    callback.onDelete(position);
                }
            }
        });
        return convertView;
    }

    public interface Callback {
        void onSelect();

        void onShow(ImageView imageView, int position);

        void onDelete(int position);

    }
}
