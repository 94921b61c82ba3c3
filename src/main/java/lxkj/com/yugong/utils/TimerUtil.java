package lxkj.com.yugong.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The countdown of a "send code" button: after a code was sent the button is disabled for 60
 * seconds and shows the seconds left, then it can be pressed again.
 */
public class TimerUtil {

    private static final long TOTAL_MILLIS = 60 * 1000;
    private static final long TICK_MILLIS = 1000;

    private final TextView textView;

    public TimerUtil(TextView textView) {
        this.textView = textView;
    }

    /**
     * Starts the countdown.
     */
    public void timers() {
        textView.setEnabled(false);
        new CountDownTimer(TOTAL_MILLIS, TICK_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText("重新获取");
            }
        }.start();
    }
}
