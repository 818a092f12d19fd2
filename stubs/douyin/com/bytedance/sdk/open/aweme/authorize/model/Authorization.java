// Stand-in for the Douyin Open SDK (not served by any registry): sign-in request and answer.
package com.bytedance.sdk.open.aweme.authorize.model;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class Authorization {
    public static final int TYPE = 2;
    public static final String KEY_SCOPE = "douyin_scope";
    public static final String KEY_AUTH_CODE = "douyin_auth_code";
    public static final String KEY_GRANTED_PERMISSIONS = "douyin_granted_permissions";

    public static class Request extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString(KEY_SCOPE, scope);
            bundle.putString(KEY_STATE, state);
        }
    }

    public static class Response extends BaseResp {
        public String authCode;
        public String grantedPermissions;

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            authCode = bundle.getString(KEY_AUTH_CODE);
            grantedPermissions = bundle.getString(KEY_GRANTED_PERMISSIONS);
        }
    }
}
