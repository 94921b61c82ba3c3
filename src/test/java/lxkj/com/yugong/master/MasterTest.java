/*
 * Tests walk a logged-in master through the app's screens against the test server's in-memory
 * store, checking both what the screens show and what the store holds afterwards. Each test seeds
 * its data straight into the store, opens a screen through the AppTest helpers, and drives it with
 * clicks and typed text. Because server answers arrive asynchronously, most checks go through
 * waitUntil-based helpers instead of asserting at once. The seeded order records are the same
 * objects the server updates, so tests read status changes directly from them.
 */
package lxkj.com.yugong.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import lxkj.com.yugong.AppTest;
import lxkj.com.yugong.R;
import lxkj.com.yugong.server.AccountCmds;
import lxkj.com.yugong.server.Rec;
import lxkj.com.yugong.ui.activity.NaviActivity;
import lxkj.com.yugong.ui.fragment.WebFra;
import lxkj.com.yugong.ui.fragment.login.LoginFra;
import lxkj.com.yugong.ui.fragment.material.OrderMeterialListFra;
import lxkj.com.yugong.ui.fragment.order.OrderDetailFra;
import lxkj.com.yugong.ui.fragment.order.OrderListFra;
import lxkj.com.yugong.ui.fragment.order.UploadPicFra;
import lxkj.com.yugong.ui.fragment.user.ChangePhoneFra;
import lxkj.com.yugong.ui.fragment.user.EvaluateListFra;
import lxkj.com.yugong.ui.fragment.user.HistoryOrderFra;
import lxkj.com.yugong.ui.fragment.user.MessageFra;
import lxkj.com.yugong.ui.fragment.user.OpenVipFra;
import lxkj.com.yugong.ui.fragment.user.OpenVipSuccessFra;
import lxkj.com.yugong.ui.fragment.user.UserInfoFra;
import lxkj.com.yugong.ui.fragment.user.UserLevelFra;
import lxkj.com.yugong.utils.Md5;
import lxkj.com.yugong.utils.SharePrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * A master's service orders (coming to the customer, services, the materials bill,
 * finishing) and the master's own screens (information, messages, past orders, evaluations). No
 * screen of the app places a service order, so the tests put the orders into the server's state.
 */
public class MasterTest extends AppTest {
    /**
     * Set before every test; seeded orders use it as their wopeId so they belong to this master.
     */
    private String uid;

    @Before
    public void loggedInMaster() {
        // The password is stored MD5-encoded, and the generated uid is read back from the returned
        // record.
        uid = AccountCmds.addUser(server.store(), "13800000001", Md5.encode("abc123")).s("uid");
        loginAs(uid);
    }

    /** An order of the master in the given status, with one service (水管维修 of the catalogue). */
    private Rec seedOrder(String status, String orderNum) {
        // The order gets an id from the store, and the service row below points at it through
        // orderId, which is how detail and bill screens find the service.
        Rec order = server.store().insert("masterorders", "id", new Rec().with("wopeId", uid)
                .with("orderNum", orderNum).with("name", "李女士").with("phone", "13900000000")
                .with("address", "幸福路8号").with("usericon", "").with("time", "2024-05-01 09:00:00")
                .with("status", status));
        // The empty image list gives the service row no attached pictures.
        server.store().insert("ordergoods", "id", new Rec().with("orderId", order.s("id")).with("goodsId", "1")
                .with("name", "水管维修").with("image", "").with("price", "80.00").with("unit", "次")
                .with("number", "1").with("message", "厨房水管漏水").with("images", new ArrayList<String>()));
        return order;
    }

    private static Bundle bundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /** The screen (fragment class) the app was asked to open next. */
    private static String nextScreen(Activity activity) {
        // Reads the fragment class name that NaviActivity carries as an extra, so a test can check
        // where a click leads without starting that screen.
        return shadowOf(activity).getNextStartedActivity().getStringExtra(NaviActivity.FRAGMENT_CLASS);
    }

    /** Waits until the screen shows all the texts (answers may still be on their way). */
    private void see(Activity activity, String... expected) {
        // containsAll ignores order and position, so a text shown anywhere on the screen, even
        // twice, counts once.
        waitUntil(() -> texts(activity).containsAll(Arrays.asList(expected)));
    }

    private void toast(String expected) {
        // Only the most recent toast is compared, so an earlier matching toast that has since been
        // replaced does not count.
        waitUntil(() -> expected.equals(lastToast()));
    }

