package lxkj.com.yugong.bean;

import java.util.ArrayList;

import lxkj.com.yugong.city.CityBean;

/**
 * A province of the citys.json asset with its cities.
 */
public class ProvinceBean {

    public String provinceName;
    public ArrayList<CityBean> citys;

    public String getProvinceName() {
        return provinceName;
    }

    public ArrayList<CityBean> getCitys() {
        return citys;
    }
}
