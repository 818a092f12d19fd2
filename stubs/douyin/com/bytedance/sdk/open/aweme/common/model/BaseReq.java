// Stand-in for the Douyin Open SDK (not served by any registry): a request and the Intent keys
// that carry it to Douyin and carry Douyin's answer back.
package com.bytedance.sdk.open.aweme.common.model;

import android.os.Bundle;

public abstract class BaseReq {
    public static final String KEY_TYPE = "douyin_type";
    public static final String KEY_STATE = "douyin_state";
    public static final String KEY_EXTRAS = "douyin_extras";
    public static final String KEY_CLIENT_KEY = "douyin_client_key";
    public static final String KEY_CALLER_PACKAGE = "douyin_caller_package";
    public static final String KEY_CALLER_LOCAL_ENTRY = "douyin_caller_local_entry";

    public Bundle extras;
    public String callerLocalEntry;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putBundle(KEY_EXTRAS, extras);
        bundle.putString(KEY_CALLER_LOCAL_ENTRY, callerLocalEntry);
    }
}
