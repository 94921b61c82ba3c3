// Stand-in for the outside PagerBottomTabStrip library (me.majiajie.pagerbottomtabstrip), written for this app.
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * A strip of tabs made from the app's own tab views: {@link #custom()} gives a builder to add
 * them, {@code build()} lays them out in a row (or a column after
 * {@code enableVerticalLayout()}), scrolling when they do not fit, and returns the
 * {@link NavigationController} that chooses between them.
 */
public class PageNavigationView extends FrameLayout {

    public PageNavigationView(Context context) {
        super(context);
    }

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBuilder custom() {
        return new CustomBuilder();
    }

    /** Collects the tabs to show. */
    public class CustomBuilder {
        private final List<BaseTabItem> items = new ArrayList<>();
        private boolean vertical;

        CustomBuilder() {
        }

        public CustomBuilder addItem(BaseTabItem item) {
            items.add(item);
            return this;
        }

        public CustomBuilder enableVerticalLayout() {
            vertical = true;
            return this;
        }

        /** Replaces what the strip showed with the added tabs; the first one is chosen. */
        public NavigationController build() {
            removeAllViews();
            LinearLayout strip = new LinearLayout(getContext());
            strip.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            for (BaseTabItem item : items) {
                strip.addView(item, new LinearLayout.LayoutParams(
                        vertical ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            FrameLayout scroller = vertical ? new ScrollView(getContext()) : new HorizontalScrollView(getContext());
            scroller.addView(strip);
            addView(scroller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new NavigationController(items);
        }
    }
}
