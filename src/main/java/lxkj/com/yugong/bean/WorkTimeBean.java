package lxkj.com.yugong.bean;

/**
 * A day of the week offered in the work-time dialog, and whether it is chosen.
 */
public class WorkTimeBean {

    public String time;
    public boolean select;

    public WorkTimeBean(String time, boolean select) {
        this.time = time;
        this.select = select;
    }

    public String getTime() {
        return time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
