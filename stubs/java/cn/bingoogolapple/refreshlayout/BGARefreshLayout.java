// Stand-in for the outside BGARefreshLayout library (cn.bingoogolapple.refreshlayout), written for this app.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Wraps a RecyclerView child with pull-down refresh and load-more. Pulling the list down at its
 * top opens a header (letting go past its height starts a refresh); coming to rest at the bottom
 * of the list starts loading more, shown by a footer until {@link #endLoadingMore}. The
 * {@link BGARefreshLayoutDelegate} is told of both.
 */
public class BGARefreshLayout extends LinearLayout {
    static final int STATE_IDLE = 0;
    static final int STATE_RELEASE = 1;
    static final int STATE_REFRESHING = 2;
    private static final float DRAG_RATE = 2f;

    /** Told when a refresh or a load-more starts. */
    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** Returns false when there is nothing more to load, which closes the footer at once. */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate delegate;
    private BGANormalRefreshViewHolder viewHolder;
    private RecyclerView content;
    private boolean pullDownRefreshEnable = true;
    private boolean loadingMore;
    private int state = STATE_IDLE;
    private int headerHeight;
    private float downY = -1;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setPullDownRefreshEnable(boolean enable) {
        pullDownRefreshEnable = enable;
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    /** Puts the holder's header above the content and its footer below. */
    public void setRefreshViewHolder(BGANormalRefreshViewHolder holder) {
        viewHolder = holder;
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        addView(holder.getRefreshHeaderView(), 0,
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        if (holder.isLoadingMoreEnabled()) {
            addView(holder.getLoadMoreFooterView(),
                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The header snaps shut at once here, unlike the library, which animates it closed.
     */
    public void endRefreshing() {
        state = STATE_IDLE;
        if (viewHolder != null) {
            viewHolder.setHeaderState(STATE_IDLE);
            setHeaderHeight(0);
        }
    }

    public void endLoadingMore() {
        loadingMore = false;
        if (viewHolder != null) {
            viewHolder.getLoadMoreFooterView().setVisibility(GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    /**
     * Only a RecyclerView child becomes the content, unlike the library, which also handles other
     * scrolling views such as ListView or ScrollView. Here, with any other child, content stays
     * null, so neither pull-down refresh nor load-more ever starts.
     */
    private void findContent() {
        for (int i = 0; i < getChildCount() && content == null; i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                content = (RecyclerView) getChildAt(i);
                content.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                            beginLoadingMore();
                        }
                    }
                });
            }
        }
    }

    private void beginLoadingMore() {
        if (loadingMore || delegate == null || viewHolder == null || !viewHolder.isLoadingMoreEnabled()
                || state == STATE_REFRESHING) {
            return;
        }
        loadingMore = true;
        viewHolder.getLoadMoreFooterView().setVisibility(VISIBLE);
        if (!delegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            endLoadingMore();
        }
    }

    private boolean canPull() {
        return pullDownRefreshEnable && viewHolder != null && delegate != null && content != null
                && state != STATE_REFRESHING && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && downY >= 0
                && ev.getY() - downY > 0 && canPull()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull() || downY < 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setHeaderHeight((int) ((ev.getY() - downY) / DRAG_RATE));
                state = header().getLayoutParams().height > headerHeight ? STATE_RELEASE : STATE_IDLE;
                viewHolder.setHeaderState(state);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                if (state == STATE_RELEASE) {
                    state = STATE_REFRESHING;
                    viewHolder.setHeaderState(state);
                    setHeaderHeight(headerHeight);
                    delegate.onBGARefreshLayoutBeginRefreshing(this);
                } else {
                    setHeaderHeight(0);
                }
                return true;
            default:
                return true;
        }
    }

    private View header() {
        return viewHolder.getRefreshHeaderView();
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = header().getLayoutParams();
        lp.height = Math.max(0, height);
        header().setLayoutParams(lp);
    }
}
