/*
 * Hosts one fragment, builds its title bar from the interfaces that fragment implements and
 * forwards results the activity receives to it. onCreate first finds or creates the fragment,
 * because its hooks and title data are needed before the layout and bar exist. It then sets the
 * layout, fills the bar in initNaviBar and adds the fragment. The left button closes the activity
 * unless the fragment handles the click, and the EVT_TOHOME event also closes it; that
 * registration lasts from onCreate to onDestroy.
 */
package lxkj.com.yugong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import lxkj.com.yugong.R;
import lxkj.com.yugong.actlink.ActDecorator;
import lxkj.com.yugong.actlink.NaviLeftListener;
import lxkj.com.yugong.actlink.NaviLeftText;
import lxkj.com.yugong.actlink.NaviRightDecorator;
import lxkj.com.yugong.actlink.NaviRightListener;
import lxkj.com.yugong.actlink.NaviTitleDecorator;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.ui.fragment.TitleFragment;

/**
 * Hosts one fragment, named by class in the intent, under a title bar. The intent's extras are
 * the fragment's arguments.
 */
public class NaviActivity extends BaseFragAct implements EventCenter.EventListener {
    /**
     * This extra holds the fragment's full class name, as Fragment.instantiate needs.
     */
    public static final String FRAGMENT_CLASS = "navi_fragment_class";

    /**
     * Implemented by screens that show an image instead of text on the right of the title bar.
     */
    public interface NaviRigthImageListener {
        int rightImg();

        void onRightClicked(View view);
    }

    public TextView arrowLeft;
    public TextView titleTv;
    public TextView right;
    public View bottomLine;
    private View naviBar;
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, the fragment manager has already restored the fragment into the
        // content container, so it is reused instead of a second copy being created.
        fragment = getSupportFragmentManager().findFragmentById(R.id.navi_content);
        if (fragment == null) {
            String name = getIntent().getStringExtra(FRAGMENT_CLASS);
            // The whole extras bundle, class name included, becomes the fragment's arguments.
            fragment = Fragment.instantiate(this, name, getIntent().getExtras());
        }
        // The fragment gets to act before setContentView, while no layout is set yet.
        if (fragment instanceof ActDecorator) {
            ((ActDecorator) fragment).beforeContentView();
        }
        setContentView(R.layout.activity_navi);
        naviBar = findViewById(R.id.navi_bar);
        arrowLeft = findViewById(R.id.navi_left);
        titleTv = findViewById(R.id.navi_title);
        right = findViewById(R.id.navi_right);
        bottomLine = findViewById(R.id.navi_line);
        initNaviBar();
        if (savedInstanceState == null) {
            // The fragment is added only on a fresh start, because a restored fragment is already
            // added. commitNow finishes the add before afterContentView runs.
            getSupportFragmentManager().beginTransaction().add(R.id.navi_content, fragment).commitNow();
        }
        if (fragment instanceof ActDecorator) {
            ((ActDecorator) fragment).afterContentView();
        }
        eventCenter.registEvent(this, EventCenter.EventType.EVT_TOHOME);
    }

    private void initNaviBar() {
        if (fragment instanceof TitleFragment) {
            // TitleFragment's title is set first, so NaviTitleDecorator can change it afterwards.
            titleTv.setText(((TitleFragment) fragment).getTitleName());
        }
        if (fragment instanceof NaviTitleDecorator) {
            ((NaviTitleDecorator) fragment).decorTitle(titleTv);
        }
        if (fragment instanceof NaviLeftText) {
            arrowLeft.setText(((NaviLeftText) fragment).leftText());
        }
        arrowLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A left listener returning true keeps the screen open; returning false, or having
                // no listener, closes it.
                if (fragment instanceof NaviLeftListener && ((NaviLeftListener) fragment).onLeftClicked()) {
                    return;
                }
                finishSelf();
            }
        });
        // Text takes precedence: a fragment implementing both right-side interfaces gets only the
        // text button. With neither interface, the right button stays as the layout left it.
        if (fragment instanceof NaviRightListener) {
            final NaviRightListener listener = (NaviRightListener) fragment;
            right.setText(listener.rightText());
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRightClicked(v);
                }
            });
        } else if (fragment instanceof NaviRigthImageListener) {
            final NaviRigthImageListener listener = (NaviRigthImageListener) fragment;
            right.setCompoundDrawablesWithIntrinsicBounds(listener.rightImg(), 0, 0, 0);
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRightClicked(v);
                }
            });
        }
        // Applied last, after the text, image and click handler are set, so it can restyle the
        // button whichever was chosen.
        if (fragment instanceof NaviRightDecorator) {
            ((NaviRightDecorator) fragment).decorRightBtn(right);
        }
    }

    public void hindNaviBar() {
        naviBar.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Keeps the bar's text in step with the window title.
        titleTv.setText(title);
    }

    public void finishSelf() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests started through the activity (not the fragment) reach the hosted screen too.
        if ((requestCode >> 16) == 0 && fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The same rule applies to permission requests, so the fragment sees the ones the activity
        // asked for.
        if ((requestCode >> 16) == 0 && fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        if (event.type == EventCenter.EventType.EVT_TOHOME) {
            finishSelf();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs the registration in onCreate, so the event center keeps no finished activity.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_TOHOME);
        super.onDestroy();
    }
}
