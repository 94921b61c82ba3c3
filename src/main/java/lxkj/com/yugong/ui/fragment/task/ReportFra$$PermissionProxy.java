/*
 * Routes permission-request outcomes for a ReportFra back into the fragment by request code. Only
 * code 1003 is handled: a grant calls pmsExternalStorageSuccess, while denial and rationale do
 * nothing and a rationale is never asked for. Any other code passes through every switch without
 * effect.
 */
package lxkj.com.yugong.ui.fragment.task;

import com.zhy.m.permission.PermissionProxy;

// Do not modify this file


public class ReportFra$$PermissionProxy implements PermissionProxy<ReportFra> {
    private static final int REQUEST_pmsExternalStorageSuccess = 1003;

    @Override
    public void grant(ReportFra target, int requestCode) {
        switch (requestCode) {
            case REQUEST_pmsExternalStorageSuccess:
                target.pmsExternalStorageSuccess();
                break;
        }
    }

    @Override
    public void denied(ReportFra target, int requestCode) {
        switch (requestCode) {
            case REQUEST_pmsExternalStorageSuccess: {
                
                break;
            }
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        switch (requestCode) {
            case REQUEST_pmsExternalStorageSuccess: {
                return
                false;
            }
        }
        return false;
    }

    @Override
    public void rationale(ReportFra target, int requestCode) {
        switch (requestCode) {
            case REQUEST_pmsExternalStorageSuccess: {
                
                break;
            }
        }
    }
}
