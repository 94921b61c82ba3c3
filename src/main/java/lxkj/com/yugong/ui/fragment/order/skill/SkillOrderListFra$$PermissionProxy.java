/*
 * Forwards permission results to SkillOrderListFra: a grant with code 1004 calls
 * pmsLocationSuccess and a grant with 1005 calls pmsImgSuccess. Denials and rationale requests do
 * nothing, and no rationale is ever asked for.
 */
package lxkj.com.yugong.ui.fragment.order.skill;

import com.zhy.m.permission.PermissionProxy;

public class SkillOrderListFra$$PermissionProxy implements PermissionProxy<SkillOrderListFra> {

  @Override
  public void grant(SkillOrderListFra target, int requestCode) {
    switch (requestCode) {
      case 1004:
        target.pmsLocationSuccess();
        break;
      case 1005:
        target.pmsImgSuccess();
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(SkillOrderListFra target, int requestCode) {
  }

  @Override
  public void rationale(SkillOrderListFra target, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }
}
