package lxkj.com.yugong.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import lxkj.com.yugong.GlobalBeans;
import lxkj.com.yugong.biz.EventCenter;

/**
 * Base of the app's activities: gives them the global beans and the event center.
 */
public class BaseFragAct extends AppCompatActivity {
    protected GlobalBeans beans;
    protected EventCenter eventCenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (GlobalBeans.getSelf() == null) {
            GlobalBeans.initForMainUI(getApplication());
        }
        beans = GlobalBeans.getSelf();
        eventCenter = beans.getEventCenter();
        super.onCreate(savedInstanceState);
    }
}
