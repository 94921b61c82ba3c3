/*
 * Routes MPermissions results for FeedbackFra by request code. A grant for code 1 calls
 * pmsLocationSuccess, which opens the image picker. Denial, rationale and every other code do
 * nothing, and needShowRationale returns false for every code.
 */
package lxkj.com.yugong.ui.fragment._function;

import com.zhy.m.permission.PermissionProxy;

public class FeedbackFra$$PermissionProxy implements PermissionProxy<FeedbackFra> {
  @Override
  public void grant(FeedbackFra target, int requestCode) {
    switch (requestCode) {
      // Code 1 must stay equal to FeedbackFra.PERMISSION_SELECT_IMAGE, the code the fragment
      // passes to MPermissions.requestPermissions.
      case 1:
        target.pmsLocationSuccess();
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(FeedbackFra target, int requestCode) {
    switch (requestCode) {
      case 1:
        break;
      default:
        break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
      case 1:
        return false;
      default:
        break;
    }
    return false;
  }

  @Override
  public void rationale(FeedbackFra target, int requestCode) {
    switch (requestCode) {
      case 1:
        break;
      default:
        break;
    }
  }
}
