package lxkj.com.yugong.bean;

import java.io.Serializable;

/**
 * A skill verification of a user: its id, name, proof picture and review state.
 */
public class SkillsListBean implements Serializable {

    public String sid;
    public String name;
    public String image;
    public String state;

    public String getSid() {
        return sid;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getState() {
        return state;
    }
}
