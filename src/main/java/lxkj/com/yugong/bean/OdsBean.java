package lxkj.com.yugong.bean;

import java.io.Serializable;

/**
 * A goods line of a service order as the order list shows it.
 */
public class OdsBean implements Serializable {

    public String image;
    public String name;
    public String price;
    public String unit;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }
}
