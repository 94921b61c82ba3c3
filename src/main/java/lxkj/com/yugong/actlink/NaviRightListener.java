/*
 * Supplies the right navigation button's int label and handles its clicks.
 */
package lxkj.com.yugong.actlink;

import android.view.View;

public interface NaviRightListener {

    int rightText();

    void onRightClicked(View view);
}
