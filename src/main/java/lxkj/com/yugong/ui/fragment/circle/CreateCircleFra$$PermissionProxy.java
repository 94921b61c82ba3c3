/*
 * Passes MPermissions outcomes on to CreateCircleFra. A grant with request code 1003 calls
 * pmsExternalStorageSuccess. Denial and rationale do nothing, and a rationale is never requested.
 */
package lxkj.com.yugong.ui.fragment.circle;

import com.zhy.m.permission.PermissionProxy;

public class CreateCircleFra$$PermissionProxy implements PermissionProxy<CreateCircleFra> {
  @Override
  public void grant(CreateCircleFra source, int requestCode) {
    // 1003 is the same code that checkPmsExternalStorage passes to
    // MPermissions.requestPermissions.
    if (requestCode == 1003) {
      source.pmsExternalStorageSuccess();
    }
  }

  @Override
  public void denied(CreateCircleFra source, int requestCode) {
  }

  @Override
  public void rationale(CreateCircleFra source, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }
}
