package lxkj.com.yugong.city;

/**
 * A city by name, read from the allcity.json asset for the city list and from citys.json for
 * the province and city picker.
 */
public class CityBean {

    public String citysName;

    public String getCitysName() {
        return citysName;
    }
}
