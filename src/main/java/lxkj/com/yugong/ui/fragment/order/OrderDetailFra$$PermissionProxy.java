/*
 * Routes permission results for OrderDetailFra. A grant for request code 1004 calls
 * pmsLocationSuccess; other codes, denials and rationale calls do nothing, and no rationale is
 * ever asked for.
 */
package lxkj.com.yugong.ui.fragment.order;

import com.zhy.m.permission.PermissionProxy;

public class OrderDetailFra$$PermissionProxy implements PermissionProxy<OrderDetailFra> {
  @Override
  public void grant(OrderDetailFra source, int requestCode) {
    switch(requestCode){
      case 1004:
        source.pmsLocationSuccess();
     break;
      default:
        break;
    }
  }

  @Override
  public void denied(OrderDetailFra source, int requestCode) {

  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }

  @Override
  public void rationale(OrderDetailFra source, int requestCode) {
  }
}
