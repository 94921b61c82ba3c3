/*
 * Routes permission results for PushHelpFra by request code: a grant with code 1003 calls
 * pmsExternalStorageSuccess, while denial and rationale callbacks do nothing and no rationale is
 * ever asked for.
 */
package lxkj.com.yugong.ui.fragment.push;

import com.zhy.m.permission.PermissionProxy;

public class PushHelpFra$$PermissionProxy implements PermissionProxy<PushHelpFra> {

    @Override
    public void grant(PushHelpFra target, int requestCode) {
        switch (requestCode) {
            case 1003:
                target.pmsExternalStorageSuccess();
                break;
        }
    }

    @Override
    public void denied(PushHelpFra target, int requestCode) {

    }

    @Override
    public void rationale(PushHelpFra target, int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }

}
