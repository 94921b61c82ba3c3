package lxkj.com.yugong.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen that inflates {@link #rootLayout()} once, binds it and calls {@link #initView()}; the
 * view is kept while the fragment lives, so a page of a pager or tab keeps its state.
 */
public abstract class CachableFrg extends TitleFragment {
    private Unbinder binder;

    protected abstract int rootLayout();

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(rootLayout(), container, false);
            binder = ButterKnife.bind(this, rootView);
            initView();
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binder != null) {
            binder.unbind();
            binder = null;
        }
        // A pager may add this same instance again: it then inflates and binds anew.
        rootView = null;
    }
}
