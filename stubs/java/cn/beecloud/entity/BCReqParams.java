package cn.beecloud.entity;

// Stand-in for the BeeCloud payment SDK (cn.beecloud, not served by any registry): written from the app's calls.

/**
 * Request settings shared by the payment calls.
 */
public class BCReqParams {
    /** Payment channels. */
    public enum BCChannelTypes {
        ALI_APP,
        WX_APP
    }
}
