package lxkj.com.yugong.detail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lxkj.com.yugong.AppTest;
import lxkj.com.yugong.server.AccountCmds;
import lxkj.com.yugong.server.Rec;
import lxkj.com.yugong.ui.activity.NaviActivity;
import lxkj.com.yugong.utils.Md5;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared moves of the detail and interaction tests: an owner who publishes items and a
 * visitor, items published through the server's own commands, and the parts of a detail screen
 * (its pager pages, its pop-ups) the user taps.
 */
abstract class ItemTestBase extends AppTest {
    static final String PAY_PASSWORD = "123456";
    protected Rec owner;
    protected Rec visitor;

    @Before
    public void twoUsers() {
        owner = AccountCmds.addUser(server.store(), "13800000001", Md5.encode("abc123"))
                .with("nickname", "老王").with("isauth", "5").with("city", "郑州市");
        visitor = AccountCmds.addUser(server.store(), "13800000002", Md5.encode("abc123"))
                .with("nickname", "小李").with("isauth", "2").with("balance", "1000.00")
                .with("paypassword", Md5.encode(PAY_PASSWORD));
    }

    protected String task() {
        return (String) ok("cmd", "addtasks", "uid", owner.s("uid"), "title", "设计一个标志", "content1", "为新店设计标志",
                "content2", "有三年经验", "fid", "1", "sid", "102", "conditions", "2", "budgets", "500", "count1", "2",
                "days", "7", "city", "郑州市", "address", "金水路1号").get("tasksid");
    }

    protected String skill() {
        return (String) ok("cmd", "addskills", "uid", owner.s("uid"), "name", "官网开发", "content", "做企业官网",
                "fid", "2", "sid", "201", "money", "200", "worktime", "周一 周三 ",
                "caseList", Collections.singletonList(new Rec().with("content", "做过三个官网")
                        .with("image", Collections.singletonList("uploads/1_case.jpg")))).get("skillsid");
    }

    protected String space() {
        return (String) ok("cmd", "addspaces", "uid", owner.s("uid"), "title", "临街商铺出租", "content", "两层，可做餐饮",
                "fid", "2", "money", "3000", "address", "金水路1号", "images", Arrays.asList("uploads/1_a.jpg", "uploads/2_b.jpg"))
                .get("spacesid");
    }

    protected String advance() {
        return (String) ok("cmd", "addadvanceds", "uid", owner.s("uid"), "title", "会计考证培训", "content", "小班授课",
                "fid", "1", "sid", "102", "money", "99.5", "worktime", "周六 周日 ",
                "caseList", Collections.singletonList(new Rec().with("content", "已有百人通过"))).get("advancedsid");
    }

    protected String welfare() {
        return (String) ok("cmd", "addwelfares", "uid", owner.s("uid"), "title", "寻找走失老人", "content", "昨天下午在公园走失",
                "address", "人民公园").get("welfaresid");
    }

    /** A detail screen opened as the lists open it: the item's id and its owner's uid. */
    protected NaviActivity detail(Class<? extends Fragment> screen, String idKey, String id) {
        Bundle bundle = new Bundle();
        bundle.putString(idKey, id);
        bundle.putString("uid", owner.s("uid"));
        return open(screen, bundle);
    }

    /** The page of the detail screen's pager that is of the class given. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T page(NaviActivity detail, Class<T> cls) {
        for (Fragment page : screen(detail).getChildFragmentManager().getFragments()) {
            if (cls.isInstance(page)) {
                return (T) page;
            }
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    /** The texts the page shows. */
    protected static List<String> texts(Fragment page) {
        return visibleTexts(page.getView());
    }

    /** The pop-up window shown last, its content view. */
    protected View popup() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no pop-up", pop);
        return pop.getContentView();
    }

    protected void tap(View view) {
        assertNotNull(view);
        view.performClick();
        settle();
    }

    /** Ends the order's trade without money and has the employer evaluate it, as the order screens do. */
    protected void endedAndEvaluated(String kind, String orderid, Rec employer, Rec provider, String words) {
        ok("cmd", kind + "orderzhongbiao", "uid", employer.s("uid"), "orderid", orderid, "type", "1", "money", "0",
                "endtime", "2030-1-1");
        ok("cmd", kind + "ordersqys", "uid", provider.s("uid"), "orderid", orderid);
        ok("cmd", kind + "orderzjys", "uid", employer.s("uid"), "orderid", orderid);
        ok("cmd", kind + "ordergzscpj", "uid", employer.s("uid"), "orderid", orderid, "star1", "5", "star2", "5",
                "star3", "4", "star4", "4", "content", words);
    }

    protected Rec lastOf(String table) {
        List<Rec> all = server.store().table(table);
        assertFalse(all.isEmpty());
        return all.get(all.size() - 1);
    }
}
