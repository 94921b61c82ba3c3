package lxkj.com.yugong.bean;

import java.util.ArrayList;

/**
 * The provinces with their cities, read from the citys.json asset for the city picker.
 */
public class AddressBean {

    public ArrayList<ProvinceBean> provinces;

    public ArrayList<ProvinceBean> getProvinces() {
        return provinces;
    }
}
