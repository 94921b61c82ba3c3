/*
 * Routes permission results for ChengJieSpaceOrderListFra by request code: a grant of code 1004
 * calls its pmsLocationSuccess, a denial of 1004 or any other code does nothing, and no code ever
 * asks for a rationale.
 */
package lxkj.com.yugong.ui.fragment.order.space;

import com.zhy.m.permission.PermissionProxy;

public class ChengJieSpaceOrderListFra$$PermissionProxy implements PermissionProxy<ChengJieSpaceOrderListFra> {

    @Override
    public void grant(ChengJieSpaceOrderListFra target, int requestCode) {
        switch (requestCode) {
            // 1004 matches the code passed to MPermissions.requestPermissions in checkPmsLocation.
            case 1004:
                target.pmsLocationSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(ChengJieSpaceOrderListFra target, int requestCode) {
        switch (requestCode) {
            case 1004:
                break;
            default:
                break;
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }

    @Override
    public void rationale(ChengJieSpaceOrderListFra target, int requestCode) {
        switch (requestCode) {
            default:
                break;
        }
    }
}
