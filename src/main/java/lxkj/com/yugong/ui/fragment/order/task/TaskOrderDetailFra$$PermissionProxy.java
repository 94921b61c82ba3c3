/*
 * Routes permission results for TaskOrderDetailFra by request code. A grant for code 1004 calls
 * the fragment's pmsLocationSuccess. Denial and rationale do nothing for any code, and
 * needShowRationale always returns false.
 */
package lxkj.com.yugong.ui.fragment.order.task;

import com.zhy.m.permission.PermissionProxy;

public class TaskOrderDetailFra$$PermissionProxy implements PermissionProxy<TaskOrderDetailFra> {

    @Override
    public void grant(TaskOrderDetailFra target, int requestCode) {
        switch(requestCode) {
        // Any other granted code matches no case and is ignored.
        case 1004:
            target.pmsLocationSuccess();
           break;
         }
    }

    @Override
    public void denied(TaskOrderDetailFra target, int requestCode) {
      switch(requestCode) {
        case 1004:
           return;
        default:
           return;
      }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
    switch(requestCode) {
        case 1004:
           return  false;
        default:
          return false;
     }
     }

    @Override
    public void rationale(TaskOrderDetailFra target, int requestCode) {
       switch(requestCode) {
        case 1004:
          return;
        default:
            return;
     }
     }
 }
