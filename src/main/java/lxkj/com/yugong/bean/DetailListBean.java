package lxkj.com.yugong.bean;

/**
 * One payment instalment of an order: its share and money, when it was paid and when the
 * provider asked for acceptance.
 */
public class DetailListBean {

    public String paycounts;
    public String proportions;
    public String money;
    public String paytime;
    public String shentime;
    public String state;

    public void setPaycounts(String paycounts) {
        this.paycounts = paycounts;
    }

    public void setProportions(String proportions) {
        this.proportions = proportions;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPaytime() {
        return paytime;
    }

    public String getShentime() {
        return shentime;
    }

    public String getState() {
        return state;
    }
}
