/*
 * Routes permission results for TaskOrderListFra by request code. A grant for 1004 calls
 * pmsLocationSuccess, a grant for 1005 calls pmsImgSuccess, and other codes are ignored. Denial
 * and rationale callbacks do nothing, and a rationale is never asked for.
 */
package lxkj.com.yugong.ui.fragment.order.task;

import com.zhy.m.permission.PermissionProxy;

public class TaskOrderListFra$$PermissionProxy implements PermissionProxy<TaskOrderListFra> {

    @Override
    public void grant(TaskOrderListFra target, int requestCode) {
        switch (requestCode) {
            case 1004:
                target.pmsLocationSuccess();
                break;
            case 1005:
                target.pmsImgSuccess();
                break;
        }
    }

    @Override
    public void denied(TaskOrderListFra target, int requestCode) {
    }

    @Override
    public void rationale(TaskOrderListFra target, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
