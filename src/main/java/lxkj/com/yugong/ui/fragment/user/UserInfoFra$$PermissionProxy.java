/*
 * Sends permission results for UserInfoFra to its handler method: a grant with request code 1003
 * calls pmsLocationSuccess, and every other code, denial or rationale request is ignored.
 */
package lxkj.com.yugong.ui.fragment.user;

import com.zhy.m.permission.PermissionProxy;

public class UserInfoFra$$PermissionProxy implements PermissionProxy<UserInfoFra> {
  @Override
  public void grant(UserInfoFra object, int requestCode) {
    switch (requestCode) {
      case 1003:
        object.pmsLocationSuccess();
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(UserInfoFra object, int requestCode) {
  }

  @Override
  public void rationale(UserInfoFra object, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
      case 1003:
        // No rationale is ever asked for, whether the code is 1003 or any other value.
        return false;
      default:
        break;
    }
    return false;
  }
}
