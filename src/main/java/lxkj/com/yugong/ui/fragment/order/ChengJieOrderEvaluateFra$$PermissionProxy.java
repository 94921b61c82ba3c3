/*
 * Routes MPermissions callbacks for request code 1003 to the evaluate fragment. A grant calls
 * pmsExternalStorageSuccess to open the image picker; denial and rationale do nothing for any
 * code.
 */
package lxkj.com.yugong.ui.fragment.order;

import com.zhy.m.permission.PermissionProxy;

public class ChengJieOrderEvaluateFra$$PermissionProxy implements PermissionProxy<ChengJieOrderEvaluateFra> {
    @Override
    public void grant(ChengJieOrderEvaluateFra o, int requestCode) {
        // Only 1003 is handled, matching the code that checkPmsExternalStorage requests and
        // @PermissionGrant declares.
        switch (requestCode) {
            case 1003:
                o.pmsExternalStorageSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(ChengJieOrderEvaluateFra o, int requestCode) {
        switch (requestCode) {
            case 1003:
                break;
            default:
                break;
        }
    }

    @Override
    public void rationale(ChengJieOrderEvaluateFra o, int requestCode) {
        switch (requestCode) {
            case 1003:
                break;
            default:
                break;
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        // Returns false for 1003 and for every other code, so no rationale step is requested.
        switch (requestCode) {
            case 1003:
                return false;
            default:
                break;
        }
        return false;
    }
}
