/*
 * Routes permission results to PushTieFra: a grant for request code 1003 calls
 * pmsExternalStorageSuccess, while denial and rationale do nothing and needShowRationale always
 * returns false.
 */
package lxkj.com.yugong.ui.fragment.tie;

import com.zhy.m.permission.PermissionProxy;

public class PushTieFra$$PermissionProxy implements PermissionProxy<PushTieFra> {
  @Override
  public void grant(PushTieFra target, int requestCode) {
    if (requestCode == 1003) {
      target.pmsExternalStorageSuccess();
    }
  }

  @Override
  public void denied(PushTieFra target, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }

  @Override
  public void rationale(PushTieFra target, int requestCode) {
  }
}
