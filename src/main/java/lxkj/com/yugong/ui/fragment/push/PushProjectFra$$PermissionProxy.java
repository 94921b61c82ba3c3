/*
 * Connects permission request code 1003 to the fragment's handlers: a grant runs
 * pmsExternalStorageSuccess, a denial or rationale does nothing, and needShowRationale returns
 * false for every code.
 */
package lxkj.com.yugong.ui.fragment.push;

import com.zhy.m.permission.PermissionProxy;

// Generated code. Do not modify!
public class PushProjectFra$$PermissionProxy implements PermissionProxy<PushProjectFra> {

  @Override
  public void grant(PushProjectFra target, int requestCode) {
    switch (requestCode) {
      // 1003 matches the fragment's REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE; any other code does
      // nothing.
      case 1003:
      target.pmsExternalStorageSuccess();
      break;
    }
  }

  @Override
  public void denied(PushProjectFra target, int requestCode) {
    switch (requestCode) {
      case 1003:
      break;
    }
  }

  @Override
  public void rationale(PushProjectFra target, int requestCode) {
    switch (requestCode) {
      case 1003:
      break;
    }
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
}
