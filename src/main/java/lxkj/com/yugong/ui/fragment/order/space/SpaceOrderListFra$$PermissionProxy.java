/*
 * Routes permission results for the order list fragment by request code. Only code 1004 does
 * anything, and only when it is granted, where it calls pmsLocationSuccess. Denial and rationale
 * are ignored, and needShowRationale returns false for every code.
 */
package lxkj.com.yugong.ui.fragment.order.space;

import com.zhy.m.permission.PermissionProxy;

public class SpaceOrderListFra$$PermissionProxy  implements PermissionProxy<SpaceOrderListFra> {
  @Override
  public void grant(SpaceOrderListFra source, int requestCode) {
    switch(requestCode) {
      case 1004:
        source.pmsLocationSuccess();
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(SpaceOrderListFra source, int requestCode) {
    switch(requestCode) {
      case 1004:
        break;
      default:
        break;
    }
  }

  @Override
  public void rationale(SpaceOrderListFra source, int requestCode) {
    switch(requestCode) {
      case 1004:
        break;
      default:
        break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch(requestCode) {
      case 1004:
        return false;
      default:
        return false;
    }
  }
}
