/*
 * Routes the permission reply for MyServiceFra by request code. A grant for code 1004 calls
 * pmsLocationSuccess, a denial calls pmsLocationError, and any other code is ignored.
 */
package lxkj.com.yugong.ui.fragment._function;

import com.zhy.m.permission.PermissionProxy;

public class MyServiceFra$$PermissionProxy implements PermissionProxy<MyServiceFra> {
  @Override public void grant(MyServiceFra target, int requestCode) {
    switch (requestCode) {
      case 1004:
        target.pmsLocationSuccess();
        break;
      default:
        break;
    }
  }

  @Override public void denied(MyServiceFra target, int requestCode) {
    switch (requestCode) {
      case 1004:
        target.pmsLocationError();
        break;
      default:
        break;
    }
  }

  @Override public void rationale(MyServiceFra target, int requestCode) {
    switch (requestCode) {
      default:
        break;
    }
  }

  /**
   * Returns false for every request code, and rationale above does nothing for any code.
   */
  @Override public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
      default:
        return false;
    }
  }
}
