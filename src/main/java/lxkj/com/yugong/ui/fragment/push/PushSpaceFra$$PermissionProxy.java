/*
 * Routes permission results for PushSpaceFra by request code. A grant for 1003 calls
 * pmsExternalStorageSuccess. Every other code, every denial and every rationale call does nothing,
 * and needShowRationale always returns false.
 */
package lxkj.com.yugong.ui.fragment.push;

import com.zhy.m.permission.PermissionProxy;

public  class PushSpaceFra$$PermissionProxy implements PermissionProxy<PushSpaceFra> {
  @Override
  public void grant(PushSpaceFra target, int requestCode) {
    switch (requestCode) {
      case 1003:
      target.pmsExternalStorageSuccess();
        break;
      default: 
    }
  }

  @Override
  public void denied(PushSpaceFra target, int requestCode) {
    switch (requestCode) {
      default: 
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
      default: 
    } return false;
  }

  @Override
  public void rationale(PushSpaceFra target, int requestCode) {
    switch (requestCode) {
      default: 
    }
  }
}
