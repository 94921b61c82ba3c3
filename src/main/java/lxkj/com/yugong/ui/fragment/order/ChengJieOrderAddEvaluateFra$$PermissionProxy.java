/*
 * Routes permission-request outcomes for ChengJieOrderAddEvaluateFra by request code. A grant for
 * code 1003 calls pmsExternalStorageSuccess to open the photo picker. Denials are ignored, and
 * needShowRationale is false for all codes.
 */
package lxkj.com.yugong.ui.fragment.order;

import com.zhy.m.permission.PermissionProxy;

public class ChengJieOrderAddEvaluateFra$$PermissionProxy implements PermissionProxy<ChengJieOrderAddEvaluateFra> {
  @Override
  public void grant(ChengJieOrderAddEvaluateFra source, int requestCode) {
    switch (requestCode) {
    case 1003: 
      source.pmsExternalStorageSuccess();
      break;
    default:
      break;
    }
  }

  @Override
  public void denied(ChengJieOrderAddEvaluateFra source, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
    case 1003: 
      return false;
    default:
      return false;
    }
  }

  @Override
  public void rationale(final ChengJieOrderAddEvaluateFra source, int requestCode) {
    switch (requestCode) {
    case 1003: 
      break;
    default:
      break;
    }
  }
}
