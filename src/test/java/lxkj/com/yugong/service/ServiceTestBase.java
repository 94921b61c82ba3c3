package lxkj.com.yugong.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import lxkj.com.yugong.AppTest;
import lxkj.com.yugong.server.AccountCmds;
import lxkj.com.yugong.server.Rec;
import lxkj.com.yugong.ui.activity.NaviActivity;
import lxkj.com.yugong.utils.Md5;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Shared moves of the service screens' tests: a logged-in user with a pay password,
 * a picture on the device, picking it, tapping texts in dialogs and list rows.
 */
abstract class ServiceTestBase extends AppTest {
    protected Rec user;

    @Before
    public void loggedInUser() {
        user = AccountCmds.addUser(server.store(), "13800000001", Md5.encode("abc123"));
        user.with("paypassword", Md5.encode("123456"));
        loginAs(user.s("uid"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE);
    }

    /** Another registered user with the given nickname. */
    protected Rec otherUser(String phone, String nickname) {
        return AccountCmds.addUser(server.store(), phone, Md5.encode("x")).with("nickname", nickname);
    }

    /** A photo kept on the device, where the picture picker finds it. */
    protected File photo(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Taps the view that opens the picture picker, picks the newest photo there (tapping 完成 when
     * several may be picked) and hands the choice back to the screen, which uploads it.
     */
    protected void pickPhoto(NaviActivity screen, View opener) {
        opener.performClick();
        settle();
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertTrue(MultiImageSelectorActivity.class.getName().equals(started.getComponent().getClassName()));
        MultiImageSelectorActivity picker = launch(MultiImageSelectorActivity.class, started);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(null, 1, 1);
        if (!picker.isFinishing()) {
            clickText(picker.getWindow().getDecorView(), "完成(1/");
        }
        shadowOf(screen).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    /** The root view of the dialog shown last (XPopup popups and pickers show in dialogs). */
    protected View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog.getWindow().getDecorView();
    }

    /** Taps the text view whose text starts with the given words. */
    protected void clickText(View root, String words) {
        TextView view = findText(root, words);
        assertNotNull("no text " + words, view);
        view.performClick();
        settle();
    }

    /** Taps the row of a list that shows the given words. */
    protected void clickRow(RecyclerView list, String words) {
        View view = findText(list, words);
        assertNotNull("no row " + words, view);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    private static TextView findText(View view, String words) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(words)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), words);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
