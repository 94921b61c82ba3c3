package lxkj.com.yugong.bean;

/**
 * A bank of the bank list read from the assets: its code and its name.
 */
public class BankBean {

    public String code;
    public String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
