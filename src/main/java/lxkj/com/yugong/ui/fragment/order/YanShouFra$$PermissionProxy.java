/*
 * Dispatches MPermissions results for YanShouFra: a grant with request code 1003 opens the image
 * picker through pmsExternalStorageSuccess, and denials, other codes and rationale requests do
 * nothing.
 */
package lxkj.com.yugong.ui.fragment.order;

import com.zhy.m.permission.PermissionProxy;

public class YanShouFra$$PermissionProxy implements PermissionProxy<YanShouFra> {

  @Override
  public void grant(YanShouFra yanShouFra, int i) {
    switch (i) {
      case 1003:
        yanShouFra.pmsExternalStorageSuccess();
        break;
    }
  }

  @Override
  public void denied(YanShouFra yanShouFra, int i) {
  }

  @Override
  public boolean needShowRationale(int i) {
    return false;
  }

  @Override
  public void rationale(YanShouFra yanShouFra, int i) {
  }

}
