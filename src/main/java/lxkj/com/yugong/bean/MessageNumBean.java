package lxkj.com.yugong.bean;

/**
 * EventBus event with the unread counts of the circle: likes and comments on my posts, requests
 * to join my circles, and their sum for the tab badge.
 */
public class MessageNumBean {

    public String zancommcount;
    public String shencount;
    public String allcount;

    public MessageNumBean(String zancommcount, String shencount, String allcount) {
        this.zancommcount = zancommcount;
        this.shencount = shencount;
        this.allcount = allcount;
    }

    public String getZancommcount() {
        return zancommcount;
    }

    public String getShencount() {
        return shencount;
    }

    public String getAllcount() {
        return allcount;
    }
}
