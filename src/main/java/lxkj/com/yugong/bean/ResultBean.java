/*
 * Holds the decoded answer to any request in one flat class. result and resultNote report the
 * outcome, and the other fields carry whatever payload the request returns, staying null when it
 * has none. Every field except the lists and dataobject is a String. dataList pairs with totalPage
 * for paged lists, dataobject holds a DataObjectBean, and dataobject1, dataobject2 and object
 * carry string-shaped payloads under their own keys.
 */
package lxkj.com.yugong.bean;

import java.util.List;

/**
 * Answer of the server to every request: the outcome, the page count of a list, and the list,
 * object or uploaded addresses the request asks for.
 */
public class ResultBean {

    // outcome
    public String result;
    public String resultNote;

    // paged lists
    public String totalPage;
    /**
     * Read together with totalPage. A screen that has loaded page 3 when totalPage is "3" has
     * reached the end, which it can only tell after parsing totalPage as a number.
     */
    public List<DataListBean> dataList;

    // single objects and uploads
    public DataObjectBean dataobject;
    /**
     * Typed as String and List<String>, so a single uploaded address and a list of them fit
     * without a wrapper object. dataobject stays null in such answers.
     */
    public String dataobject1;
    public List<String> dataobject2;
    public String object;

    // login and codes
    public String uid;
    public String code;
    public String isregister;
    public String isnewuser;

    // orders and payment
    public String ordernum;
    public String money;
    /**
     * number1 to number3 match, in the same order, the three values OrderNumEvent's constructor
     * takes for the three status tabs.
     */
    public String number1;
    public String number2;
    public String number3;

    // service orders (getOrderById, getMaterialsList)
    public String wopeId;
    public String status;
    public String name;
    public String phone;
    public String address;
    public String totalPrice;

    // master information (getMasterInfo)
    public String icon;
    public String nickName;

    // bank card lookup
    public String cardType;
    public String bank;
    public String key;
    public String stat;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public DataObjectBean getDataobject() {
        return dataobject;
    }

    public String getDataobject1() {
        return dataobject1;
    }

    public List<String> getDataobject2() {
        return dataobject2;
    }

    public String getObject() {
        return object;
    }

    public String getUid() {
        return uid;
    }

    public String getCode() {
        return code;
    }

    public String getIsnewuser() {
        return isnewuser;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public String getMoney() {
        return money;
    }

    public String getNumber1() {
        return number1;
    }

    public String getNumber2() {
        return number2;
    }

    public String getNumber3() {
        return number3;
    }

    public String getWopeId() {
        return wopeId;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getIcon() {
        return icon;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCardType() {
        return cardType;
    }

    public String getBank() {
        return bank;
    }

    public String getKey() {
        return key;
    }

    public String getStat() {
        return stat;
    }
}
