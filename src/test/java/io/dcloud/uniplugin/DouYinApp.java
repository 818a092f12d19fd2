package io.dcloud.uniplugin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Plays the Douyin app, which is not rebuilt here: takes the request sent toward it and answers. */
final class DouYinApp {
    private DouYinApp() {
    }

    /**
     * Pops the next Intent started from the application, so each call returns a new request; null
     * when nothing was started since the last call.
     */
    static Intent lastRequest() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the caller's entry activity, as the system resolves it, with the request's type and state. */
    static Activity answer(Intent request, Bundle answer) throws ClassNotFoundException {
        // Sends back the type and state that the request carried, so handleIntent picks the
        // matching response class and the module sees its own state. The answer extras go in last
        // and override any key they share.
        Intent intent = new Intent()
                .setClassName(request.getStringExtra(BaseReq.KEY_CALLER_PACKAGE),
                        request.getStringExtra(BaseReq.KEY_CALLER_LOCAL_ENTRY))
                .putExtra(BaseReq.KEY_TYPE, request.getIntExtra(BaseReq.KEY_TYPE, 0))
                .putExtra(BaseReq.KEY_STATE, request.getStringExtra(BaseReq.KEY_STATE))
                .putExtras(answer);
        // The caller's entry must be declared in the manifest Robolectric reads; otherwise
        // resolveActivity gives null and this throws.
        ActivityInfo entry = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo;
        // Acts like the system, which will not start another app's activity unless it is exported.
        if (!entry.exported) {
            throw new IllegalStateException(entry.name + " is not exported");
        }
        // Runs only create(), so the entry's onCreate handles the answer; callers check
        // isFinishing on the result.
        return Robolectric.buildActivity(Class.forName(entry.name).asSubclass(Activity.class), intent)
                .create().get();
    }
}
