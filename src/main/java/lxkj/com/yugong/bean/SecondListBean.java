package lxkj.com.yugong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A second-level entry: a sub-class under a class, or a reply under an evaluation.
 */
public class SecondListBean implements Serializable {

    // sub-classes
    public String secondid;
    public String secondname;

    // replies
    public String content;
    public String time;
    public String type;
    public String username;
    public String allstar;
    public List<String> replyimage;

    public String getSecondid() {
        return secondid;
    }

    public String getSecondname() {
        return secondname;
    }
}
