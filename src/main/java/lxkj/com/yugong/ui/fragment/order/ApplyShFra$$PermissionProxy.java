/*
 * Routes permission-request outcomes for ApplyShFra by request code. A grant for code 1003 opens
 * the photo picker through pmsExternalStorageSuccess. Denials do nothing, and needShowRationale
 * returns false for every code.
 */
package lxkj.com.yugong.ui.fragment.order;

import com.zhy.m.permission.PermissionProxy;

public class ApplyShFra$$PermissionProxy implements PermissionProxy<ApplyShFra> {
  @Override
  public void grant(ApplyShFra source, int requestCode) {
    switch (requestCode) {
    case 1003: 
      source.pmsExternalStorageSuccess();
      break;
    default:
      break;
    }
  }

  @Override
  public void denied(ApplyShFra source, int requestCode) {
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
  public void rationale(final ApplyShFra source, int requestCode) {
    switch (requestCode) {
    case 1003: 
      break;
    default:
      break;
    }
  }
}
