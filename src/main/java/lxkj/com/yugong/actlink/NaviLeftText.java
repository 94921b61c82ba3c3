/*
 * Supplies the left navigation label as an int value.
 */
package lxkj.com.yugong.actlink;

public interface NaviLeftText{
    /**
     * 左侧文字
     */
    int leftText();
}
