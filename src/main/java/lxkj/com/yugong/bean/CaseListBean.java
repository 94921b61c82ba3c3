package lxkj.com.yugong.bean;

import java.util.List;

/**
 * A case shown on a skill detail: its text and pictures.
 */
public class CaseListBean {

    public String casecontent;
    public List<String> caseimage;
}
