/*
 * A CachableFrg whose root layout is the load-more RecyclerView layout; initView sets nothing up.
 */
package lxkj.com.yugong.ui.fragment.task;

import lxkj.com.yugong.R;
import lxkj.com.yugong.ui.fragment.CachableFrg;

public class ShopFra extends CachableFrg {

    public ShopFra() {
    }

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview_loadmore;
    }

    @Override
    protected void initView() {

    }
}
