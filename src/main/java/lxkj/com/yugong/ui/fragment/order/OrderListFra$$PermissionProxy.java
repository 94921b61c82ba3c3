/*
 * Routes runtime-permission results for request code 1004 back to an OrderListFra: a grant calls
 * pmsLocationSuccess, while denial and rationale do nothing. Other request codes are ignored.
 */
package lxkj.com.yugong.ui.fragment.order;

import com.zhy.m.permission.PermissionProxy;

public class OrderListFra$$PermissionProxy implements PermissionProxy<OrderListFra> {
  @Override
  public void grant(OrderListFra host, int requestCode) {
    switch (requestCode) {
    case 1004:
      host.pmsLocationSuccess();
      break;
    }
  }

  @Override
  public void denied(OrderListFra host, int requestCode) {
    switch (requestCode) {
    case 1004:

      break;
    }
  }

  @Override
  public void rationale(OrderListFra host, int requestCode) {
    switch (requestCode) {
    case 1004:

      break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
    case 1004:
      // No rationale is shown for 1004 before asking, and none for any other code either.
      return false;
    }
    return false;
  }
}
