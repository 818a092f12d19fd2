// Stand-in for the Douyin Open SDK (not served by any registry): the micro app a record-page
// share links to.
package com.bytedance.sdk.open.aweme.base;

import android.os.Bundle;

public class MicroAppInfo {
    public static final String KEY_TITLE = "douyin_micro_app_title";
    public static final String KEY_DESCRIPTION = "douyin_micro_app_description";
    public static final String KEY_APP_ID = "douyin_micro_app_id";
    public static final String KEY_APP_URL = "douyin_micro_app_url";

    private String appTitle;
    private String description;
    private String appId;
    private String appUrl;

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void toBundle(Bundle bundle) {
        bundle.putString(KEY_TITLE, appTitle);
        bundle.putString(KEY_DESCRIPTION, description);
        bundle.putString(KEY_APP_ID, appId);
        bundle.putString(KEY_APP_URL, appUrl);
    }
}
