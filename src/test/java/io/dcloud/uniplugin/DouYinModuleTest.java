/*
 * Tests DouYinModule under Robolectric by playing both ends of the Douyin round trip. The module
 * sends a request Intent toward the Douyin package, DouYinApp.lastRequest reads it back so its
 * extras can be checked, and DouYinApp.answer starts the caller's entry activity with an answer
 * bundle so the module's callback can report a JSON result. Every callback value lands in results,
 * so each test indexes results by call order. Each lastRequest call consumes the next started
 * activity, so every request must be read before the next module call.
 */
package io.dcloud.uniplugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.base.MicroAppInfo;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.feature.uniapp.UniSDKInstance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DouYinModuleTest {
    /**
     * DouYinApp.answer resolves this class through the package manager and throws unless it is
     * exported.
     */
    private static final String ENTRY = "io.dcloud.uniplugin.DouYinEntryActivity";

    /**
     * Filled through the method reference results::add, so index 0 is the first callback, index 1
     * the second, and so on.
     */
    private final List<Object> results = new ArrayList<>();
    private Activity uniActivity;
    private DouYinModule module;

    @Before
    public void setUp() {
        uniActivity = Robolectric.buildActivity(Activity.class).setup().get();
        module = new DouYinModule();
        // The module is given an Activity context here; the third part of the authorize test shows
        // that with only an application context no request is started.
        module.mUniSDKInstance = new UniSDKInstance(uniActivity);
    }

    /**
     * Builds the bundle Douyin would send on failure. BaseResp.fromBundle reads both keys, so
     * failure(-2, "cancelled") is expected to surface as
     * {code:-1,errorCode:-2,errorString:'cancelled'}.
     */
    private static Bundle failure(int errorCode, String errorMsg) {
        Bundle answer = new Bundle();
        answer.putInt(BaseResp.KEY_ERROR_CODE, errorCode);
        answer.putString(BaseResp.KEY_ERROR_MSG, errorMsg);
        return answer;
    }

    @Test
    public void authorizeSendsRequestAndReportsAnswer() throws Exception {
        module.authorize(JSON.parseObject("{clientkey:'ck1',state:'s1'}"), results::add);
        Intent request = DouYinApp.lastRequest();
        assertEquals(DouYinOpenApi.DOUYIN_PACKAGE, request.getPackage());
        assertEquals("ck1", request.getStringExtra(BaseReq.KEY_CLIENT_KEY));
        // The options carry only clientkey and state, so the user_info scope comes from the module
        // itself.
        assertEquals("user_info", request.getStringExtra(Authorization.KEY_SCOPE));
        assertEquals(ENTRY, request.getStringExtra(BaseReq.KEY_CALLER_LOCAL_ENTRY));

        Bundle granted = new Bundle();
        granted.putString(Authorization.KEY_AUTH_CODE, "ac1");
        granted.putString(Authorization.KEY_GRANTED_PERMISSIONS, "user_info");
        // The entry activity is expected to finish itself during create, once it has handed the
        // answer on.
        assertTrue(DouYinApp.answer(request, granted).isFinishing());
        // code is 0 because the granted bundle has no error code, and Bundle.getInt defaults to 0.
        // The state 's1' returns because answer copies KEY_STATE from the request, which
        // fromBundle reads back.
        assertEquals(JSON.parseObject("{code:0,authCode:'ac1',grantedPermissions:'user_info',state:'s1'}"),
                results.get(0));

        module.authorize(JSON.parseObject("{clientkey:'ck1',state:'s2'}"), results::add);
        DouYinApp.answer(DouYinApp.lastRequest(), failure(-2, "cancelled"));
        assertEquals(JSON.parseObject("{code:-1,errorCode:-2,errorString:'cancelled'}"), results.get(1));

        // With an application context no Intent is started, so lastRequest gives null.
        module.mUniSDKInstance = new UniSDKInstance(uniActivity.getApplicationContext());
        module.authorize(JSON.parseObject("{clientkey:'ck1',state:'s3'}"), results::add);
        assertNull(DouYinApp.lastRequest());
    }

    @Test
    public void shareVideoSendsRecordRequestAndReportsAnswer() throws Exception {
        // task_id and agent_client_key are strings in the options, but the extras are expected to
        // carry them as longs.
        String options = "{clientkey:'ck2',title:'T',desc:'D',appid:'tt1',start_page:'pages/index',"
                + "task_id:'42',agent_client_key:'7',share_id:'sh1'}";
        module.shareVideo(JSON.parseObject(options), results::add);
        Intent request = DouYinApp.lastRequest();
        assertEquals(DouYinOpenApi.DOUYIN_PACKAGE, request.getPackage());
        assertEquals("T", request.getStringExtra(MicroAppInfo.KEY_TITLE));
        assertEquals("D", request.getStringExtra(MicroAppInfo.KEY_DESCRIPTION));
        assertEquals("tt1", request.getStringExtra(MicroAppInfo.KEY_APP_ID));
        assertEquals("pages/index", request.getStringExtra(MicroAppInfo.KEY_APP_URL));
        Bundle extras = request.getBundleExtra(BaseReq.KEY_EXTRAS);
        assertEquals(42L, extras.getLong("micro_app_task_id"));
        // The extras' agent_client_key is expected to be the clientkey 'ck2'. The options'
        // agent_client_key '7' is expected to arrive as agent_id, 7L.
        assertEquals("ck2", extras.getString("agent_client_key"));
        assertEquals(7L, extras.getLong("agent_id"));
        assertEquals(ENTRY, request.getStringExtra(BaseReq.KEY_CALLER_LOCAL_ENTRY));

        DouYinApp.answer(request, new Bundle());
        // An empty answer has error code 0, so it counts as success. The state 'sh1' is the
        // share_id, which the request carried and the answer echoes back.
        assertEquals(JSON.parseObject("{code:0,state:'sh1'}"), results.get(0));

        module.shareVideo(JSON.parseObject(options), results::add);
        DouYinApp.answer(DouYinApp.lastRequest(), failure(20003, "no video"));
        assertEquals(JSON.parseObject("{code:-1,errorCode:20003,errorString:'no video'}"), results.get(1));

        // A task_id that is not a number is expected to stop the share before any Intent is sent,
        // and to give code -1 at once.
        module.shareVideo(JSON.parseObject(options.replace("'42'", "'soon'")), results::add);
        assertNull(DouYinApp.lastRequest());
        assertEquals(-1, ((JSONObject) results.get(2)).getIntValue("code"));
    }

    @Test
    public void entryWithoutAnswerReportsIntentError() {
        // With no callback set, the entry activity must still finish without throwing.
        DouYinModule.callback = null;
        assertTrue(Robolectric.buildActivity(DouYinEntryActivity.class, new Intent()).create().get().isFinishing());

        DouYinModule.callback = results::add;
        // An empty Intent has no KEY_TYPE, so handleIntent sees type 0 and reports an error
        // intent; the module is expected to answer with code -2.
        Activity entry = Robolectric.buildActivity(DouYinEntryActivity.class, new Intent()).create().get();
        assertEquals(JSON.parseObject("{code:-2,errorCode:-1,errorString:'插件Intent失败'}"), results.get(0));
        assertTrue(entry.isFinishing());
    }
}
