// Stand-in for the UTS runtime's Android bridge (not served by any registry). The uni-app host hands
// it the activity it runs in, and the answer of the system permission dialog.
package io.dcloud.uts

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

object UTSAndroid {
  private var uniActivity: Activity? = null
  private var nextRequestCode = 1
  private val permissionRequests =
    HashMap<Int, Pair<(Boolean, UTSArray<String>) -> Unit, (Boolean, UTSArray<String>) -> Unit>>()

  fun setUniActivity(activity: Activity?) {
    uniActivity = activity
  }

  fun getUniActivity(): Activity? = uniActivity

  fun getAppContext(): Context? = uniActivity?.applicationContext

  fun checkSystemPermissionGranted(activity: Activity, permissions: UTSArray<String>): Boolean =
    permissions.all { activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

  fun requestSystemPermission(
    activity: Activity,
    permissions: UTSArray<String>,
    granted: (Boolean, UTSArray<String>) -> Unit,
    denied: (Boolean, UTSArray<String>) -> Unit
  ) {
    val requestCode = nextRequestCode++
    permissionRequests[requestCode] = Pair(granted, denied)
    activity.requestPermissions(permissions.toTypedArray(), requestCode)
  }

  /** The host calls this from its activity's onRequestPermissionsResult. */
  fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    val (granted, denied) = permissionRequests.remove(requestCode) ?: return
    val refused = UTSArray<String>()
    permissions.filterIndexedTo(refused) { i, _ -> grantResults[i] != PackageManager.PERMISSION_GRANTED }
    if (grantResults.isNotEmpty() && refused.isEmpty()) granted(true, _uA(*permissions)) else denied(false, refused)
  }
}
