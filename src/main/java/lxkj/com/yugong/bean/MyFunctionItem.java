package lxkj.com.yugong.bean;

/**
 * An entry of the function grid on the mine tab: its icon and its label.
 */
public class MyFunctionItem {

    public int icon;
    public String name;

    public MyFunctionItem(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }
}
