/*
 * Lets a screen style the navigation title's TextView directly.
 */
package lxkj.com.yugong.actlink;

import android.widget.TextView;

public interface NaviTitleDecorator {

    void decorTitle(TextView textView);
}
