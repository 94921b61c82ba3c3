package cn.beecloud.entity;

// Stand-in for the BeeCloud payment SDK (cn.beecloud, not served by any registry): written from the app's calls.

import cn.beecloud.async.BCResult;

/**
 * The outcome of a payment: result is SUCCESS, CANCEL, FAIL or UNKNOWN; on FAIL the code,
 * message and detail say why.
 */
public class BCPayResult implements BCResult {
    public static final String RESULT_FAIL = "FAIL";

    private final String result;
    private final Integer errCode;
    private final String errMsg;
    private final String detailInfo;

    public BCPayResult(String result, Integer errCode, String errMsg, String detailInfo) {
        this.result = result;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.detailInfo = detailInfo;
    }

    public String getResult() {
        return result;
    }

    public Integer getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getDetailInfo() {
        return detailInfo;
    }
}
