// Stand-in for the Douyin Open SDK (not served by any registry): record-page request and answer.
package com.bytedance.sdk.open.douyin.model;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.base.MicroAppInfo;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class OpenRecord {
    public static final int TYPE = 3;

    public static class Request extends BaseReq {
        public MicroAppInfo mMicroAppInfo;
        public String mState;

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString(KEY_STATE, mState);
            if (mMicroAppInfo != null) {
                mMicroAppInfo.toBundle(bundle);
            }
        }
    }

    public static class Response extends BaseResp {
        @Override
        public int getType() {
            return TYPE;
        }
    }
}
