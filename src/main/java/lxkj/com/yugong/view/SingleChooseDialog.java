package lxkj.com.yugong.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import lxkj.com.yugong.R;

/**
 * Dialog with a titled list of texts, one of them marked as chosen; tapping a row closes it and
 * reports that row's position. 取消 closes it without a report.
 */
public class SingleChooseDialog extends Dialog {

    public interface OnItemClick {
        void onItemClick(int position);
    }

    /**
     * @param checkedPosition row shown as chosen when the dialog opens
     */
    public SingleChooseDialog(Context context, String title, List<String> items, int checkedPosition, final OnItemClick onItemClick) {
        super(context, R.style.Theme_dialog);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_single_choose);

        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Four fifths of the screen width.
        p.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        ListView lvChoose = (ListView) findViewById(R.id.lvChoose);
        lvChoose.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvChoose.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
        lvChoose.setItemChecked(checkedPosition, true);
        lvChoose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                onItemClick.onItemClick(position);
            }
        });
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
