/*
 * Runs a full-screen, three-page image guide and then hands off to the next screen. onCreate binds
 * the banner, stores the activity as the context the adapter uses, installs the adapter and a
 * click delegate, and only then supplies the three drawable resource IDs as banner data. Tapping
 * the last page saves a flag that the guide was seen. It then opens login when no uid is stored,
 * or the main activity otherwise, and closes itself.
 */
package lxkj.com.yugong.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import java.util.ArrayList;
import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.ui.fragment.login.LoginFra;
import lxkj.com.yugong.utils.PicassoUtil;
import lxkj.com.yugong.utils.SharePrefUtil;
import lxkj.com.yugong.utils.StringUtil;

public class GuideActivity extends Activity {

    @BindView(R.id.banner_guide_content)
    BGABanner bannerGuideContent;
    /**
     * Assigned in onCreate; both the adapter and the click delegate read it.
     */
    Context context;
    private BGABanner.Adapter bannerAdapter = new BGABanner.Adapter() {
        @Override
        public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
            // Each model is one of the Integer resource IDs set in onCreate, so the int cast holds
            // only while the data list stays a list of Integers.
            PicassoUtil.setImag(context,(int)model,(ImageView)itemView);
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // A window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        // Binding needs the layout set first, since lookup goes through the window's view tree.
        ButterKnife.bind(this);
        context=this;
        bannerGuideContent.setAdapter(bannerAdapter);
        bannerGuideContent.setDelegate(new BGABanner.Delegate<ImageView, Object>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable Object model, int position) {
                // Index 2 is the third and last page (guide3); taps on pages 0 and 1 do nothing.
                if(position == 2){
                    SharePrefUtil.saveBoolean(context, "isguide", true);
                    // A missing uid reads back as the empty default, which counts as not logged in
                    // and routes to LoginFra.
                    if (  StringUtil.isEmpty(SharePrefUtil.getString(getApplicationContext(),
                            "uid", ""))){
                        ActivitySwitcher.startFragment(GuideActivity.this, LoginFra.class);
                    }else {
                        ActivitySwitcher.start(GuideActivity.this, MainActivity.class);
                    }

                    // Finishing keeps the guide out of the back stack, so Back from the next
                    // screen does not return here.
                    finish();
                }
            }
        });
        List<Integer> images=new ArrayList<>();
        images.add(R.mipmap.guide1);
        images.add(R.mipmap.guide2);
        images.add(R.mipmap.guide3);

        bannerGuideContent.setData(images,null);
    }
}
