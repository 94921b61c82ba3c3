// Stand-in for the outside picker library (com.bigkoo.pickerview), written for this app.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Picks a date and time on wheels for year, month, day, hour, minute and second (those the
 * builder's type asks for), kept within the builder's range; month and day wheels follow the
 * chosen year and month. Confirm hands the date to the OnTimeSelectListener.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar start;
    private final Calendar end;
    /** The first date shown; it also gives the fields that have no wheel. */
    private final Calendar initial;

    public TimePickerView(PickerOptions options) {
        super(options);
        if (options.isLunarCalendar) {
            throw new UnsupportedOperationException("农历选择未实现");
        }
        start = options.startDate != null ? options.startDate : dayOf(1900, 0, 1);
        end = options.endDate != null ? options.endDate : dayOf(2100, 11, 31);
        initial = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        if (initial.before(start)) {
            initial.setTimeInMillis(start.getTimeInMillis());
        } else if (initial.after(end)) {
            initial.setTimeInMillis(end.getTimeInMillis());
        }
        for (int i = 0; i < 6; i++) {
            if (options.type[i]) {
                wheels[i] = addWheel(options.cyclic);
                wheels[i].setLabel(options.timeLabels[i]);
            }
        }
        if (wheels[0] != null) {
            wheels[0].setItems(numbers(start.get(Calendar.YEAR), end.get(Calendar.YEAR), 0));
            wheels[0].setCurrentItem(initial.get(Calendar.YEAR) - start.get(Calendar.YEAR));
            wheels[0].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    int month = month();
                    int day = day();
                    fillMonths(month);
                    fillDays(day);
                }
            });
        }
        if (wheels[1] != null) {
            wheels[1].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    fillDays(day());
                }
            });
        }
        fillMonths(initial.get(Calendar.MONTH));
        fillDays(initial.get(Calendar.DAY_OF_MONTH));
        for (int i = 3; i < 6; i++) {
            if (wheels[i] != null) {
                wheels[i].setItems(numbers(0, i == 3 ? 23 : 59, 0));
                wheels[i].setCurrentItem(initial.get(FIELDS[i]));
            }
        }
    }

    private static Calendar dayOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    /** The texts from..to; shown is added to each value (1 turns month 0 into "1"). */
    private static List<String> numbers(int from, int to, int shown) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i + shown));
        }
        return list;
    }

    private int year() {
        return wheels[0] != null ? start.get(Calendar.YEAR) + wheels[0].getCurrentItem() : initial.get(Calendar.YEAR);
    }

    private int firstMonth() {
        return year() == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) : 0;
    }

    private int lastMonth() {
        return year() == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) : 11;
    }

    private int month() {
        return wheels[1] != null ? firstMonth() + wheels[1].getCurrentItem() : initial.get(Calendar.MONTH);
    }

    private int firstDay() {
        return year() == start.get(Calendar.YEAR) && month() == start.get(Calendar.MONTH)
                ? start.get(Calendar.DAY_OF_MONTH) : 1;
    }

    private int lastDay() {
        if (year() == end.get(Calendar.YEAR) && month() == end.get(Calendar.MONTH)) {
            return end.get(Calendar.DAY_OF_MONTH);
        }
        return dayOf(year(), month(), 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private int day() {
        return wheels[2] != null ? firstDay() + wheels[2].getCurrentItem() : initial.get(Calendar.DAY_OF_MONTH);
    }

    /** Refills the month wheel for the chosen year, keeping the given month where it can. */
    private void fillMonths(int month) {
        if (wheels[1] != null) {
            wheels[1].setItems(numbers(firstMonth(), lastMonth(), 1));
            wheels[1].setCurrentItem(month - firstMonth());
        }
    }

    /** Refills the day wheel for the chosen year and month, keeping the given day where it can. */
    private void fillDays(int day) {
        if (wheels[2] != null) {
            wheels[2].setItems(numbers(firstDay(), lastDay(), 0));
            wheels[2].setCurrentItem(day - firstDay());
        }
    }

    @Override
    protected void onSubmit(View v) {
        Calendar chosen = (Calendar) initial.clone();
        chosen.set(year(), month(), day());
        for (int i = 3; i < 6; i++) {
            if (wheels[i] != null) {
                chosen.set(FIELDS[i], wheels[i].getCurrentItem());
            }
        }
        options.timeSelectListener.onTimeSelect(chosen.getTime(), v);
    }
}
