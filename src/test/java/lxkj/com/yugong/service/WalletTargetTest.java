/*
 * Covers the wallet, withdrawals and savings targets. earned() stands in for an accepted order by
 * raising the user's balance and adding an income record, and the screens are then reopened to
 * show the new values. Withdrawals are checked against the balance, and a target's remaining
 * amount shrinks by the income recorded after it is set.
 */
package lxkj.com.yugong.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import java.math.BigDecimal;
import java.time.LocalDate;

import lxkj.com.yugong.R;
import lxkj.com.yugong.server.Rec;
import lxkj.com.yugong.server.ServiceCmds;
import lxkj.com.yugong.ui.activity.NaviActivity;
import lxkj.com.yugong.ui.fragment._target.MyTargetFra;
import lxkj.com.yugong.ui.fragment._target.TargetHistoryFra;
import lxkj.com.yugong.ui.fragment._target.TargetManageFra;
import lxkj.com.yugong.ui.fragment._wallet.MyWalletFra;
import lxkj.com.yugong.ui.fragment._wallet.WithdrawMoneyFra;
import lxkj.com.yugong.ui.fragment._wallet.WithdrawMoneySuccessFra;

import org.junit.Test;

/** The wallet and withdrawing, targets. */
public class WalletTargetTest extends ServiceTestBase {

    /** Money the user earned: the balance and its income record, as an accepted order leaves them. */
    private void earned(String title, String money) {
        // BigDecimal keeps the two-decimal string exact. The wallet test expects 100.00 after one
        // call, so a new user starts at zero, and 0 + 100.00 gives "100.00".
        user.with("balance", new BigDecimal(user.s("balance")).add(new BigDecimal(money)).toPlainString());
        // Record type "0" is income, the kind the wallet lists by default.
        ServiceCmds.addWalletRecord(server.store(), user.s("uid"), "0", title, new BigDecimal(money));
    }

    @Test
    public void walletListsRecordsAndWithdrawsWithinTheBalance() {
        earned("任务订单收入", "100.00");
        Bundle bundle = new Bundle();
        bundle.putString("isstaff", "0");
        NaviActivity wallet = open(MyWalletFra.class, bundle);
        View title = wallet.findViewById(R.id.navi_title);
        // The navigation title must stretch to its parent's full width.
        assertEquals("the blue title fills the bar", ((View) title.getParent()).getWidth(), title.getWidth());
        assertEquals("100.00", text(wallet, R.id.tv_balance));
        assertTrue(visibleTexts(wallet.findViewById(R.id.xRV_content)).contains("任务订单收入"));

        click(wallet, R.id.bt_withDrawal);
        NaviActivity withdraw = follow(wallet);
        assertTrue(screen(withdraw) instanceof WithdrawMoneyFra);
        // Choosing 支付宝 in the method dialog reveals the Alipay account fields.
        click(withdraw, R.id.ll_withdrawClazz);
        clickText(dialog(), "支付宝");
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.ll_aLiAccount).getVisibility());
        type(withdraw, R.id.et_aLiAccount, "zhangsan@example.com");
        type(withdraw, R.id.et_aLiName, "张三");
        // 150 exceeds the 100.00 balance, so the request is refused with 余额不足 and the button is
        // usable again.
        type(withdraw, R.id.et_money, "150");
        click(withdraw, R.id.bt_handIn);
        assertEquals("余额不足", lastToast());
        assertTrue(withdraw.findViewById(R.id.bt_handIn).isEnabled());

        // 60.5 is accepted: 100.00 − 60.5 leaves 39.50, and one withdrawal row is stored in state
        // "0" with the given account.
        type(withdraw, R.id.et_money, "60.5");
        click(withdraw, R.id.bt_handIn);
        assertTrue(screen(follow(withdraw)) instanceof WithdrawMoneySuccessFra);
        assertEquals("39.50", user.s("balance"));
        Rec asked = server.store().table("withdrawals").get(0);
        assertEquals("zhangsan@example.com", asked.s("accounts"));
        assertEquals("0", asked.s("state"));

        wallet = open(MyWalletFra.class, bundle);
        assertEquals("39.50", text(wallet, R.id.tv_balance));
        // The expense tab lists the withdrawal as ¥60.50, padded to two decimals.
        click(wallet, R.id.bt_expend);
        assertTrue(visibleTexts(wallet.findViewById(R.id.xRV_content)).contains("¥60.50"));
    }

    @Test
    public void setATargetAndFollowItsProgress() {
        // A target from an earlier year in state "1" must not be the current one; it appears only
        // in the history.
        server.store().insert("targets", "tid", new Rec().with("uid", user.s("uid")).with("content", "去年的目标")
                .with("money", "5000.00").with("weekday", "1").with("adtime", "2020-01-01 09:00:00")
                .with("endtime", "2021-01-01").with("state", "1"));
        Bundle bundle = new Bundle();
        bundle.putString("nickname", "张三");
        NaviActivity target = open(MyTargetFra.class, bundle);
        assertEquals("张三", text(target, R.id.tv_name));
        // The end shown is next year.
        assertEquals(String.valueOf(LocalDate.now().getYear() + 1), text(target, R.id.tv_endTime));
        type(target, R.id.et_note, "攒钱买车");
        // A lone "." as the amount yields a weekly target of 0.00.
        type(target, R.id.et_money, ".");
        assertEquals("0.00", text(target, R.id.tv_weekTarget));
        type(target, R.id.et_money, "1200");
        click(target, R.id.ll_remind);
        // Confirming the reminder dialog without a choice picks 星期日.
        clickText(dialog(), "确定");
        assertEquals("星期日", text(target, R.id.tv_remind));
        click(target, R.id.bt_handIn);
        NaviActivity manage = follow(target);
        assertTrue(screen(manage) instanceof TargetManageFra);
        // A fresh target of 1200 shows its whole amount as remaining.
        assertEquals("1200.00", text(manage, R.id.tv_money));

        // After 200.00 of income the remaining amount is 1200 − 200 = 1000.00, the achieved amount
        // is 200.00, and the income record is listed.
        earned("技能订单收入", "200.00");
        manage = open(TargetManageFra.class, new Bundle());
        assertEquals("1000.00", text(manage, R.id.tv_money));
        assertEquals("200.00", text(manage, R.id.tv_target));
        assertTrue(visibleTexts(manage.findViewById(R.id.xRV_content)).contains("技能订单收入"));

        click(manage, R.id.tv_more);
        NaviActivity history = follow(manage);
        assertTrue(screen(history) instanceof TargetHistoryFra);
        assertTrue(visibleTexts(history.findViewById(R.id.xRV_content)).contains("去年的目标"));
    }
}
