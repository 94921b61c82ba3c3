package lxkj.com.yugong.city;

public class CityBean {
}
