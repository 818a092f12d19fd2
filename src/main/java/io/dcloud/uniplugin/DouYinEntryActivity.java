/*
 * Handles the responses that the Douyin SDK sends back to this app after a request from
 * DouYinModule, which names this class as callerLocalEntry. Each response is turned into a JSON
 * object whose code field is 0 for success, -1 for a failure reported by Douyin, or -2 for an
 * intent the SDK could not handle. The object is passed to DouYinModule.onResult, and the activity
 * then finishes.
 */
package io.dcloud.uniplugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.bytedance.sdk.open.douyin.model.OpenRecord;

public class DouYinEntryActivity extends Activity implements IApiEventHandler {
    DouYinOpenApi douYinOpenApi;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent reads the launching intent and passes it to one of the handler methods
        // below on this same object.
        douYinOpenApi = DouYinOpenApiFactory.create(this);
        douYinOpenApi.handleIntent(this.getIntent(), this);
    }

    /**
     * Requests coming from Douyin are ignored; only responses are forwarded to the module.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("DouYinEntryActivity", "onResp----"+baseResp);
        // type 2: authorization response
        if (baseResp.getType() == 2) {
            Authorization.Response resp = (Authorization.Response) baseResp;
            JSONObject data = new JSONObject();
            // On success the result has authCode, grantedPermissions and state; on failure it has
            // Douyin's error code and message.
            if (baseResp.isSuccess()) {
                data.put("code", 0);
                data.put("authCode", resp.authCode);
                data.put("grantedPermissions", resp.grantedPermissions);
                data.put("state", resp.state);

                DouYinModule.onResult(data);
                // Every branch that delivers a result also finishes, so the entry activity does
                // not stay open.
                finish();
            } else {
                data.put("code", -1);
                data.put("errorCode", resp.errorCode);
                data.put("errorString", resp.errorMsg);

                DouYinModule.onResult(data);
                finish();
            }
        }
        // This check is separate from the type check above, so a response that matches neither
        // produces no result and leaves the activity open.
        if (baseResp instanceof OpenRecord.Response) {
            OpenRecord.Response resp = (OpenRecord.Response) baseResp;
            JSONObject data = new JSONObject();
            if (baseResp.isSuccess()) {
                data.put("code", 0);

                data.put("state", resp.state);

                DouYinModule.onResult(data);
                finish();
            } else {
                data.put("code", -1);
                data.put("errorCode", resp.errorCode);
                data.put("errorString", resp.errorMsg);

                DouYinModule.onResult(data);
                finish();
            }
        }
    }

    @Override
    public void onErrorIntent(Intent intent) {

        JSONObject data = new JSONObject();
        // Code -2 tells an unusable intent apart from a failure Douyin reported (-1); errorCode is
        // always -1 here.
        data.put("code", -2);
        data.put("errorCode", -1);
        data.put("errorString", "插件Intent失败");

        DouYinModule.onResult(data);
        finish();

    }
}
