package lxkj.com.yugong.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.utils.GlideUtils;

/**
 * Grid of pictures given by address. Tapping one hands its view and its address, as given, to
 * onShow.
 */
public class ImageGridViewAdapter extends ArrayAdapter<String> {

    private Context context;
    private int layout_item;
    private List<String> imageList;
    private Callback callback;

    public ImageGridViewAdapter(Context context, int layout_item, List<String> imageList, Callback callback) {
        super(context, layout_item, imageList);
        this.context = context;
        this.layout_item = layout_item;
        this.imageList = imageList;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public String getItem(int position) {
        return imageList.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout_item, parent, false);
        }
        ImageView iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        String url = getItem(position);
        // Relative paths are joined to BASE_URL_IMAGE; addresses starting with "http" are kept.
        if (!url.startsWith("http")) {
            url = Url.BASE_URL_IMAGE + url;
        }
        GlideUtils.getInstance().glideLoad((Activity) context, url, iv_icon, new RequestOptions().centerCrop());
        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onShow((ImageView) view, getItem(position));
                }
            }
        });
        return convertView;
    }

    /**
     * onShow gets the tapped picture's view and its address as held in the list.
     */
    public interface Callback {
        void onShow(ImageView imageView, String url);
    }
}
