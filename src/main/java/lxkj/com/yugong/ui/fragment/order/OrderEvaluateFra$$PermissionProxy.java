/*
 * Routes permission results for OrderEvaluateFra. A grant for request code 1003 calls
 * pmsExternalStorageSuccess to open the image picker; other codes, denials and rationale calls do
 * nothing, and no rationale is ever asked for.
 */
package lxkj.com.yugong.ui.fragment.order;

import com.zhy.m.permission.PermissionProxy;

public class OrderEvaluateFra$$PermissionProxy implements PermissionProxy<OrderEvaluateFra> {
  @Override
  public void grant(OrderEvaluateFra source, int requestCode) {
    switch(requestCode){
      case 1003:
        source.pmsExternalStorageSuccess();
     break;
      default:
        break;
    }
  }

  @Override
  public void denied(OrderEvaluateFra source, int requestCode) {

  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }

  @Override
  public void rationale(OrderEvaluateFra source, int requestCode) {
  }
}
