/*
 * Holds app-wide values in one place. Final constants serve as shared key strings, request codes
 * and numeric type flags that callers pass around and compare against. A group of non-final static
 * fields acts as process-wide state that any code can read or overwrite. Nothing here runs logic,
 * so correctness depends on every reader and writer agreeing on the same key text and the same
 * meaning for each number. The non-final fields take their initial values again whenever the class
 * is loaded in a new process.
 */
package lxkj.com.yugong;

/**
 * 不常修改的字符类参数
 */
public class AppConsts {

    /**
     * 是否调试时
     */
    public static final boolean DEBUG = true;

    public static final String RMB = "¥";

    /**
     * These three codes equal CHANGE_SCHOOL, CHANGE_PEOPLE and CHANGE_CAPITAL (1003, 1004, 1005),
     * so a handler that receives codes from both groups cannot tell them apart by value alone.
     */
    public static final int PMS_LOCATION = 1003;
    public static final int PMS_TELL = 1004;
    public static final int PMS_IMG = 1005;
    /**
     * Mutable and shared: it starts at 0 and keeps whatever value the last writer stored for the
     * rest of the process.
     */
    public static int LYType = 0;

    public static String PayPassword = "123456";

    /**
     * Starts as the platform display name and can be reassigned at run time by any caller.
     */
    public static String username = "愉工平台";

    /**
     * Kept as a string, so checking it against the int PAY_PASSWORD_ADDED or PAY_PASSWORD_UNADDED
     * needs String.valueOf or Integer.parseInt first. String.equals with a boxed Integer is always
     * false, for example "0".equals(0).
     */
    public static String ispayword = "0";//0未设置支付密码

    /**
     * isauth, isadvanced and usertype are also string flags starting at "0", so tests on them must
     * compare text, for example "0".equals(isauth).
     */
    public static String isauth = "0";

    public static String isadvanced = "0";

    public static String usertype = "0";

    /**
     * address, locationCity and city all start as the same city string as CITY but, unlike CITY,
     * can be reassigned at run time.
     */
    public static String address = "郑州市";

    public static String locationCity = "郑州市";

    public static String city = "郑州市";
    public static final String BEECLOUDAPPID = "YOUR_BEECLOUD_APP_ID";
    public static final String BEECLOUDAPPSECRET = "YOUR_BEECLOUD_APP_SECRET";
    /**
     * These are key strings, and their text is what gets written and looked up. Renaming a
     * constant is harmless, but changing its value breaks agreement with any code or data that
     * still uses the old text.
     */
    public static final String DEFAULTCITYID = "defaultcityid";
    public static final String CURRENTCITYID = "currentcityid";
    public static final String CITYID = "cityid";
    public static final String WEB = "web";
    public static final String LNG = "lng";
    public static final String LAT = "lat";
    /**
     * Default longitude and latitude are kept as strings, so callers must parse them, for example
     * with Double.parseDouble, before any numeric use.
     */
    public static final String DEFAULTLNG = "116.403981";
    public static final String DEFAULTLAT = "39.91095";
    public static final String UID = "uid";
    public static final String CODE = "code";
    public static final String PHONE = "phone";

    public static final String NICKNAME = "nickname";
    public static final String PEOPLE = "people";
    public static final String CAPITAL = "capital";

    public static final String FANS_COUNT = "fensicount";
    public static final String ISGUIDE = "isguide";
    public static final String FOLLOW_COUNT = "guanzhucount";
    public static final String INBINDPHONE = "isbindphone";
    public static final String IS_STAFF = "isstaff";
    public static final String IS_VIP = "isVIP";
    /**
     * Its text is the same as the name of the ispayword field; the field and this key are separate
     * values.
     */
    public static final String IS_PAY_PASSWORD_ADDED = "ispayword";
    /**
     * These match the meaning noted on ispayword: 1 means added and 0 means not added.
     */
    public static final int PAY_PASSWORD_ADDED = 1;//已添加支付密码
    public static final int PAY_PASSWORD_UNADDED = 0;//未添加支付密码

    public static final String CITY = "郑州市";

    /**////////////////////////////////////////////// intent tag //////////////////////////////////////*///

    public static final String TYPE_INTENT = "intentType";//intent的通用type

    public static final int TYPE_CITY_LOCATION = 0;
    public static final int TYPE_CITY_BUSINESS = 1;

    //其他人信息类型
    public static final String OTHER_MESSAGE_INFOR = "otherMessageInfor";
    //目标人信息类型
    public static final String TARGET_MESSAGE_INFOR = "targetMessageInfor";
    //目标人id
    public static final String TARGET_USER_ID = "targetUserID";
    /**
     * 标识fragment是否是显示目标人
     */
    public static final String TYPE_MESSAGE_INFOR = "messageInforType";
    public static final int TYPE_MESSAGE_INFOR_TARGET = 0;
    public static final int TYPE_MESSAGE_INFOR_OTHER = 1;
    public static final String TARGET_INFORM_WEEK_INDEX = "targetInformWeekIndex";
    /***
     * 区分信息类型
     */
    public static final String MESSAGE_CONTENT = "messageContent";
    public static final String MESSAGE_TIME = "messageTime";
    public static final String MESSAGE_TYPE = "messageType";
    public static final String MESSAGE_TYPE_CODE = "messageTypeCode";
    /**
     * 消息类型
     */
    public static final int TYPE_MESSAGE_SYSTEM = 0;    //系统消息类型
    public static final int TYPE_MESSAGE_INTERACTION = 1;   //互动消息类型
    /**
     * 认证类型
     */
    public static final String TYPE_VERIFY = "verifyType";
    public static final int TYPE_VERIFY_PEOPLE = 0;
    public static final int TYPE_VERIFY_ENTERPRISE = 1;
    /**
     * 上传证件照类型
     */
    public static final int TYPE_SELECT_IMAGE_ID_CARD_UP = 0;
    /**
     * Four image slots are numbered 0 to 3 in order, so any array indexed by these values needs at
     * least four entries.
     */
    public static final int TYPE_SELECT_IMAGE_ID_CARD_DOWN = 1;
    public static final int TYPE_SELECT_IMAGE_ID_CARD_HAND = 2;
    public static final int TYPE_SELECT_IMAGE_BUSINESS_LICENSE = 3;
    public static final String MERCHANT_IMAGE = "merchantImage";
    //换绑手机的类型
    public static final int TYPE_CHANGE_PHONE = 2;