    /**
     * Status goes from 1 to 2 when the arrival is confirmed and from 2 to 3 when the order is
     * finished; the test follows one order through each step and checks the bill in between.
     */
    @Test
    public void serviceOrderFromArrivalToFinish() {
        Rec order = seedOrder("1", "M001");
        NaviActivity waiting = open(OrderListFra.class, bundle("status", "1"));
        see(waiting, "订单号：M001", "确认上门");
        click(waiting, R.id.btnMiddle);
        // The seeded Rec is the store's own record, so the server's status change is visible on
        // it.
        waitUntil(() -> "2".equals(order.s("status")));

        NaviActivity detail = open(OrderDetailFra.class, bundle("orderId", order.s("id")));
        see(detail, "李女士", "幸福路8号", "添加服务", "水管维修", "厨房水管漏水");
        click(detail, R.id.tvAddService);
        NaviActivity choose = follow(detail);
        see(choose, "水龙头安装");
        ((GridView) choose.findViewById(R.id.gv)).performItemClick(null, 1, 1);
        toast("增加成功！");
        see(detail, "水龙头安装");
        // findViewById returns the first ivAdd in the view tree, so this raises the count of the
        // first service row from 1 to 2.
        click(detail, R.id.ivAdd);
        waitUntil(() -> "2".equals(text(detail, R.id.tvNum)));

        NaviActivity bill = open(OrderMeterialListFra.class, bundle("id", order.s("id")));
        see(bill, "服务类型：水管维修", "服务类型：水龙头安装");
        click(bill, R.id.tvAddService);
        // The bill screen starts the material library for a result; the test launches that intent
        // itself and hands the result back through receiveResult, since Robolectric does not pass
        // results between activities on its own.
        Intent asked = shadowOf(bill).getNextStartedActivity();
        NaviActivity library = launch(NaviActivity.class, asked);
        see(library, "PPR水管");
        clickText(library.getWindow().getDecorView(), "PPR水管");
        shadowOf(bill).receiveResult(asked, shadowOf(library).getResultCode(), shadowOf(library).getResultIntent());
        // One unit of the picked material is priced at 12.50.
        see(bill, "PPR水管", "¥12.50");
        // Raising the quantity to 2 makes the total 2 × 12.50 = 25.00, which the detail screen
        // shows after saving.
        click(bill, R.id.ivAdd);
        bill.right.performClick();
        toast("保存成功！");

        NaviActivity seen = open(OrderDetailFra.class, bundle("orderId", order.s("id")));
        see(seen, "¥25.00");
        click(seen, R.id.tvSeeMeterialDetail);
        see(follow(seen), "服务类型：水管维修", "PPR水管", "X 2米", "¥25.00");

        NaviActivity serving = open(OrderListFra.class, bundle("status", "2"));
        see(serving, "订单号：M001", "确认完成");
        click(serving, R.id.btnRight);
        waitUntil(() -> "3".equals(order.s("status")));
        settle();
        // The detail screen opened earlier is still alive; once the order is finished it hides its
        // add-service button.
        assertEquals(View.GONE, detail.findViewById(R.id.tvAddService).getVisibility());
    }

    /**
     * Deleting the only service must be refused with a toast, and the store must still hold
     * exactly one service row for the order.
     */
    @Test
    public void lastServiceOfAnOrderStays() {
        Rec order = seedOrder("2", "M001");
        NaviActivity detail = open(OrderDetailFra.class, bundle("orderId", order.s("id")));
        see(detail, "水管维修");
        click(detail, R.id.iv_del);
        assertEquals("订单至少要有一个服务！", lastToast());
        assertEquals(1, server.store().where("ordergoods", l -> l.s("orderId").equals(order.s("id"))).size());
    }

    /**
     * After a second service is added, deleting the first row must not leave that row's customer
     * message showing on the row that moves up into its place.
     */
    @Test
    public void deletedServiceLeavesNoMessageOnTheNextRow() {
        Rec order = seedOrder("2", "M001");
        NaviActivity detail = open(OrderDetailFra.class, bundle("orderId", order.s("id")));
        click(detail, R.id.tvAddService);
        ((GridView) follow(detail).findViewById(R.id.gv)).performItemClick(null, 1, 1);
        see(detail, "水龙头安装", "厨房水管漏水");
        click(detail, R.id.iv_del);
        waitUntil(() -> !texts(detail).contains("水管维修"));
        // The message belonged only to the deleted service, so it must be gone from the screen.
        assertFalse(texts(detail).contains("厨房水管漏水"));
    }

