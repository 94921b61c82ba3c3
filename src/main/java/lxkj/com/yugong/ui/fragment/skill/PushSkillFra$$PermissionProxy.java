/*
 * Routes runtime-permission results back to PushSkillFra. A grant for request code 1003 opens its
 * image picker; denials, rationale prompts and any other code do nothing.
 */
package lxkj.com.yugong.ui.fragment.skill;

import com.zhy.m.permission.PermissionProxy;

public class PushSkillFra$$PermissionProxy implements PermissionProxy<PushSkillFra> {
    @Override
    public void grant(PushSkillFra target, int requestCode) {
        if(requestCode == 1003){
            target.pmsExternalStorageSuccess();
        }
    }

    @Override
    public void denied(PushSkillFra target, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }

    @Override
    public void rationale(PushSkillFra target, int requestCode) {

    }
}
