/*
 * Routes MPermissions results to the fragment: a grant for request code 1 calls
 * pmsLocationSuccess, denials and other codes do nothing, and no permission rationale is ever
 * requested or shown.
 */
package lxkj.com.yugong.ui.fragment._mine;

import com.zhy.m.permission.PermissionProxy;

public class ChangeMerchantFra$$PermissionProxy implements PermissionProxy<ChangeMerchantFra> {
    @Override
    public void grant(ChangeMerchantFra source, int requestCode) {
        switch (requestCode) {
            case 1 :
                source.pmsLocationSuccess();
                break;
        }
    }

    @Override
    public void denied(ChangeMerchantFra source, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }

    @Override
    public void rationale(ChangeMerchantFra source, int requestCode) {
    }
}