    /**
     * The camera screen registers a sensor listener, opens the camera when its surface is created,
     * ignores a second shot while one is in progress, and releases camera and listener when it
     * goes away.
     */
    @Test
    public void photoScreenTakesOneShotAtATimeAndLetsTheCameraGo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Without an accelerometer registered in the shadow SensorManager the screen would have no
        // sensor to listen to, and the listener check below would fail.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        NaviActivity photo = open(UploadPicFra.class, new Bundle());
        assertFalse(shadowOf(sensors).getListeners().isEmpty());
        // The window shows the preview surface, as Android tells the surface's callbacks.
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf((SurfaceView) photo.findViewById(R.id.preview_sv)).getFakeSurfaceHolder();
        // Surface callbacks are invoked by hand because Robolectric never creates a real surface.
        for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
            callback.surfaceCreated(surface);
        }
        // The camera is read from the fragment's mCamera field by reflection so its shadow can be
        // inspected.
        Field field = UploadPicFra.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(screen(photo));
        Camera.Parameters parameters = camera.getParameters();
        assertTrue(parameters.getSupportedPreviewSizes().contains(parameters.getPreviewSize()));
        assertTrue(shadowOf(camera).isPreviewing());

        click(photo, R.id.take_bt);
        // A successful focus starts taking the picture; the second click comes while that is still
        // in progress.
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        click(photo, R.id.take_bt);
        assertFalse("a second focus while the picture is taken", shadowOf(camera).hasRequestedAutoFocus());

        for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
            callback.surfaceDestroyed(surface);
        }
        assertTrue(shadowOf(camera).isReleased());
        // leave closes the screen, which must unregister the sensor listener.
        leave(photo);
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    /**
     * Covers the master's own screens in one session: name and head picture, messages, history and
     * evaluations, level and VIP links, and finally changing the phone, which logs the master out.
     */
    @Test
    public void masterInformationMessagesAndPastOrders() throws Exception {
        Rec me = server.store().find("users", "uid", uid);
        NaviActivity info = open(UserInfoFra.class, null);
        see(info, me.s("nickname"), "13800000001");
        click(info, R.id.ll_name);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), v -> v instanceof EditText)).setText("王师傅");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("修改成功！");
        // The dialog's positive button sends the new nickname, and the store's user record
        // reflects it.
        assertEquals("王师傅", me.s("nickname"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(info, R.id.ll_head);
        pick(info);
        // The uploaded head picture is stored under an uploads/ path.
        waitUntil(() -> me.s("usericon").startsWith("uploads/"));

        Rec message = server.store().insert("messages", "mid", new Rec().with("uid", uid).with("title", "订单提醒")
                .with("content", "您有一个新的服务订单").with("type", "1").with("time", "2024-05-01 09:00:00").with("isread", "0"));
        NaviActivity inbox = open(MessageFra.class, null);
        see(inbox, "订单提醒", "您有一个新的服务订单");
        clickText(inbox.getWindow().getDecorView(), "订单提醒");
        // Opening a message marks it read in the store.
        waitUntil(() -> "1".equals(message.s("isread")));
        // The title bar's right button clears all messages of this user.
        inbox.right.performClick();
        toast("已清空");
        assertTrue(server.store().where("messages", m -> m.s("uid").equals(uid)).isEmpty());

        // A status 3 order with an end time counts as a past order for the history screen.
        Rec past = seedOrder("3", "M002").with("endtime", "2024-05-02 18:00:00");
        server.store().insert("masterevaluates", "id", new Rec().with("orderId", past.s("id")).with("star", "5")
                .with("content", "师傅很专业").with("time", "2024-05-03 10:00:00"));
        NaviActivity history = open(HistoryOrderFra.class, null);
        see(history, "订单号：M002", "2024-05-02 18:00:00");
        clickText(history.getWindow().getDecorView(), "订单号：M002");
        see(follow(history), "李女士", "水管维修");
        NaviActivity evaluations = open(EvaluateListFra.class, null);
        see(evaluations, "李女士", "评分：5", "师傅很专业");
        clickText(evaluations.getWindow().getDecorView(), "师傅很专业");
        see(follow(evaluations), "李女士", "水管维修");

        NaviActivity level = open(UserLevelFra.class, null);
        click(level, R.id.tvDjgz);
        assertEquals(WebFra.class.getName(), nextScreen(level));
        NaviActivity vip = open(OpenVipFra.class, null);
        click(vip, R.id.tvPay);
        assertEquals(OpenVipSuccessFra.class.getName(), nextScreen(vip));

        click(info, R.id.ll_phone);
        NaviActivity phone = follow(info);
        type(phone, R.id.et_account, "13800000009");
        click(phone, R.id.tv_send_code);
        toast("验证码已发送，请注意查收");
        // The code is read from the store's smscodes record, the same one the send-code request
        // produced.
        type(phone, R.id.et_code, code("13800000009"));
        click(phone, R.id.cb_check);
        click(phone, R.id.tv_submit);
        toast("修改成功");
        assertEquals("13800000009", me.s("phone"));
        // An empty stored uid means the app logged the master out after the phone changed.
        assertEquals("", SharePrefUtil.getString(RuntimeEnvironment.getApplication(), "uid", ""));
        assertEquals(LoginFra.class.getName(), nextScreen(phone));
    }

    @Test
    public void newPhoneNeedsItsCodeAndMayBeNobodyElses() {
        // This second account holds the phone number the master will try to take.
        AccountCmds.addUser(server.store(), "13800000002", "");
        NaviActivity phone = open(ChangePhoneFra.class, null);
        click(phone, R.id.cb_check);
        type(phone, R.id.et_account, "13800000002");
        click(phone, R.id.tv_send_code);
        toast("验证码已发送，请注意查收");
        // The code 0 is typed as a value that does not match the sent code.
        type(phone, R.id.et_code, "0");
        click(phone, R.id.tv_submit);
        assertEquals("验证码不正确", lastToast());
        type(phone, R.id.et_code, code("13800000002"));
        click(phone, R.id.tv_submit);
        toast("该手机号已被注册");
        assertEquals("13800000001", server.store().find("users", "uid", uid).s("phone"));
    }

    private String code(String phone) {
        // Looks the code up by phone number, so each phone gets the code that was sent to it.
        return server.store().find("smscodes", "phone", phone).s("code");
    }
}
