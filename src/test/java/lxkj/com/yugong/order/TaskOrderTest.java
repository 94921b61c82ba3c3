/*
 * Follows task orders through the order tab on both sides: choosing the winner, escrowing and
 * paying, asking for and giving acceptance, evaluating, refusing to settle, giving up and
 * reporting. Orders come from taskOrder and, where a test starts after payment, from escrowed,
 * which splits 300 into two halves paid from the employer's 1000.00. Each UI step is checked
 * against the order record's state and fields, the users' balances and the rows' status texts.
 */
package lxkj.com.yugong.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lzy.ninegrid.preview.ImagePreviewActivity;

import java.io.IOException;
import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.ui.activity.MainActivity;
import lxkj.com.yugong.ui.activity.NaviActivity;
import lxkj.com.yugong.ui.fragment.order.ChengJieOrderEvaluateFra;
import lxkj.com.yugong.ui.fragment.order.OrderAddEvaluateFra;
import lxkj.com.yugong.ui.fragment.order.OrderEvaluateFra;
import lxkj.com.yugong.ui.fragment.order.OrderReportFra;
import lxkj.com.yugong.ui.fragment.order.PayOrderFra;
import lxkj.com.yugong.ui.fragment.order.PaySuccessFra;
import lxkj.com.yugong.ui.fragment.order.YanShouFra;
import lxkj.com.yugong.ui.fragment.order.task.TaskOrderDetailFra;
import lxkj.com.yugong.ui.fragment.order.task.TuoGuanFra;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Test;

/** Task orders from the order tab, on both sides, and paying the escrow. */
public class TaskOrderTest extends OrderTestBase {
    /**
     * Rows are found by this title, the task each order was signed up to.
     */
    private static final String TITLE = "设计一个标志";

    @Test
    public void employerChoosesTheWinnerEscrowsAndPaysFromTheBalance() {
        String orderid = taskOrder(TITLE);
        MainActivity main = orderTab(boss);
        Fragment tasks = kindPage(main, false, 0);
        View row = row(statusPage(tasks, "待沟通"), TITLE);
        assertEquals("待沟通", text(row.findViewById(R.id.tv_status)));
        assertEquals("服务商：小李", text(row.findViewById(R.id.tvFuWuName)));
        // The middle button opens the winner dialog, filled with the money and the end time.
        tap(row, R.id.btnMiddle);
        Dialog zhongBiao = dialog();
        ((TextView) zhongBiao.findViewById(R.id.etMoney)).setText("300");
        ((TextView) zhongBiao.findViewById(R.id.tvTime)).setText("2030-1-1");
        tapInDialog("确定");
        // The last toast is the failure message, so a refusal shows why.
        assertEquals(lastToast(), "1", order(orderid).s("state"));

        tap(row(statusPage(tasks, "待付款"), TITLE), R.id.btnMiddle);
        NaviActivity tuoGuan = follow(main);
        assertTrue(screen(tuoGuan) instanceof TuoGuanFra);
        assertEquals("¥300.00", text(tuoGuan, R.id.tvOfferMoney));
        click(tuoGuan, R.id.llType1);
        // Entering 33.5 percent of the 300 offer shows 100.50 for the first stage.
        type(tuoGuan, R.id.et1Type1, "33.5");
        assertEquals("100.50", text(tuoGuan, R.id.tvMoney1));
        // 40 and 60 make the stages add up to the whole 300.
        type(tuoGuan, R.id.et1Type1, "40");
        type(tuoGuan, R.id.et2Type1, "60");
        click(tuoGuan, R.id.tvPay);
        NaviActivity pay = follow(tuoGuan);
        assertTrue(screen(pay) instanceof PayOrderFra);
        assertEquals("300.00", text(pay, R.id.tvMoney));
        // The pay screen shows the employer's balance of 1000.00 set in twoUsers.
        assertEquals("(￥1000.00)", text(pay, R.id.tv_balance));
        click(pay, R.id.cb_Balance);
        click(pay, R.id.tvPay);
        ((TextView) dialog().findViewById(R.id.et_password)).setText(PAY_PASSWORD);
        settle();

        assertTrue(screen(follow(pay)) instanceof PaySuccessFra);
        // Paying 300.00 from 1000.00 leaves 700.00, held by the order as escrow.
        assertEquals("700.00", balance(boss));
        assertEquals("2", order(orderid).s("state"));
        assertEquals("300.00", order(orderid).s("escrow"));
        assertEquals("进行中", text(row(statusPage(tasks, "进行中"), TITLE).findViewById(R.id.tv_status)));
        // row gives null when no row has the title, so the paid order has left 待付款.
        assertNull(row(statusPage(tasks, "待付款"), TITLE));
    }

