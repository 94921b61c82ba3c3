/*
 * Holds one decoded "dataobject" payload as plain public fields, grouped by the screen whose
 * answer fills them. Any one answer fills only some groups and leaves the rest null. Every
 * non-list field is a String, including counts, money, flags and times, so callers parse or
 * compare the text themselves. The lists have no initial value and stay null until assigned. Only
 * part of the fields have getters, and each getter simply returns its field, so code reads the
 * other fields directly.
 */
package lxkj.com.yugong.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The "dataobject" of an answer: one user, item, order, circle, post or setting, with the keys
 * of the screen that asked for it.
 */
public class DataObjectBean {

    // version check
    public String num;
    /**
     * num is text, so comparing it with an installed version needs parsing first: as strings, "10"
     * sorts before "9".
     */
    public String apkurl;

    // home page
    public String image;
    public String url;

    // users and their pages
    public String uid;
    /**
     * uid and userid are separate fields with nothing linking them in this class, so filling one
     * leaves the other null.
     */
    public String userid;
    public String nickname;
    public String username;
    public String icon;
    /**
     * icon and usericon are likewise independent, as are address and useraddress below, so a
     * screen must read the one its answer fills.
     */
    public String usericon;
    public String phone;
    public String sex;
    public String birthday;
    public String city;
    public String address;
    public String useraddress;
    public String school;
    public String usertype;
    /**
     * The flags from isauth through istargetpush are strings and may be null when their key is
     * absent. Call equals on the constant, not on the field, so a missing flag gives false instead
     * of a NullPointerException.
     */
    public String isauth;
    public String isxiu;
    public String isstaff;
    public String isadvanced;
    public String ispayword;
    public String ispush;
    public String istargetpush;
    public String isguanzhu;
    public String userguanzhu;
    public String userfensi;
    /**
     * Counts are text, and Integer.parseInt throws NumberFormatException on null or on text such
     * as "12.0", so parse them defensively.
     */
    public String guanzhucount;
    public String fensicount;
    public String zhima;
    public String userzhima;
    public String grade;
    public String integral;
    public String xingchengbang;
    public String qrcode;
    public String completenum;
    public String shopdesc;
    /**
     * Declared as ArrayList rather than List, so its getter ties callers to ArrayList. It is null
     * when no list was assigned.
     */
    public ArrayList<String> shopdescimage;
    /**
     * SkillsListBean is Serializable, so this list can go into a Bundle, but DataObjectBean itself
     * does not implement Serializable and cannot be passed that way whole.
     */
    public ArrayList<SkillsListBean> skillsList;
    public String allincome;
    public String allexpenditure;
    public String guzhujiufen;
    public String guzhuwancheng;
    public String fuwujiufen;
    public String fuwuwancheng;

    // companies
    public String companyaddress;
    public String companycapital;
    public String companytime;
    public String companynum;
    public String companywebsite;
    public String companyfinancing;
    public String companydesc;
    public ArrayList<String> companydescimage;
    public String yingyezhizhao;

    // evaluation scores
    public String zonghecount;
    /**
     * Five independent scores, all text. Nothing in this class derives zonghecount from the other
     * four.
     */
    public String ziliangcount;
    public String suducount;
    public String taiducount;
    public String xiaolvcount;

    // wallet and targets
    public String balance;
    /**
     * Money values are strings. Converting them with new BigDecimal(String) keeps "0.10" exact,
     * whereas double arithmetic gives 0.1 + 0.2 = 0.30000000000000004.
     */
    public String fenlv;
    public String money;
    public String monthmoney;
    public String weekmoney;
    public String weekday;
    /**
     * A progress ratio from these two must guard a zero or missing total: "300" of "1200" gives
     * 0.25, but a total of "0" would divide by zero.
     */
    public String targetsallmoney;
    public String targetsnowmoney;
    public String targetsstate;

    // customer service
    public String phone1;
    public String phone2;
    public String email;
    public String website;
    public String gongzhonghao;
    public String banquan;

    // tasks, skills and projects
    public String title;
    public String content;
    public String time;
    public String state;
    public String name;
    public String classname;
    public String proname;
    public String days;
    public String conditions;
    public String budgets;
    public String count2;
    public String count3;
    public String looknum;
    public String salecount;
    public String worktime;
    public String content1;
    public String content2;
    public String putstate;
    /**
     * images1/images2, image1/image2 and tasksimages1/tasksimages2 are distinct fields with no
     * shared storage, so each screen reads the pair under the keys its answer uses.
     */
    public List<String> images1;
    public List<String> images2;
    public List<String> image1;
    public List<String> image2;
    /**
     * Typed as List, unlike the ArrayList fields above, so any List implementation can be
     * assigned.
     */
    public List<CaseListBean> caseList;

