/*
 * Drives skill, space and advance orders through the order tab on both sides, as the employer
 * (boss) and the provider (worker). Each test first makes a hired order with the server's own
 * commands, then taps the rows' buttons and dialogs and checks the order record's state after each
 * step. Between sides, orderTab logs the other user in and starts a new main screen, so a screen
 * opened under one user is not reused for the other.
 */
package lxkj.com.yugong.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import lxkj.com.yugong.R;
import lxkj.com.yugong.ui.activity.MainActivity;
import lxkj.com.yugong.ui.activity.NaviActivity;
import lxkj.com.yugong.ui.fragment.order.OrderEvaluateFra;
import lxkj.com.yugong.ui.fragment.order.advance.AdvanceOrderDetailFra;
import lxkj.com.yugong.ui.fragment.order.space.SpaceOrderDetailFra;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Test;

/** Skill, space and advance orders from the order tab. */
public class OrderKindsTest extends OrderTestBase {

    /** The provider's item of the kind, hired by the employer: the order's id. */
    private String hired(String kind, String title) {
        // The command and the id key are built from the kind: for "skills" the item is made with
        // "addskills" and its id read from "skillsid", then hired with "addhireskills".
        String id = (String) ok("cmd", "add" + kind, "uid", worker.s("uid"), "title", title, "name", title, "content", "详情",
                "fid", "1", "sid", "101", "money", "100", "worktime", "周一 ").get(kind + "id");
        ok("cmd", "addhire" + kind, "uid", boss.s("uid"), kind + "id", id);
        // The order is read as the last row of the orders table, so the hire must be the newest
        // order made.
        return lastOrder().s("orderid");
    }

    @Test
    public void skillOrderIsTurnedDownAfterContactingTheProvider() {
        String orderid = hired("skills", "官网开发");
        MainActivity main = orderTab(boss);
        // false picks the 我发布的 side and 1 the skill page, as kindPage numbers the kinds.
        View waiting = statusPage(kindPage(main, false, 1), "待沟通");
        View row = row(waiting, "官网开发");
        // Before the provider is contacted, the row offers no middle button, only contacting on
        // the right.
        assertEquals(View.GONE, row.findViewById(R.id.btnMiddle).getVisibility());
        assertEquals("联系服务商", text(row.findViewById(R.id.btnRight)));
        tap(row, R.id.btnRight);
        assertEquals("1", order(orderid).s("islianxi"));
        // The row is looked up again after the tap so the next assertions read the row the list
        // shows now.
        row = row(waiting, "官网开发");
        assertEquals("不合适", text(row.findViewById(R.id.btnLeft)));
        tap(row, R.id.btnLeft);
        assertEquals("10", order(orderid).s("state"));
        // Once turned down, the order shows as 未中标 on the 全部 page.
        assertEquals("未中标", text(row(statusPage(kindPage(main, false, 1), "全部"), "官网开发").findViewById(R.id.tv_status)));
    }

    @Test
    public void spaceOwnerAgreesAndTheEmployerEvaluates() {
        String orderid = hired("spaces", "临街商铺出租");
        // The provider owns the space, so it answers from the 我承接的 side (true) on the space page
        // (2).
        MainActivity ownerMain = orderTab(worker);
        View waiting = statusPage(kindPage(ownerMain, true, 2), "待沟通");
        View row = row(waiting, "临街商铺出租");
        // 老王 is the employer's nickname set in twoUsers.
        assertEquals("雇主：老王", text(row.findViewById(R.id.tvFuWuName)));
        tap(row, R.id.btnRight);
        // After the right button, the middle one agrees; the order's state becomes "1" and it
        // moves to 已同意.
        tap(row(waiting, "临街商铺出租"), R.id.btnMiddle);
        assertEquals("1", order(orderid).s("state"));
        assertEquals("已同意", text(row(statusPage(kindPage(ownerMain, true, 2), "已同意"), "临街商铺出租")
                .findViewById(R.id.tv_status)));

        MainActivity bossMain = orderTab(boss);
        View agreed = statusPage(kindPage(bossMain, false, 2), "已同意");
        row(agreed, "临街商铺出租").performClick();
        // settle lets the detail screen start before follow picks it up.
        settle();
        NaviActivity detail = follow(bossMain);
        assertTrue(screen(detail) instanceof SpaceOrderDetailFra);
        assertEquals("已同意", text(detail, R.id.tvState));
        assertEquals("联系人：小李", text(detail, R.id.tvName));
        tap(row(agreed, "临街商铺出租"), R.id.btnMiddle);
        NaviActivity evaluate = follow(bossMain);
        assertTrue(screen(evaluate) instanceof OrderEvaluateFra);
        for (int id : new int[]{R.id.ratingBarZL, R.id.ratingBarSD, R.id.ratingBarTD, R.id.ratingBarXL}) {
            ((MaterialRatingBar) evaluate.findViewById(id)).setRating(3);
        }
        type(evaluate, R.id.etContent, "位置不错");
        click(evaluate, R.id.tvSubmit);
        // The employer's evaluation sets pingstate2 to "1".
        assertEquals("1", order(orderid).s("pingstate2"));
    }

    @Test
    public void advanceOrderAtNoChargeIsAcceptedDirectly() {
        String orderid = hired("advanceds", "职业规划辅导");
        MainActivity bossMain = orderTab(boss);
        Fragment advances = kindPage(bossMain, false, 3);
        tap(row(statusPage(advances, "待沟通"), "职业规划辅导"), R.id.btnRight);
        tap(row(statusPage(advances, "待沟通"), "职业规划辅导"), R.id.btnMiddle);
        ((TextView) dialog().findViewById(R.id.etMoney)).setText("0");
        ((TextView) dialog().findViewById(R.id.tvTime)).setText("2030-1-1");
        tapInDialog("确定");
        assertEquals("2", order(orderid).s("state"));

        MainActivity workerMain = orderTab(worker);
        // The provider's right button on the 进行中 page moves the order from "2" to "3".
        tap(row(statusPage(kindPage(workerMain, true, 3), "进行中"), "职业规划辅导"), R.id.btnRight);
        assertEquals("3", order(orderid).s("state"));

        // orderTab(worker) switched the login, so the employer logs in again on a new main screen.
        bossMain = orderTab(boss);
        advances = kindPage(bossMain, false, 3);
        tap(row(statusPage(advances, "进行中"), "职业规划辅导"), R.id.btnMiddle);
        tapInDialog("确定");
        // Confirming the middle button's dialog ends the trade at state "5", listed under 已结算 as
        // 交易结束.
        assertEquals("5", order(orderid).s("state"));
        View ended = row(statusPage(advances, "已结算"), "职业规划辅导");
        assertEquals("交易结束", text(ended.findViewById(R.id.tv_status)));
        ended.performClick();
        settle();
        NaviActivity detail = follow(bossMain);
        assertTrue(screen(detail) instanceof AdvanceOrderDetailFra);
        assertEquals("交易完成", text(detail, R.id.tvState));
        assertEquals("职业规划辅导", text(detail, R.id.tvTitle));
    }
}
