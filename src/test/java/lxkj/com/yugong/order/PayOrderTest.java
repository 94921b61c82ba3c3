/*
 * Pays task orders from the balance with the pay password, and checks what each payment path
 * refuses. Orders are set up with server commands up to escrow or acceptance, and the pay screens
 * are then driven through the order tab or opened directly with a bundle. Balances and order
 * fields are read back from the store after each payment to check the money moved.
 */
package lxkj.com.yugong.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.server.Rec;
import lxkj.com.yugong.ui.activity.MainActivity;
import lxkj.com.yugong.ui.activity.NaviActivity;
import lxkj.com.yugong.ui.fragment.order.PayOrderFra;
import lxkj.com.yugong.ui.fragment.order.PaySuccessFra;
import lxkj.com.yugong.ui.fragment.order.YanShouFra;
import lxkj.com.yugong.utils.Md5;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Test;

/** Paying an order from the balance with the pay password, and what is refused (online pay answers unpaid here). */
public class PayOrderTest extends OrderTestBase {
    /**
     * Both tests sign up to a task with this title, so rows are found by it.
     */
    private static final String TITLE = "设计一个标志";

    /**
     * Instalments are 40 and 60 percent of 300: 120.00 paid first, 180.00 due after acceptance.
     */
    @Test
    public void nextInstalmentIsPaidAfterAcceptance() {
        String orderid = taskOrder(TITLE);
        ok("cmd", "tasksorderzhongbiao", "uid", boss.s("uid"), "orderid", orderid, "type", "1", "money", "300",
                "endtime", "2030-1-1");
        // With type "3" and proportions 40 and 60, the first payment asked is 40% of 300, that is
        // 120.00.
        Map<String, Object> first = ok("cmd", "tasksordertuoguan", "uid", boss.s("uid"), "orderid", orderid, "type", "3",
                "detailList", Arrays.asList(new Rec().with("proportions", "40"), new Rec().with("proportions", "60")));
        assertEquals("120.00", first.get("money"));
        ok("cmd", "payByBalance", "uid", boss.s("uid"), "ordernum", first.get("ordernum"), "money", first.get("money"),
                "payword", Md5.encode(PAY_PASSWORD));
        // The provider asks for acceptance, which gives the employer's row its acceptance button.
        ok("cmd", "tasksordersqys", "uid", worker.s("uid"), "orderid", orderid);

        MainActivity main = orderTab(boss);
        View working = statusPage(kindPage(main, false, 0), "进行中");
        tap(row(working, TITLE), R.id.btnMiddle);
        tapInDialog("确定");
        NaviActivity yanShou = follow(main);
        assertTrue(screen(yanShou) instanceof YanShouFra);
        // The acceptance screen shows the second instalment, 60% of 300 = 180.00.
        assertEquals("¥180.00", text(yanShou, R.id.tvNowMoney));
        assertEquals("分期付款二", text(yanShou, R.id.tvTypes));
        for (int id : new int[]{R.id.ratingBarZL, R.id.ratingBarSD, R.id.ratingBarTD, R.id.ratingBarXL}) {
            ((MaterialRatingBar) yanShou.findViewById(id)).setRating(5);
        }
        type(yanShou, R.id.etContent, "第一期完成得好");
        click(yanShou, R.id.tvPay);
        assertEquals("4", order(orderid).s("state"));
        // Accepting releases the first instalment, so the provider holds 120.00, and the order
        // goes to state "4".
        assertEquals("120.00", balance(worker));
        NaviActivity leftUnpaid = follow(yanShou);
        assertTrue(screen(leftUnpaid) instanceof PayOrderFra);
        // The pay screen that acceptance opens is closed unpaid, so the next steps start from the
        // order tab.
        leftUnpaid.finish();

        main = orderTab(boss);
        working = statusPage(kindPage(main, false, 0), "进行中");
        View waiting = row(working, TITLE);
        // The unpaid instalment leaves the row waiting for the employer's payment.
        assertEquals("等待雇主付款", text(waiting.findViewById(R.id.tv_status)));
        tap(waiting, R.id.btnMiddle);
        NaviActivity pay = follow(main);
        assertEquals("180.00", text(pay, R.id.tvMoney));
        payWithPassword(pay, PAY_PASSWORD);

        assertTrue(screen(follow(pay)) instanceof PaySuccessFra);
        // 1000.00 minus 120.00 and 180.00 leaves 700.00.
        assertEquals("700.00", balance(boss));
        assertEquals("2", order(orderid).s("state"));
        assertEquals("1", order(orderid).s("type"));
        assertEquals("进行中", text(row(working, TITLE).findViewById(R.id.tv_status)));
    }

    @Test
    public void wrongPasswordAndTooSmallABalanceAreRefused() {
        String orderid = taskOrder(TITLE);
        ok("cmd", "tasksorderzhongbiao", "uid", boss.s("uid"), "orderid", orderid, "type", "1", "money", "300",
                "endtime", "2030-1-1");
        // Escrowed in two halves but left unpaid, so the pay screen below can be opened with its
        // order number and money.
        Map<String, Object> escrow = ok("cmd", "tasksordertuoguan", "uid", boss.s("uid"), "orderid", orderid, "type", "1",
                "detailList", Arrays.asList(new Rec().with("proportions", "50"), new Rec().with("proportions", "50")));
        loginAs(boss.s("uid"));
        Bundle bundle = new Bundle();
        bundle.putString("orderNum", (String) escrow.get("ordernum"));
        bundle.putString("money", (String) escrow.get("money"));

        NaviActivity pay = open(PayOrderFra.class, bundle);
        // Online pay answers unpaid, so choosing it ends in a 支付失败 toast.
        click(pay, R.id.cb_Alipay);
        click(pay, R.id.tvPay);
        assertTrue(lastToast().startsWith("支付失败"));
        payWithPassword(pay, "654321");
        assertEquals("支付密码错误", lastToast());
        // A wrong password moves no money.
        assertEquals("1000.00", balance(boss));

        // The balance is lowered in the store directly, below the escrowed money.
        server.store().find("users", "uid", boss.s("uid")).with("balance", "100.00");
        payWithPassword(pay, PAY_PASSWORD);
        assertEquals("余额不足", lastToast());
        // The refused payment leaves the order in state "1".
        assertEquals("1", order(orderid).s("state"));

        // A new pay screen reads the lowered balance; choosing it and tapping pay is refused
        // without the password dialog being filled in.
        NaviActivity again = open(PayOrderFra.class, bundle);
        assertEquals("(￥100.00)", text(again, R.id.tv_balance));
        click(again, R.id.cb_Balance);
        click(again, R.id.tvPay);
        assertEquals("余额不足，请选择其他方式！", lastToast());
    }

    /** Chooses the balance, taps 支付 and enters the pay password. */
    private void payWithPassword(NaviActivity pay, String password) {
        // Clicking a checked box would uncheck it, so the balance is clicked only when not yet
        // chosen.
        if (!((CheckBox) pay.findViewById(R.id.cb_Balance)).isChecked()) {
            click(pay, R.id.cb_Balance);
        }
        click(pay, R.id.tvPay);
        ((TextView) dialog().findViewById(R.id.et_password)).setText(password);
        // The password is entered as text in the dialog; settle then runs what that entry sets
        // off.
        settle();
    }
}
