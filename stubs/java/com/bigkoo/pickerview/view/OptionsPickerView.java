// Stand-in for the outside picker library (com.bigkoo.pickerview), written for this app.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks from up to three linked lists on wheels: the second wheel lists the entries belonging to
 * the first wheel's choice, the third those of the second's. Confirm hands the three positions to
 * the OnOptionsSelectListener.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private WheelView wheel1;
    private WheelView wheel2;
    private WheelView wheel3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    /** The lists of the wheels; a null list means that wheel is not shown. */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        wheelsRow.removeAllViews();
        wheel1 = addWheel(options.cyclic1);
        wheel1.setItems(texts(options1));
        wheel1.setCurrentItem(options.option1);
        wheel2 = options2 == null ? null : addWheel(options.cyclic2);
        wheel3 = options3 == null ? null : addWheel(options.cyclic3);
        fillSecond(options.option2);
        fillThird(options.option3);
        wheel1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillSecond(kept(wheel2));
                fillThird(kept(wheel3));
            }
        });
        if (wheel2 != null) {
            wheel2.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    fillThird(kept(wheel3));
                }
            });
        }
    }

    /** The position a following wheel takes when the wheel before it turns. */
    private int kept(WheelView wheel) {
        return options.isRestoreItem && wheel != null ? wheel.getCurrentItem() : 0;
    }

    private void fillSecond(int position) {
        if (wheel2 == null) {
            return;
        }
        int first = wheel1.getCurrentItem();
        List<T> list = first < options2.size() ? options2.get(first) : Collections.<T>emptyList();
        wheel2.setItems(texts(list));
        wheel2.setCurrentItem(position);
    }

    private void fillThird(int position) {
        if (wheel3 == null) {
            return;
        }
        int first = wheel1.getCurrentItem();
        int second = wheel2 == null ? 0 : wheel2.getCurrentItem();
        List<T> list = Collections.emptyList();
        if (first < options3.size() && second < options3.get(first).size()) {
            list = options3.get(first).get(second);
        }
        wheel3.setItems(texts(list));
        wheel3.setCurrentItem(position);
    }

    private List<String> texts(List<T> list) {
        List<String> texts = new ArrayList<>();
        for (T item : list) {
            texts.add(String.valueOf(item));
        }
        return texts;
    }

    @Override
    protected void onSubmit(View v) {
        options.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(),
                wheel2 == null ? 0 : wheel2.getCurrentItem(),
                wheel3 == null ? 0 : wheel3.getCurrentItem(), v);
    }
}
