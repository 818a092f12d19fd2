/*
 * Drives the plugin as a uni-app host would and prints each result instead of asserting it. It
 * authorizes and shares through DouYinModule, with DouYinApp answering each request as Douyin. It
 * then copies and reads clipboard text and dials through xtfByJs. Each request is read with
 * lastRequest right after the call that sent it, because that read consumes the next started
 * activity.
 */
package io.dcloud.uniplugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.uts.UTSAndroid;
import io.dcloud.uts.UTSCallback;
import uts.sdk.modules.xtfTools.xtfByJs;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: plays the uni-app host for each job, as script calls it, and prints what comes back.
 * Run with: mvn -q test -Dtest=UniHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UniHostExample {
    @Test
    public void run() throws Exception {
        Activity uniActivity = Robolectric.buildActivity(Activity.class).setup().get();
        DouYinModule module = new DouYinModule();
        module.mUniSDKInstance = new UniSDKInstance(uniActivity);
        // The dial check at the end reads the started Intent from this same activity, so it is
        // handed to UTSAndroid before any xtfByJs call.
        UTSAndroid.INSTANCE.setUniActivity(uniActivity);
        UniJSCallback print = data -> System.out.println("callback: " + data);

        module.authorize(JSON.parseObject("{clientkey:'awk123',state:'login'}"), print);
        Intent request = DouYinApp.lastRequest();
        System.out.println("authorize sent: " + request + " " + request.getExtras());
        Bundle granted = new Bundle();
        granted.putString(Authorization.KEY_AUTH_CODE, "auth-code-1");
        granted.putString(Authorization.KEY_GRANTED_PERMISSIONS, "user_info");
        // The entry activity that answer starts passes the granted answer to the module, which
        // reports it through print.
        DouYinApp.answer(request, granted);

        module.shareVideo(JSON.parseObject("{clientkey:'awk123',title:'Melsalio',desc:'Try it',appid:'tt42',"
                + "start_page:'pages/index/index',task_id:'1001',agent_client_key:'55',share_id:'share-9'}"), print);
        request = DouYinApp.lastRequest();
        System.out.println("shareVideo sent: " + request + " " + request.getExtras());
        // An empty bundle carries error code 0, so the share is reported as a success with state
        // share-9.
        DouYinApp.answer(request, new Bundle());

        UTSCallback printText = new UTSCallback() {
            @Override
            public void invoke(Object... args) {
                System.out.println("clipboard read: " + args[0]);
            }
        };
        xtfByJs.Companion.copyByJs("copied by xtfTools");
        // Reads back the text copied just above; XtfToolsTest shows this read asks for no
        // permission.
        xtfByJs.Companion.readCopyDataByJs(printText);

        xtfByJs.Companion.callphoneByJs("10086");
        Intent dial = shadowOf(uniActivity).getNextStartedActivity();
        // Flags are printed whole; XtfToolsTest checks only the FLAG_ACTIVITY_NEW_TASK bit.
        System.out.println("dial: " + dial.getAction() + " " + dial.getDataString() + " flags=" + dial.getFlags());
    }
}
