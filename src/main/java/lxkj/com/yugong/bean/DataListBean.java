/*
 * Holds one list entry of many kinds in a single flat class: every server value is kept as a
 * String and shown as received, all fields are public so adapters read them directly or through
 * getters, and only a few setters exist for values the device changes. It implements Serializable,
 * so every field type must also be serializable for a bean to be written.
 */
package lxkj.com.yugong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One row of a "dataList" answer: a task, skill, space, advance, project, order, comment,
 * message, class, user or other list entry, with the keys of the list that holds it.
 */
public class DataListBean implements Serializable {

    // common to most lists
    public String id;
    /**
     * title is shown by the question, wallet, task and voucher rows.
     */
    public String title;
    public String content;
    public String time;
    public String type;
    public String types;
    public String state;
    public String name;
    public String phone;
    public String address;
    /**
     * money and price are shown unparsed after a ¥ sign, for example "20" as "¥20".
     */
    public String money;
    public String price;
    public String image;
    public List<String> images;
    public String url;
    public String remarks;
    /**
     * endtime follows the 有效期至： label on voucher rows.
     */
    public String endtime;
    public String adtime;

    // users
    public String userid;
    public String username;
    public String userName;
    /**
     * usericon may be a full address starting with http or a path that adapters join to
     * Url.BASE_URL_IMAGE; empty or null means no avatar.
     */
    public String usericon;
    public String userauth;
    public String userzhima;
    public String isFollow;

    // tasks, skills, spaces, advances, help and projects
    public String tasksid;
    public String skillsid;
    public String spacesid;
    public String advancedsid;
    public String welfaresid;
    public String entrepreneurshipid;
    public String entrepreneurshipimage;
    /**
     * These task fields feed TaskListAdapter, which shows days, count3 and looknum between fixed
     * labels and budgets as is.
     */
    public String classname;
    public String proname;
    public String budgets;
    public String days;
    public String conditions;
    public String count3;
    public String looknum;
    public String salecount;
    public String star;
    public String worktime;
    public String wanttime;
    public String allstar;

    // orders
    public String orderid;
    public String objid;
    public String offermoney;
    public String leijimoney;
    public String nowmoney;
    public String zbtime;
    public String islianxi;
    public String pingstate1;
    public String pingstate2;
    public String applyskills;
    public String fuwuicon;
    public String fuwuname;
    public String fuwuphone;
    public String guzhuicon;
    public String guzhuname;
    public String tasksname;
    public String taskstitle;
    public String tasksdays;
    public String tasksbudgets;
    public String skillsname;
    public String skillssidname;
    public String skillsmoney;
    public String spacetitle;
    public String spacefidname;
    public String spacemoney;
    public String advancedsname;
    public String advancedstitle;
    public String advancedsmoney;

    // comments, replies, posts and circles
    public String firstid;
    public String auname;
    public String secondcount;
    /**
     * zancount, like commcount below, shows as 0 on topic cards when null or empty.
     */
    public String zancount;
    public String iszan;
    public String did;
    public String circlesid;
    public String circlestitle;
    public String commcount;
    public String membercount;
    public String dongtaicount;
    public String messcount;

    // classes
    public String firstname;
    /**
     * secondList is null unless filled.
     */
    public List<SecondListBean> secondList;

    // messages
    public String mid;
    public String protype;
    /**
     * isRead and isread are separate fields, each with its own setter, so a change to one leaves
     * the other as it was.
     */
    public String isRead;
    public String isread;

    // targets and wallet
    public String wid;

    // service orders and materials
    public String orderNum;
    public String categoryId;
    public String unit;
    public String number;
    public String message;
    public String materialsMoney;
    public String skuName;
    public List<OdsBean> ods;
    public List<MaterialsListBean> materialsList;

    // state kept on the device
    public boolean isSelect;
    public boolean isZk;
    public boolean spread;

    /**
     * Getters return the stored field without defaults, so an unset value comes back as null.
     */
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getState() {
        return state;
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

    public String getMoney() {
        return money;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }

    public List<String> getImages() {
        return images;
    }

    public String getUrl() {
        return url;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getUserName() {
        return userName;
    }

    public String getUsericon() {
        return usericon;
    }

    public String getIsFollow() {
        return isFollow;
    }

    /**
     * setIsFollow lets the follow value change after the bean is built; apart from it only isRead,
     * isread, number, spread and score have setters here.
     */
    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public String getDays() {
        return days;
    }

    public String getFirstid() {
        return firstid;
    }

    public String getIszan() {
        return iszan;
    }

    public String getDid() {
        return did;
    }

    public String getFirstname() {
        return firstname;
    }

    public List<SecondListBean> getSecondList() {
        return secondList;
    }

    public String getMid() {
        return mid;
    }

    public String getProtype() {
        return protype;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public String getWid() {
        return wid;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getUnit() {
        return unit;
    }

    public String getNumber() {
        return number;
    }

    /**
     * number can be changed in place, while its neighbours here are read-only through their
     * getters.
     */
    public void setNumber(String number) {
        this.number = number;
    }

    public String getMessage() {
        return message;
    }

    public String getMaterialsMoney() {
        return materialsMoney;
    }

    public String getSkuName() {
        return skuName;
    }

    public List<OdsBean> getOds() {
        return ods;
    }

    public List<MaterialsListBean> getMaterialsList() {
        return materialsList;
    }

    public boolean isSpread() {
        return spread;
    }

    public void setSpread(boolean spread) {
        this.spread = spread;
    }

    /**
     * score is declared after the getters but works like any other field, with both getter and
     * setter.
     */
    public String score;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