    // orders
    public String adtime;
    /**
     * Of the order times, only adtime and endtime have getters. The others are read straight from
     * their fields.
     */
    public String endtime;
    public String zbtime;
    public String guzhuid;
    public String guzhuname;
    public String fuwuid;
    public String fuwuname;
    public String offermoney;
    public String applyskills;
    public String hetong;
    public String bjstime;
    public String appremarke;
    public String shenstate;
    public String shenremarke;
    public String shtime;
    public String tasksname;
    public String taskstitle;
    public String tasksconditions;
    public String tasksbegintime;
    public String tasksendtime;
    public String tasksbudgets;
    public String taskscontent1;
    public String taskscontent2;
    public List<String> tasksimages1;
    public List<String> tasksimages2;
    public String skillsname;
    public String skillssidname;
    public String skillsbegintime;
    public String skillscontent;
    public List<String> skillsimage;
    public String spacetitle;
    public String spacefidname;
    public String spacemoney;
    public String spacecontent;
    public List<String> spaceimage;
    public String advancedsname;
    public String advancedstitle;
    public String advancedsbegintime;
    public String advancedscontent;
    public List<String> advancedsimage;
    /**
     * Instalments of the order, one DetailListBean each, or null when none were assigned.
     */
    public List<DetailListBean> detailList;

    // circles and posts
    public String circlesid;
    public String circlestitle;
    public String circlesimage;
    public String membercount;
    public String dongtaicount;
    public String isjiaru;
    public List<String> userimage;
    public List<String> images;
    public String commcount;
    public String zancount;
    public String iszan;

    // unread counts
    public String zancommcount;
    /**
     * These are the three values MessageNumBean's constructor takes, in the order zancommcount,
     * shencount, allcount. Swapping arguments puts a count on the wrong badge.
     */
    public String shencount;
    public String allcount;

    public String getNum() {
        return num;
    }

    public String getApkurl() {
        return apkurl;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIcon() {
        return icon;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getSchool() {
        return school;
    }

    public String getUsertype() {
        return usertype;
    }

    public String getIsauth() {
        return isauth;
    }

    public String getIsxiu() {
        return isxiu;
    }

    public String getIsstaff() {
        return isstaff;
    }

    public String getIsadvanced() {
        return isadvanced;
    }

    public String getIspayword() {
        return ispayword;
    }

    public String getIspush() {
        return ispush;
    }

    public String getIstargetpush() {
        return istargetpush;
    }

    public String getIsguanzhu() {
        return isguanzhu;
    }

    public String getGuanzhucount() {
        return guanzhucount;
    }

    public String getFensicount() {
        return fensicount;
    }

    public String getZhima() {
        return zhima;
    }

    public String getGrade() {
        return grade;
    }

    public String getIntegral() {
        return integral;
    }

    public String getXingchengbang() {
        return xingchengbang;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getCompletenum() {
        return completenum;
    }

    public String getShopdesc() {
        return shopdesc;
    }

    /**
     * Returns the field itself, not a copy, so adding to the result changes this bean.
     */
    public ArrayList<String> getShopdescimage() {
        return shopdescimage;
    }

    public ArrayList<SkillsListBean> getSkillsList() {
        return skillsList;
    }

    public String getAllincome() {
        return allincome;
    }

    public String getAllexpenditure() {
        return allexpenditure;
    }

    public String getGuzhujiufen() {
        return guzhujiufen;
    }

    public String getGuzhuwancheng() {
        return guzhuwancheng;
    }

    public String getFuwujiufen() {
        return fuwujiufen;
    }

    public String getFuwuwancheng() {
        return fuwuwancheng;
    }

    public String getCompanyaddress() {
        return companyaddress;
    }

    public String getCompanycapital() {
        return companycapital;
    }

    public String getCompanytime() {
        return companytime;
    }

    public String getCompanynum() {
        return companynum;
    }

    public String getCompanywebsite() {
        return companywebsite;
    }

    public String getCompanyfinancing() {
        return companyfinancing;
    }

    public String getCompanydesc() {
        return companydesc;
    }

    public ArrayList<String> getCompanydescimage() {
        return companydescimage;
    }

    public String getYingyezhizhao() {
        return yingyezhizhao;
    }

    public String getBalance() {
        return balance;
    }

    public String getFenlv() {
        return fenlv;
    }

    public String getMoney() {
        return money;
    }

    public String getMonthmoney() {
        return monthmoney;
    }

    public String getWeekmoney() {
        return weekmoney;
    }

    public String getWeekday() {
        return weekday;
    }

    public String getTargetsallmoney() {
        return targetsallmoney;
    }

    public String getTargetsnowmoney() {
        return targetsnowmoney;
    }

    public String getTargetsstate() {
        return targetsstate;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    public String getGongzhonghao() {
        return gongzhonghao;
    }

    public String getBanquan() {
        return banquan;
    }

    public String getContent() {
        return content;
    }

    public String getAdtime() {
        return adtime;
    }

    public String getEndtime() {
        return endtime;
    }

    // a skill verification just added (addmemberskills)
    public String sid;

    /**
     * This sid is distinct from the sid inside each SkillsListBean of skillsList.
     */
    public String getSid() {
        return sid;
    }
}
