// Stand-in for the Douyin Open SDK (not served by any registry): Douyin's answer; 0 is success.
package com.bytedance.sdk.open.aweme.common.model;

import android.os.Bundle;

public abstract class BaseResp {
    public static final String KEY_ERROR_CODE = "douyin_error_code";
    public static final String KEY_ERROR_MSG = "douyin_error_msg";

    public int errorCode;
    public String errorMsg;
    /** The state the request carried, echoed back by Douyin. */
    public String state;

    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public void fromBundle(Bundle bundle) {
        errorCode = bundle.getInt(KEY_ERROR_CODE);
        errorMsg = bundle.getString(KEY_ERROR_MSG);
        state = bundle.getString(BaseReq.KEY_STATE);
    }
}
