/*
 * Routes permission results for PushAdvanceFra by request code: a grant for 1003 opens the image
 * picker. Denials and rationale calls do nothing, and no request code ever asks for a rationale.
 */
package lxkj.com.yugong.ui.fragment.push;

import com.zhy.m.permission.PermissionProxy;

public class PushAdvanceFra$$PermissionProxy implements PermissionProxy<PushAdvanceFra> {


  @Override
  public void grant(PushAdvanceFra o, int requestCode) {
    switch (requestCode) {
      // 1003 is the code checkPmsExternalStorage passes to MPermissions.
      case 1003:
        o.pmsExternalStorageSuccess();
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(PushAdvanceFra o, int requestCode) {
    switch (requestCode) {
      default:
        break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
      default:
        return false;
    }
  }

  @Override
  public void rationale(PushAdvanceFra o, int requestCode) {
    switch (requestCode) {
      default:
        break;
    }
  }
}
