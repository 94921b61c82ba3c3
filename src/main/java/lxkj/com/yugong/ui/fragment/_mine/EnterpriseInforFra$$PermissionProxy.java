/*
 * Routes MPermissions results for EnterpriseInforFra. A grant with request code 1 calls
 * pmsLocationSuccess, which opens the image selector. Denials and rationale callbacks do nothing,
 * and needShowRationale always returns false.
 */
package lxkj.com.yugong.ui.fragment._mine;

import com.zhy.m.permission.PermissionProxy;

public class EnterpriseInforFra$$PermissionProxy implements PermissionProxy<EnterpriseInforFra> {

    @Override
    public void grant(EnterpriseInforFra target, int requestCode) {
        switch (requestCode) {
            case 1:
                target.pmsLocationSuccess();
                break;
        }
    }

    @Override
    public void denied(EnterpriseInforFra target, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }

    @Override
    public void rationale(EnterpriseInforFra target, int requestCode) {

    }
}
