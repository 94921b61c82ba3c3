/*
 * Exercises personal and company verification and buying a VIP plan. Each test opens its screen
 * with the bundle the app would pass, drives it with the ServiceTestBase helpers, and then checks
 * the user record in the store. The VIP test pays twice: a failing online payment first, then a
 * balance payment confirmed with the pay password set in ServiceTestBase.
 */
package lxkj.com.yugong.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import java.time.LocalDate;
import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.ui.activity.NaviActivity;
import lxkj.com.yugong.ui.fragment._function.VIPCenterFra;
import lxkj.com.yugong.ui.fragment._function.VerifyCenterFra;
import lxkj.com.yugong.ui.fragment._pay.PayFra;
import lxkj.com.yugong.ui.fragment._pay.PaySuccessFra;
import lxkj.com.yugong.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Verifying a person or a company, the VIP centre and paying for it. */
public class VerifyVipTest extends ServiceTestBase {

    /** The verification centre as the mine tab opens it for a user who is not staff. */
    private NaviActivity openVerify() {
        // isstaff "0" selects the non-staff form of the verification centre.
        Bundle bundle = new Bundle();
        bundle.putString("isstaff", "0");
        return open(VerifyCenterFra.class, bundle);
    }

    @Test
    public void verifyPersonWithIdCardPhotos() throws Exception {
        // One stored photo serves all three ID card slots, since pickPhoto takes the newest photo
        // each time.
        photo("idcard.png");
        NaviActivity verify = openVerify();
        for (int id : new int[]{R.id.iv_idCardUp, R.id.iv_idCardDown, R.id.iv_idCardHand}) {
            pickPhoto(verify, verify.findViewById(id));
        }
        // With the agreement ticked and all fields filled, the button is enabled. A 16-digit ID
        // number still fails the format check with a toast, and the screen stays open.
        click(verify, R.id.ll_agreement);
        type(verify, R.id.et_name, "张三");
        type(verify, R.id.et_id, "1101051990030712");
        assertTrue(verify.findViewById(R.id.bt_handIn).isEnabled());
        click(verify, R.id.bt_handIn);
        assertEquals("身份证号格式有误", lastToast());
        assertFalse(verify.isFinishing());

        // An 18-digit ID number is accepted. The screen finishes, the user becomes isauth "1", and
        // the three pictures are stored as uploaded paths in the order they were picked.
        type(verify, R.id.et_id, "110105199003071234");
        click(verify, R.id.bt_handIn);
        assertEquals("认证信息已提交，请等待系统审核", lastToast());
        assertTrue(verify.isFinishing());
        assertEquals("1", user.s("isauth"));
        assertEquals("张三", user.s("realname"));
        List<?> images = (List<?>) user.get("authimages");
        assertEquals(3, images.size());
        assertTrue(String.valueOf(images.get(2)).startsWith("uploads/"));
    }

    @Test
    public void verifyCompanyWithLicence() throws Exception {
        photo("licence.png");
        NaviActivity verify = openVerify();
        // The enterprise tab reveals the company form, which needs its own fields, a category
        // picked from a dialog and a licence photo.
        click(verify, R.id.bt_enterprise);
        assertEquals(View.VISIBLE, verify.findViewById(R.id.ll_enterprise).getVisibility());
        type(verify, R.id.et_enterpriseName, "示例科技有限公司");
        type(verify, R.id.et_enterpriseNameID, "91110000000000000X");
        type(verify, R.id.et_enterprisePerson, "李四");
        type(verify, R.id.et_enterprisePersonID, "110105198001011234");
        type(verify, R.id.et_enterpriseAccount, "6222020000000000000");
        click(verify, R.id.ll_enterpriseClazz);
        clickText(dialog(), "信息技术");
        assertEquals("信息技术", text(verify, R.id.tv_enterpriseClazz));
        pickPhoto(verify, verify.findViewById(R.id.iv_enterpriseVerify));
        click(verify, R.id.ll_agreement);
        click(verify, R.id.bt_handIn);
        assertEquals("认证信息已提交，请等待系统审核", lastToast());
        // A company submission leaves isauth "4" and the company name on the user, and fid is
        // stored as "2".
        assertEquals("4", user.s("isauth"));
        assertEquals("示例科技有限公司", user.s("companyname"));
        assertEquals("2", user.s("fid"));
    }

    @Test
    public void buyVipFromTheBalanceAfterOnlinePayFails() {
        // isauth "2" stands for an already verified user. The 500.00 balance is set both in the
        // store and in preferences, because the pay screen shows the preference value.
        user.with("isauth", "2").with("balance", "500.00");
        // The mine tab keeps the balance it last loaded; the pay screen shows it.
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "balance", "500.00");
        Bundle bundle = new Bundle();
        bundle.putInt("verifyType", 0);
        bundle.putBoolean("isVIP", false);
        bundle.putBoolean("ispayword", true);
        NaviActivity vip = open(VIPCenterFra.class, bundle);
        List<String> shown = visibleTexts(vip.findViewById(R.id.gv_vip));
        // The plan grid shows exactly two personal plans with their prices.
        assertEquals("[个人月度会员, ¥30.00, 个人年度会员, ¥298.00]", shown.toString());

        GridView plans = vip.findViewById(R.id.gv_vip);
        plans.performItemClick(null, 0, 0);
        settle();
        NaviActivity pay = follow(vip);
        assertTrue(screen(pay) instanceof PayFra);
        assertEquals("30.00", text(pay, R.id.tv_money));
        assertEquals("500.00", text(pay, R.id.tv_balance));

        // Alipay fails in this environment. The toast starts with 支付失败, the pay button is usable
        // again, and usertype stays empty.
        click(pay, R.id.ll_aLiPay);
        click(pay, R.id.bt_pay);
        assertTrue(lastToast().startsWith("支付失败"));
        assertTrue(pay.findViewById(R.id.bt_pay).isEnabled());
        assertEquals("", user.s("usertype"));

        // Balance payment opens a password dialog. Typing the six digits set in ServiceTestBase
        // completes the payment without another tap.
        click(pay, R.id.ll_balancePay);
        click(pay, R.id.bt_pay);
        ((EditText) dialog().findViewById(R.id.et_password)).setText("123456");
        settle();
        assertEquals("支付成功", lastToast());
        assertTrue(screen(follow(pay)) instanceof PaySuccessFra);
        // A month plan ends 30 days from today, and the 30.00 price is taken from the balance:
        // 500.00 − 30.00 = 470.00.
        String end = LocalDate.now().plusDays(30).toString();
        assertEquals("1", user.s("usertype"));
        assertEquals(end, user.s("endtime"));
        assertEquals("470.00", user.s("balance"));

        // The same bundle is reused, now marked as VIP with the new end date. The card then shows
        // 29 in tv_time for an end date 30 days ahead.
        bundle.putBoolean("isVIP", true);
        bundle.putString("endtime", end);
        NaviActivity card = open(VIPCenterFra.class, bundle);
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_vipCard).getVisibility());
        assertEquals(end, text(card, R.id.tv_endTime));
        assertEquals("29", text(card, R.id.tv_time));
    }
}
