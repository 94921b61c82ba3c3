/*
 * Routes permission results for AddSkillVerifyFra: a grant for request code 1 calls its
 * pmsLocationSuccess, other codes and every denial do nothing, and needShowRationale returns false
 * for any code.
 */
package lxkj.com.yugong.ui.fragment._mine;

import com.zhy.m.permission.PermissionProxy;

public class AddSkillVerifyFra$$PermissionProxy implements PermissionProxy<AddSkillVerifyFra> {
    @Override
    public void grant(AddSkillVerifyFra source, int requestCode) {
        switch (requestCode) {
            case 1 :
                source.pmsLocationSuccess();
                break;
        }
    }

    @Override
    public void denied(AddSkillVerifyFra source, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }

    @Override
    public void rationale(AddSkillVerifyFra source, int requestCode) {
    }
}
