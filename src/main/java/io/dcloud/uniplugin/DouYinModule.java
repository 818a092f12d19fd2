/*
 * Exposes authorize and shareVideo to uni-app JavaScript. Each one sets up the Douyin SDK with the
 * caller's clientkey, stores the JS callback in a static field, and opens Douyin with
 * DouYinEntryActivity as the return entry. Results come back through onResult, called by that
 * activity or by shareVideo's own error path. The callback is one shared static field, so a later
 * call replaces it and only the newest stored callback gets results.
 */
package io.dcloud.uniplugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.base.MicroAppInfo;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.bytedance.sdk.open.douyin.model.OpenRecord;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class DouYinModule extends UniModule {

    /**
     * It is static because DouYinEntryActivity has no reference to the module instance and reaches
     * it only through onResult. It is never cleared after use, so later responses go to the same
     * callback.
     */
    public static UniJSCallback callback;
    String TAG = "DouYinModule";

    public static void onResult(JSONObject resp) {
        Log.d("DouYinModule", resp.toString());

        // No request may have stored a callback yet, e.g. when Douyin answers a restarted app.
        if (callback != null) {
            callback.invoke(resp);
        }
    }

    //授权
    @UniJSMethod(uiThread = true)
    public void authorize(JSONObject options, UniJSCallback uniJSCallback) {
        Log.d(TAG, options.toString());
        String clientKey = options.getString("clientkey");
        // The SDK is set up before the context check, so it is configured even when no activity is
        // available and nothing is launched.
        DouYinOpenApiFactory.init(new DouYinOpenConfig(clientKey));
        // Launching Douyin needs an Activity. When the context is not one, the method returns and
        // the callback is never invoked.
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            if (uniJSCallback != null) {
                // A null callback leaves the earlier stored callback in place.
                callback = uniJSCallback;
            }

            DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create((Activity) mUniSDKInstance.getContext());
            Authorization.Request request = new Authorization.Request();
            // The scope is fixed, and state comes from the caller. The entry activity reads state
            // back from the success response.
            request.scope = "user_info";
            request.state = options.getString("state");

            // This must be the fully qualified name of the entry activity class. Renaming that
            // class without changing this string would stop results from returning.
            request.callerLocalEntry = "io.dcloud.uniplugin.DouYinEntryActivity";
            douYinOpenApi.authorize(request);
        }
    }

    @UniJSMethod(uiThread = true)
    public void shareVideo(JSONObject options, UniJSCallback uniJSCallback) {
        Log.d(TAG, options.toString());
        String clientKey = options.getString("clientkey");
        DouYinOpenApiFactory.init(new DouYinOpenConfig(clientKey));
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            if (uniJSCallback != null) {
                callback = uniJSCallback;
            }

            DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create((Activity) mUniSDKInstance.getContext());

            OpenRecord.Request request = new OpenRecord.Request();
            // Any exception while building or launching the request is reported as code -1 through
            // onResult and is not thrown to the JS bridge.
            try {
                MicroAppInfo microAppInfo = new MicroAppInfo();
                microAppInfo.setAppTitle(options.getString("title"));//小程序标题
                microAppInfo.setDescription(options.getString("desc"));//描述
                microAppInfo.setAppId(options.getString("appid"));//小程序appid
                microAppInfo.setAppUrl(options.getString("start_page"));//小程序启动page
                request.mMicroAppInfo = microAppInfo;
                Bundle extras = new Bundle();
                // getLong throws if the key is missing or not numeric; the catch below reports it.
                extras.putLong("micro_app_task_id", options.getLong("task_id"));//任务id
                extras.putString("agent_client_key", options.getString("clientkey"));
                extras.putLong("agent_id", options.getLong("agent_client_key"));
                request.extras = extras;
                Log.d(TAG, extras.toString());
                request.callerLocalEntry = "io.dcloud.uniplugin.DouYinEntryActivity";

                // The caller's share_id becomes the request state. The entry activity reports it
                // as state on success.
                request.mState = options.getString("share_id");
                douYinOpenApi.openRecordPage(request);
            } catch (Exception e) {
                Log.e(TAG, "报错了");
                Log.e(TAG, Log.getStackTraceString(e));
                JSONObject data = new JSONObject();
                data.put("code", -1);
                data.put("errorString", String.valueOf(e));
                // This reaches the stored callback, which is the one just set when uniJSCallback
                // was non-null.
                onResult(data);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This only forwards to the superclass; Douyin results arrive through DouYinEntryActivity
        // and not here.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
