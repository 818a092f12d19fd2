/*
 * Tests the script-facing xtfTools calls under Robolectric: dialing, clipboard write and read, and
 * permission check and request. setUp gives the UTSAndroid singleton a resumed activity whose
 * shadow records started activities and permission requests. answerDialog completes a permission
 * round trip by passing the last recorded request to UTSAndroid.onRequestPermissionsResult. That
 * call removes the stored callback pair for the request code and calls one of them. Every
 * callback's first argument goes into replies in call order.
 */
package uts.sdk.modules.xtfTools;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.uts.UTSAndroid;
import io.dcloud.uts.UTSCallback;
import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XtfToolsTest {
    private final List<Object> replies = new ArrayList<>();
    /**
     * Keeps only args[0], which is the value these calls report.
     */
    private final UTSCallback callback = new UTSCallback() {
        @Override
        public void invoke(Object... args) {
            replies.add(args[0]);
        }
    };
    private Activity uniActivity;
    private ClipboardManager clipboard;

    @Before
    public void setUp() {
        uniActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // UTSAndroid is a single shared object, so each test points it at its own fresh activity.
        UTSAndroid.INSTANCE.setUniActivity(uniActivity);
        clipboard = (ClipboardManager) uniActivity.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** Answers the last permission dialog as the system would, after the user's choice. */
    private void answerDialog(boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(uniActivity).getLastRequestedPermission();
        // A new int array holds zeros, and PERMISSION_GRANTED is 0, so a grant leaves it as is.
        // onRequestPermissionsResult calls granted only when the array is non-empty and nothing is
        // refused; for one CAMERA entry filled with DENIED, refused becomes [CAMERA] and
        // denied(false, …) runs.
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            // Granting in the shadow application makes later checkSelfPermission calls pass; the
            // results array alone only picks the callback.
            shadowOf(uniActivity.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        UTSAndroid.INSTANCE.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void callphoneOpensDialer() {
        xtfByJs.Companion.callphoneByJs("10086");
        Intent dial = shadowOf(uniActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        // Masks the flags so that any other flags the call sets do not fail the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, dial.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void copyPutsTextOnClipboard() {
        xtfByJs.Companion.copyByJs("hello");
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void readCopyDataAnswersWithoutAskingPermission() {
        clipboard.setPrimaryClip(ClipData.newPlainText("text/plain", "first"));
        xtfByJs.Companion.readCopyDataByJs(callback);
        clipboard.clearPrimaryClip();
        // After the clip is cleared, the read is expected to give an empty string, not null.
        xtfByJs.Companion.readCopyDataByJs(callback);
        assertEquals(List.of("first", ""), replies);
        // A null last request proves that neither read opened a permission dialog.
        assertNull(shadowOf(uniActivity).getLastRequestedPermission());
    }

    @Test
    public void permissionCheckAndRequest() {
        String camera = "android.permission.CAMERA";
        // Nothing has granted CAMERA yet, so the check is expected to be false.
        assertFalse(xtf.Companion.isHavePermision().invoke(camera));
        xtfByJs.Companion.getRequestPermison().invoke(camera, granted -> {
            replies.add(granted);
            return Unit.INSTANCE;
        });
        answerDialog(false);
        // This request gets the next request code, so answerDialog answers this request and not
        // the first.
        xtfByJs.Companion.getRequestPermison().invoke(camera, granted -> {
            replies.add(granted);
            return Unit.INSTANCE;
        });
        answerDialog(true);
        assertTrue(xtfByJs.Companion.isHavePermision().invoke(camera));
        // The denied dialog gives false first, then the granted dialog gives true.
        assertEquals(List.of(false, true), replies);
    }
}
