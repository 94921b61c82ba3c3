/*
 * Routes permission results for OrderAddEvaluateFra by request code. A grant for code 1003 calls
 * pmsExternalStorageSuccess; grants for other codes, all denials and all rationale calls do
 * nothing, and needShowRationale answers false for every code.
 */
package lxkj.com.yugong.ui.fragment.order;

import com.zhy.m.permission.PermissionProxy;

public class OrderAddEvaluateFra$$PermissionProxy implements PermissionProxy<OrderAddEvaluateFra> {

  @Override
  public void grant(OrderAddEvaluateFra source, int requestCode) {
    switch (requestCode) {
      case 1003:
      source.pmsExternalStorageSuccess();
      break;
    }
  }

  @Override
  public void denied(OrderAddEvaluateFra source, int requestCode) {
  }

  @Override
  public void rationale(OrderAddEvaluateFra source, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
  return false;
  }
}
