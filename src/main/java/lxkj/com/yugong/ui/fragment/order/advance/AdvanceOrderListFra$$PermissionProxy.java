/*
 * Routes permission results for AdvanceOrderListFra by request code: a grant of 1004 calls
 * pmsLocationSuccess, a grant of 1005 calls pmsImgSuccess, and other codes do nothing.
 */
package lxkj.com.yugong.ui.fragment.order.advance;

import com.zhy.m.permission.PermissionProxy;

public class AdvanceOrderListFra$$PermissionProxy implements PermissionProxy<AdvanceOrderListFra> {
    @Override
    public void grant(AdvanceOrderListFra target, int requestCode) {
        switch (requestCode) {
            case 1004: target.pmsLocationSuccess(); break;
            case 1005: target.pmsImgSuccess(); break;
            default:break;
        }
    }

    @Override
    public void denied(AdvanceOrderListFra target, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        // Returning false means no rationale step is requested for any code.
        return false;
    }

    @Override
    public void rationale(AdvanceOrderListFra target, int requestCode) {
    }
}
