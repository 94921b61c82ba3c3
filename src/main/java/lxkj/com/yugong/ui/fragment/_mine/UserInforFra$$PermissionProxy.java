/*
 * Routes MPermissions results for UserInforFra by request code. A grant for code 1, the fragment's
 * PERMISSION_SELECT_IMAGE, calls pmsLocationSuccess to open the image picker. Denial, rationale
 * and every other code do nothing, and no rationale is ever requested.
 */
package lxkj.com.yugong.ui.fragment._mine;

import com.zhy.m.permission.PermissionProxy;

public class UserInforFra$$PermissionProxy implements PermissionProxy<UserInforFra> {

    @Override
    public void grant(UserInforFra targe, int requestCode) {
        switch (requestCode) {
            case 1:
                targe.pmsLocationSuccess();
                break;
        }
    }

    @Override
    public void denied(UserInforFra targe, int requestCode) {
        switch (requestCode) {
            case 1:
                break;
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        switch (requestCode) {
            case 1:
                return false;
        }
        return false;
    }

    @Override
    public void rationale(UserInforFra targe, int requestCode) {
        switch (requestCode) {
        }
    }
}
