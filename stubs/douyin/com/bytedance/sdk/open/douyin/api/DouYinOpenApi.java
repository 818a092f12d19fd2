// Stand-in for the Douyin Open SDK (not served by any registry): packs requests into an Intent
// toward the Douyin app and unpacks Douyin's answer from the intent that starts the entry activity.
package com.bytedance.sdk.open.douyin.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.model.OpenRecord;

public class DouYinOpenApi {
    public static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";
    public static final String ACTION_AUTHORIZE = "com.bytedance.sdk.open.action.AUTHORIZE";
    public static final String ACTION_RECORD = "com.bytedance.sdk.open.action.RECORD";

    private final Activity activity;
    private final String clientKey;

    public DouYinOpenApi(Activity activity, String clientKey) {
        this.activity = activity;
        this.clientKey = clientKey;
    }

    public boolean authorize(Authorization.Request request) {
        return send(ACTION_AUTHORIZE, request);
    }

    public boolean openRecordPage(OpenRecord.Request request) {
        return send(ACTION_RECORD, request);
    }

    private boolean send(String action, BaseReq request) {
        Bundle bundle = new Bundle();
        request.toBundle(bundle);
        bundle.putString(BaseReq.KEY_CLIENT_KEY, clientKey);
        bundle.putString(BaseReq.KEY_CALLER_PACKAGE, activity.getPackageName());
        activity.startActivity(new Intent(action).setPackage(DOUYIN_PACKAGE).putExtras(bundle));
        return true;
    }

    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        Bundle bundle = intent == null ? null : intent.getExtras();
        int type = bundle == null ? 0 : bundle.getInt(BaseReq.KEY_TYPE);
        BaseResp resp = type == Authorization.TYPE ? new Authorization.Response()
                : type == OpenRecord.TYPE ? new OpenRecord.Response() : null;
        if (resp == null) {
            handler.onErrorIntent(intent);
            return false;
        }
        resp.fromBundle(bundle);
        handler.onResp(resp);
        return true;
    }
}
