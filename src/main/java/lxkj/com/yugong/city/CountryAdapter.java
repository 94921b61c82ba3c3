package lxkj.com.yugong.city;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import lxkj.com.yugong.R;

/**
 * City list of the city picker, in the order given (sorted by first letter). The first city of
 * each letter carries the letter as a section header; a tap reports the city's position.
 */
public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {

    private List<CityBean> list;
    private onMyItemClickListener onMyItemClickListener;

    public CountryAdapter(List<CityBean> list) {
        this.list = list;
    }

    public void setOnMyItemClickListener(onMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    /**
     * Position of the first city filed under the letter. A letter without cities gives the first
     * city of the next letter that has some, and a letter past the last section gives the last
     * city; an empty list gives 0.
     */
    public int getLetterPosition(String letter) {
        for (int i = 0; i < list.size(); i++) {
            if (getLetter(i).compareTo(letter) >= 0) {
                return i;
            }
        }
        return Math.max(0, list.size() - 1);
    }

    private String getLetter(int position) {
        return PinyinUtil.getFirstLetter(list.get(position).getCitysName());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String letter = getLetter(position);
        // A header only above the first city of its letter.
        if (position == 0 || !letter.equals(getLetter(position - 1))) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(letter);
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvCityName.setText(list.get(position).getCitysName());
        holder.tvCityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMyItemClickListener != null) {
                    onMyItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Receives the tapped city's view and its position in the list.
     */
    public interface onMyItemClickListener {
        void onItemClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvLetter)
        TextView tvLetter;
        @BindView(R.id.tvCityName)
        TextView tvCityName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
