/*
 * Routes permission results for InviteFriendFra by request code: a grant for code 1003 calls
 * pmsLocationSuccess on the fragment, while other grants, every denial and every rationale call
 * are ignored, and a rationale is never requested.
 */
package lxkj.com.yugong.ui.fragment._function;

import com.zhy.m.permission.PermissionProxy;

public class InviteFriendFra$$PermissionProxy implements PermissionProxy<InviteFriendFra> {
    @Override
    public void grant(InviteFriendFra source, int requestCode) {
        switch (requestCode) {
            case 1003:
                source.pmsLocationSuccess();
                break;
        }
    }

    @Override
    public void denied(InviteFriendFra source, int requestCode) {
    }

    @Override
    public void rationale(InviteFriendFra source, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
