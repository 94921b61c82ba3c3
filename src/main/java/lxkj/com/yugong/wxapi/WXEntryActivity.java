/*
 * Adds no members, so it behaves exactly like its Umeng WeChat base class.
 */
package lxkj.com.yugong.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