    /**
     * 设置更改密码类型
     */
    public static final int TYPE_SET_PASSWORD_LOGIN = 0; //登录密码
    public static final int TYPE_SET_PASSWORD_PAY = 1; //支付密码

    /**
     * 修改资料
     */
    public static final String MERCHANT_NOTE = "merchantNote";
    /**
     * Request codes 1001 to 1009 run in sequence across CHANGE_*, ADD_SKILL_VERIFY and
     * SET_PAY_PASSWORD, so each is distinct within that group. A new code needs 1010 or above to
     * stay distinct from them and from the PMS_ codes.
     */
    public static final int CHANGE_NICKNAME = 1001;
    public static final int CHANGE_MERCHANT = 1002;
    public static final int CHANGE_SCHOOL = 1003;
    public static final int CHANGE_PEOPLE = 1004;
    public static final int CHANGE_CAPITAL = 1005;
    public static final int CHANGE_WEB = 1006;
    public static final int CHANGE_TYPE = 1007;

    //验证
    public static final int ADD_SKILL_VERIFY = 1008;

    //设置支付密码
    public static final int SET_PAY_PASSWORD = 1009;

    /***
     * 技能认证类型
     */
    public static final String TYPE_SKILL_VERIFY = "skillVerifyType";
    public static final int TYPE_SKILL_VERIFY_PEOPLE = 0;    //个人认证
    public static final int TYPE_SKILL_VERIFY_ENTERPRISE = 1;   //企业认证

    /***
     * 是否设置过抢单目标
     */
    public static final String IS_SET_TARGET = "isSetTarget";
    /***
     * 会员的到期时间
     */
    public static final String VIP_END_TIME = "endtime";


    ///////////////////////////////////////////// 工友 ///////////////////////////////////////////////////////////

    /***
     * 邀请好友二维码
     */
    public static final String INVITE_FRIEND_QRCODE = "qrcode";

    /**
     * 工友星级榜类型
     */
    public static final int TYPE_STAR_TOTAL = 0;//总星级
    public static final int TYPE_STAR_MOUNTH = 1;//月星级

    /**
     * 工友的下级类型
     */
    public static final int TYPE_TEAM_FIRST = 0;//一级下级
    public static final int TYPE_TEAM_SECOND = 1;//二级下级


    /**
     * 关注粉丝列表类型
     */
    public static final String FOLLOW_FANS_TYPE = "followFansType";
    public static final int TYPE_FOLLOW_FANS_FOLLOW = 0;    //关注列表
    public static final int TYPE_FOLLOW_FANS_FANS = 1;    //粉丝列表


    /**
     * 申述类型
     */
    public static final String COMPLAINT_TYPE = "complaintType";
    /**
     * Complaint kinds run from 1 to 6, while TYPE_COMPLAINT_COMPLAINT and
     * TYPE_COMPLAINT_COMPLAINTED reuse 0 and 1 for a separate list choice. TYPE_COMPLAINT_TASK and
     * TYPE_COMPLAINT_COMPLAINTED are both 1, so the two sets cannot share one field without
     * ambiguity.
     */
    public static final int TYPE_COMPLAINT_TASK = 1;    //任务申诉
    public static final int TYPE_COMPLAINT_SKILL = 2;   //技能认证申诉
    public static final int TYPE_COMPLAINT_SPACE = 3;   //空间申诉
    public static final int TYPE_COMPLAINT_ADVANCE = 4; //预付款认证申诉
    public static final int TYPE_COMPLAINT_COMPLAINT = 0;   //历史申诉
    public static final int TYPE_COMPLAINT_COMPLAINTED = 1; //已申诉
    public static final int TYPE_COMPLAINT_WELFARE = 5; //福利申诉
    public static final int TYPE_COMPLAINT_POST = 6; //发布申诉
    public static final String COMPLAINT_ITEM = "complaintItem";
    public static final String COMPLAINT_ID = "complaintID";
    /**
     * Review states run from 0 to 2, and any other value matches none of them.
     */
    public static final int TYPE_COMPLAINT_STATE_CHECKING = 0;   //待审核
    public static final int TYPE_COMPLAINT_STATE_CHECKED = 1;   //已通过
    public static final int TYPE_COMPLAINT_STATE_UNCHECK = 2;   //未通过

    /**
     * 其他类型
     */
    public static final int TYPE_TIME_BITRHDAY = 0; //生日
    public static final int TYPE_TIME_CREATE = 1;   //创建

    //钱包类型
    public static final int TYPE_WALLET_INCOME = 0;   //收入
    /**
     * Income and expense reuse 0 and 1 like the other flag pairs, so only the constant's name, not
     * its value, tells which choice it belongs to.
     */
    public static final int TYPE_WALLET_EXPEND = 1;   //支出


    //提现的类型
    public static final int TYPE_WITHDRAW_ALI = 0;   //支付宝
    public static final int TYPE_WITHDRAW_WEIXIN = 1;   //微信
    public static final int TYPE_WITHDRAW_BANK = 2;   //银行卡
}