    @Test
    public void providerAsksForAcceptanceAndEmployerAcceptsTheStage() {
        String orderid = taskOrder(TITLE);
        // Escrowed 300.00 in two halves, so each accepted stage releases 150.00.
        escrowed("tasks", orderid, "300");

        MainActivity workerMain = orderTab(worker);
        View working = statusPage(kindPage(workerMain, true, 0), "进行中");
        View row = row(working, TITLE);
        assertEquals("完成工作，申请验收", text(row.findViewById(R.id.btnRight)));
        // Asking for acceptance puts the order in state "3", shown as waiting for the employer.
        tap(row, R.id.btnRight);
        assertEquals("3", order(orderid).s("state"));
        assertEquals("等待雇主验收", text(row(working, TITLE).findViewById(R.id.tv_status)));

        MainActivity bossMain = orderTab(boss);
        View bossWorking = statusPage(kindPage(bossMain, false, 0), "进行中");
        View bossRow = row(bossWorking, TITLE);
        assertEquals("结算验收", text(bossRow.findViewById(R.id.btnMiddle)));
        // 结算验收 opens a confirmation before the acceptance screen.
        tap(bossRow, R.id.btnMiddle);
        tapInDialog("确定");
        NaviActivity yanShou = follow(bossMain);
        assertTrue(screen(yanShou) instanceof YanShouFra);
        assertEquals("验收", text(yanShou, R.id.tvPay));
        rate(yanShou, 4, R.id.ratingBarZL, R.id.ratingBarSD, R.id.ratingBarTD, R.id.ratingBarXL);
        type(yanShou, R.id.etContent, "按时完成");
        // Accepting closes the screen, returns the order to state "2" and pays the first half,
        // 150.00, counted in leijimoney.
        click(yanShou, R.id.tvPay);

        assertTrue(yanShou.isFinishing());
        assertEquals("2", order(orderid).s("state"));
        assertEquals("150.00", balance(worker));
        assertEquals("150.00", order(orderid).s("leijimoney"));
        assertEquals("进行中", text(row(bossWorking, TITLE).findViewById(R.id.tv_status)));
    }

    @Test
    public void bothSidesEvaluateTheEndedTrade() throws IOException {
        String orderid = taskOrder(TITLE);
        escrowed("tasks", orderid, "300");
        // Two rounds of asking and accepting release both halves, 150.00 each, so the provider
        // ends with 300.00.
        for (int stage = 0; stage < 2; stage++) {
            ok("cmd", "tasksordersqys", "uid", worker.s("uid"), "orderid", orderid);
            ok("cmd", "tasksorderzjys", "uid", boss.s("uid"), "orderid", orderid);
        }
        assertEquals("300.00", balance(worker));

        MainActivity bossMain = orderTab(boss);
        View settled = statusPage(kindPage(bossMain, false, 0), "已结算");
        assertEquals("交易结束", text(row(settled, TITLE).findViewById(R.id.tv_status)));
        tap(row(settled, TITLE), R.id.btnMiddle);
        NaviActivity evaluate = follow(bossMain);
        assertTrue(screen(evaluate) instanceof OrderEvaluateFra);
        assertEquals("小李", text(evaluate, R.id.tvName));
        // The provider's head picture is loaded once on the evaluation screen.
        assertEquals(1, loadedPictures(evaluate.findViewById(R.id.ivHead)));
        rate(evaluate, 5, R.id.ratingBarZL, R.id.ratingBarSD, R.id.ratingBarTD, R.id.ratingBarXL);
        type(evaluate, R.id.etContent, "设计得很好");
        pickPicture(evaluate, R.id.gvPic);
        ((GridView) evaluate.findViewById(R.id.gvPic)).getChildAt(0).findViewById(R.id.ivDel).performClick();
        click(evaluate, R.id.tvSubmit);
        assertTrue(evaluate.isFinishing());
        // After the first evaluation, the middle button turns into 追评.
        assertEquals("追评", text(row(settled, TITLE).findViewById(R.id.btnMiddle)));
        tap(row(settled, TITLE), R.id.btnMiddle);
        NaviActivity addEvaluate = follow(bossMain);
        assertTrue(screen(addEvaluate) instanceof OrderAddEvaluateFra);
        type(addEvaluate, R.id.etContent, "后续修改也很及时");
        click(addEvaluate, R.id.tvSubmit);
        // The added evaluation moves pingstate2 from "1" to "2".
        assertEquals("2", order(orderid).s("pingstate2"));
        // The employer's comment is found by role "0"; its images list is empty because the
        // picture was deleted.
        assertTrue(((List<?>) server.store().where("ordercomments", c -> c.s("role").equals("0")).get(0).get("images")).isEmpty());

        MainActivity workerMain = orderTab(worker);
        View done = statusPage(kindPage(workerMain, true, 0), "已结算");
        tap(row(done, TITLE), R.id.btnRight);
        NaviActivity workerEvaluate = follow(workerMain);
        assertTrue(screen(workerEvaluate) instanceof ChengJieOrderEvaluateFra);
        // The provider's evaluation has a single rating bar.
        rate(workerEvaluate, 5, R.id.ratingBarZH);
        type(workerEvaluate, R.id.etContent, "付款爽快");
        click(workerEvaluate, R.id.tvSubmit);
        assertEquals("1", order(orderid).s("pingstate1"));
        // Three comments: the employer's evaluation, its addition and the provider's evaluation.
        assertEquals(3, server.store().table("ordercomments").size());
        assertEquals("追评", text(row(done, TITLE).findViewById(R.id.btnRight)));
    }

