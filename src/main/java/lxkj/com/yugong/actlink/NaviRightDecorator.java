/*
 * Lets a screen style the right navigation button's TextView directly.
 */
package lxkj.com.yugong.actlink;

import android.widget.TextView;

public interface NaviRightDecorator {
    void decorRightBtn(TextView view);
}
