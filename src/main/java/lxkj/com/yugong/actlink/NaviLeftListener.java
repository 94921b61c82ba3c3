/*
 * Click hook for the navigation bar's left button, returning a boolean.
 */
package lxkj.com.yugong.actlink;

public interface NaviLeftListener {
    /**左侧按钮的点击事件*/
    boolean onLeftClicked();
}
