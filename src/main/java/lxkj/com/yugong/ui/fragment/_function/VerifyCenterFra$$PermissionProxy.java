/*
 * Maps permission results for VerifyCenterFra by request code, for use through the MPermissions
 * PermissionProxy interface. Only a grant for code 1 does anything; denial, rationale checks and
 * rationale display do nothing.
 */
package lxkj.com.yugong.ui.fragment._function;

import com.zhy.m.permission.PermissionProxy;

public class VerifyCenterFra$$PermissionProxy implements PermissionProxy<VerifyCenterFra> {
  @Override
  public void grant(VerifyCenterFra target, int requestCode) {
    switch (requestCode) {
      case 1:
      // Code 1 matches PERMISSION_SELECT_IMAGE in VerifyCenterFra, so a grant opens the image
      // picker.
      target.pmsLocationSuccess();
      break;
      default:
      break;
    }
  }

  @Override
  public void denied(VerifyCenterFra target, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
      case 1:
      return false;
      default:
      return false;
    }
  }

  @Override
  public void rationale(VerifyCenterFra target, int requestCode) {
    switch (requestCode) {
      case 1:
      break;
      default:
      break;
    }
  }
}
