/*
 * Wraps Android device actions as static members: checking and requesting a runtime permission,
 * opening the dialer, and writing and reading clipboard text. Each call looks up the current uni
 * activity or app context through UTSAndroid, and results come back through callbacks.
 */
package uts.sdk.modules.xtfTools

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA

open class xtf {
  companion object {
    /**
     * Checks a single permission against the current activity; the !! throws if no activity is
     * available.
     */
    var isHavePermision: (String) -> Boolean = fun(pername: String): Boolean {
      var uniActivity = UTSAndroid.getUniActivity()!!;
      return UTSAndroid.checkSystemPermissionGranted(uniActivity, _uA(
        pername
      ))
    }
    /**
     * Calls back true at once when the permission is already held; otherwise the first handler
     * given to requestSystemPermission reports true and the second reports false.
     */
    var requestPermison: (String, (Boolean) -> Unit) -> Unit = fun(pername: String, callback: (success: Boolean) -> Unit){
      if (isHavePermision(pername)) {
        callback(true)
      } else {
        var uniActivity = UTSAndroid.getUniActivity()!!;
        UTSAndroid.requestSystemPermission(uniActivity, _uA(
          pername
        ), fun(granted: Boolean, p: UTSArray<String>){
          callback(true)
        }, fun(granted: Boolean, p: UTSArray<String>){
          callback(false)
        })
      }
    }
    fun callphone(tel: String){
      // ACTION_DIAL fills the number into the dialer without placing the call.
      val intent = Intent(Intent.ACTION_DIAL);
      intent.setData(Uri.parse("tel:"+tel))
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      UTSAndroid.getUniActivity()!!.startActivity(intent);
    }
    fun copy(textToCopy: String){
      val clipboard = UTSAndroid.getAppContext()!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
      val clip = ClipData.newPlainText("text/plain", textToCopy);
      clipboard.setPrimaryClip(clip)
    }
    fun readCopyData(callback: (readRes: String) -> Unit){
      // Android has no permission for reading the clipboard, so it is read straight away.
      readClipboardContent(callback)
    }

    internal fun readClipboardContent(callback: (readRes: String) -> Unit){
      val clipboard = UTSAndroid.getAppContext()!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
      val primaryClip = clipboard.getPrimaryClip()
      // Only the first clip item is read; a missing clip or empty text both yield an empty string.
      if (primaryClip != null && primaryClip.getItemCount() > 0) {
        var item = primaryClip.getItemAt(0)
        var copyText = item.getText()
        if (!TextUtils.isEmpty(copyText)) {
          callback(copyText.toString())
        } else {
          //读取粘贴版内容为空
          callback("")
        }
      } else {
        callback("")
      }
    }
  }
}
