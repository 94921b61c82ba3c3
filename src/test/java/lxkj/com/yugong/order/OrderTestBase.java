package lxkj.com.yugong.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Map;

import lxkj.com.yugong.AppTest;
import lxkj.com.yugong.R;
import lxkj.com.yugong.server.AccountCmds;
import lxkj.com.yugong.server.Rec;
import lxkj.com.yugong.ui.activity.MainActivity;
import lxkj.com.yugong.ui.fragment.order.MyChengJieFra;
import lxkj.com.yugong.ui.fragment.order.MyPushOrder;
import lxkj.com.yugong.utils.Md5;
import lxkj.com.yugong.utils.SharePrefUtil;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shared moves of the order tests: an employer with a balance and a pay password and a
 * provider, items and orders made through the server's own commands, the order tab and its pages,
 * and the rows and dialogs the user taps.
 */
abstract class OrderTestBase extends AppTest {
    static final String PAY_PASSWORD = "123456";
    protected Rec boss;
    protected Rec worker;

    @Before
    public void twoUsers() {
        boss = AccountCmds.addUser(server.store(), "13800000001", Md5.encode("abc123"))
                .with("nickname", "老王").with("balance", "1000.00").with("paypassword", Md5.encode(PAY_PASSWORD))
                .with("isauth", "5").with("usericon", picture("boss.png"));
        worker = AccountCmds.addUser(server.store(), "13800000002", Md5.encode("abc123"))
                .with("nickname", "小李").with("isauth", "5").with("usericon", picture("worker.png"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** A task with one picture that the employer publishes, and the provider's sign-up to it: the order's id. */
    protected String taskOrder(String title) {
        String tasksid = (String) ok("cmd", "addtasks", "uid", boss.s("uid"), "title", title, "content1", "为新店设计标志",
                "content2", "有三年经验", "fid", "1", "sid", "102", "conditions", "2", "budgets", "500", "count1", "2",
                "days", "7", "images1", Arrays.asList(picture("task.png"))).get("tasksid");
        ok("cmd", "taskssignup", "uid", worker.s("uid"), "tasksid", tasksid, "applyskills", "LOGO设计");
        return lastOrder().s("orderid");
    }

    /**
     * Chooses the provider of the order at the money given, with a contract picture, and escrows it
     * all in two stages, paid from the balance.
     */
    protected void escrowed(String kind, String orderid, String money) {
        ok("cmd", kind + "orderzhongbiao", "uid", boss.s("uid"), "orderid", orderid, "type", "1", "money", money,
                "endtime", "2030-1-1", "hetong", picture("contract.png"));
        Map<String, Object> pay = ok("cmd", kind + "ordertuoguan", "uid", boss.s("uid"), "orderid", orderid, "type", "1",
                "detailList", Arrays.asList(stage("1", "50"), stage("2", "50")));
        ok("cmd", "payByBalance", "uid", boss.s("uid"), "ordernum", pay.get("ordernum"), "money", pay.get("money"),
                "payword", Md5.encode(PAY_PASSWORD));
    }

    private static Rec stage(String paycounts, String proportions) {
        return new Rec().with("paycounts", paycounts).with("proportions", proportions);
    }

    protected Rec lastOrder() {
        return server.store().table("orders").get(server.store().table("orders").size() - 1);
    }

    protected Rec order(String orderid) {
        return server.store().find("orders", "orderid", orderid);
    }

    protected String balance(Rec user) {
        return server.store().find("users", "uid", user.s("uid")).s("balance");
    }

    /** Logs the user in, starts the app and opens the order tab (its notice dialog closed). */
    protected MainActivity orderTab(Rec user) {
        loginAs(user.s("uid"));
        SharePrefUtil.saveBoolean(RuntimeEnvironment.getApplication(), "isguide", true);
        MainActivity main = startApp();
        main.mTabHost.setCurrentTabByTag("order");
        settle();
        Dialog notice = ShadowDialog.getLatestDialog();
        if (notice != null && notice.isShowing()) {
            notice.dismiss();
        }
        return main;
    }

    /** The page of a kind (0 task, 1 skill, 2 space, 3 advance) under 我发布的 or 我承接的, chosen with its radio button. */
    protected Fragment kindPage(MainActivity main, boolean undertaken, int kind) {
        Fragment orders = main.getSupportFragmentManager().findFragmentByTag("order");
        if (undertaken) {
            clickText(orders.getView(), "我承接的");
        }
        Fragment side = page(orders, R.id.vpOrder, undertaken ? 1 : 0);
        assertEquals(undertaken ? MyChengJieFra.class : MyPushOrder.class, side.getClass());
        int[] buttons = {R.id.rbTask, R.id.rbSkill, R.id.rbSpace, R.id.rbAdvance};
        side.getView().findViewById(buttons[kind]).performClick();
        settle();
        return page(side, R.id.viewPager, kind);
    }

    /** The status page (by its tab title) of a kind's page, chosen by tapping its tab. */
    protected View statusPage(Fragment kindPage, String title) {
        ViewPager pager = kindPage.getView().findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (title.equals(pager.getAdapter().getPageTitle(i))) {
                clickText(kindPage.getView().findViewById(R.id.tab), title);
                assertEquals(i, pager.getCurrentItem());
                return page(kindPage, R.id.viewPager, i).getView();
            }
        }
        throw new AssertionError("no status page " + title);
    }

    private Fragment page(Fragment host, int pagerId, int index) {
        ViewPager pager = host.getView().findViewById(pagerId);
        Fragment page = ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(index);
        assertNotNull(page.getView());
        return page;
    }

    /** The row of an order list page showing the given title (its tvTasksTitle), scrolled to; or null. */
    protected View row(View page, String title) {
        RecyclerView list = page.findViewById(R.id.xRecyclerView);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < list.getChildCount(); c++) {
                View row = list.getChildAt(c);
                if (row.getId() == R.id.item && title.equals(text(row.findViewById(R.id.tvTasksTitle)))) {
                    return row;
                }
            }
        }
        return null;
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Taps a button of a row (btnLeft, btnMiddle, btnRight) and waits for what follows. */
    protected void tap(View row, int button) {
        View view = row.findViewById(button);
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        settle();
    }

    /** The dialog shown last, still open. */
    protected Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /** Taps a text in the dialog shown last. */
    protected void tapInDialog(String text) {
        clickText(dialog().getWindow().getDecorView(), text);
    }
}