    @Test
    public void noSettlementReportAndGivingUp() {
        String unsettled = taskOrder("设计一个标志");
        escrowed("tasks", unsettled, "300");
        String reported = taskOrder("做一张海报");
        escrowed("tasks", reported, "200");
        // This third order is only signed up to, so it stays under 待沟通.
        String givenUp = taskOrder("画一幅插画");

        MainActivity bossMain = orderTab(boss);
        Fragment tasks = kindPage(bossMain, false, 0);
        // The left button on an ongoing row asks for a reason and refuses settlement: state "6",
        // shown 待审核 under 不结算.
        tap(row(statusPage(tasks, "进行中"), "设计一个标志"), R.id.btnLeft);
        ((TextView) dialog().findViewById(R.id.etReason)).setText("没有按要求设计");
        tapInDialog("确定");
        assertEquals("6", order(unsettled).s("state"));
        assertEquals("待审核", text(row(statusPage(tasks, "不结算"), "设计一个标志").findViewById(R.id.tv_status)));

        row(statusPage(tasks, "待沟通"), "画一幅插画").performClick();
        settle();
        NaviActivity detail = follow(bossMain);
        assertTrue(screen(detail) instanceof TaskOrderDetailFra);
        assertEquals("待沟通", text(detail, R.id.tvState));
        assertEquals("联系人：小李", text(detail, R.id.tvName));
        // Giving up from the detail screen asks for confirmation, sets state "11" and closes the
        // screen.
        click(detail, R.id.tvFangQi);
        tapInDialog("确定");
        assertEquals("11", order(givenUp).s("state"));
        assertTrue(detail.isFinishing());

        MainActivity workerMain = orderTab(worker);
        row(statusPage(kindPage(workerMain, true, 0), "进行中"), "做一张海报").performClick();
        settle();
        NaviActivity workerDetail = follow(workerMain);
        assertEquals("雇主信息", text(workerDetail, R.id.tvInfoType));
        // The detail's one picture is the task picture that taskOrder published.
        assertEquals(1, loadedPictures(workerDetail.findViewById(R.id.gvDetail)));
        click(workerDetail, R.id.tvSeeHt);
        // The contract link opens a picture preview showing the one contract picture that escrowed
        // uploaded.
        Activity contract = follow(workerDetail);
        assertTrue(contract instanceof ImagePreviewActivity);
        assertEquals(1, loadedPictures(contract.getWindow().getDecorView()));
        click(workerDetail, R.id.tvReport);
        NaviActivity report = follow(workerDetail);
        assertTrue(screen(report) instanceof OrderReportFra);
        type(report, R.id.etReason, "雇主迟迟不验收");
        click(report, R.id.tvConfirm);
        assertEquals("举报成功！", lastToast());
        // The report, made from the provider's detail, sets the order to state "8".
        assertEquals("8", order(reported).s("state"));
    }

    /**
     * Sets each listed rating bar to the same number of stars.
     */
    private static void rate(NaviActivity screen, int stars, int... bars) {
        for (int id : bars) {
            ((MaterialRatingBar) screen.findViewById(id)).setRating(stars);
        }
    }
}
