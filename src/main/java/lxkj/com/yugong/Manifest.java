/*
 * Holds the app's custom permission name as a string constant.
 */
package lxkj.com.yugong;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="lxkj.com.yugong.permission.JPUSH_MESSAGE";
  }
}
