/*
 * Dispatches MPermissions results to PushTaskFra by request code: granting code 1003 calls
 * pmsExternalStorageSuccess to open the image picker, while denials, other codes and rationale
 * callbacks do nothing.
 */
package lxkj.com.yugong.ui.fragment.push;

import com.zhy.m.permission.PermissionProxy;

public class PushTaskFra$$PermissionProxy implements PermissionProxy<PushTaskFra> {
  @Override
  public void grant(PushTaskFra source, int requestCode) {
    switch (requestCode) {
      case 1003:
        source.pmsExternalStorageSuccess();
        break;
      default:
        break;
    } 
  }

  @Override
  public void denied(PushTaskFra source, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    // Returns false for every request code, so no rationale step comes before the system
    // permission dialog.
    switch (requestCode) {
      default:
        break;
    } return false; 
  }

  @Override
  public void rationale(PushTaskFra source, int requestCode) {
  }
}
