package lxkj.com.yugong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import lxkj.com.yugong.server.AccountCmds;
import lxkj.com.yugong.start.StartTest;
import lxkj.com.yugong.ui.activity.GuideActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * What the start command runs: the app from its launcher on a first run (the guide), after the
 * guide (the login screen), and once a user is stored (the main screen with its tabs). Prints the
 * texts each screen shows and saves it as a PNG under target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreens extends AppTest {

    @Test
    public void start() throws Exception {
        GuideActivity guide = startApp();
        show(guide, "1-guide");
        StartTest.tapLastGuidePage(guide);
        show(follow(guide), "2-login");
        loginAs(AccountCmds.addUser(server.store(), "13800000000", "").s("uid"));
        show(startApp(), "3-main");
    }

    private void show(Activity activity, String name) throws Exception {
        settle();
        // Pictures that have just arrived fade in; let the fade end before the screen is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + visibleTexts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens", name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("   saved " + out.getPath());
    }
}
