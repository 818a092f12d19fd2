/*
 * Re-exposes the xtf companion members under the ByJs names, adapting the JS-side clipboard
 * callback to a Kotlin function.
 */
package uts.sdk.modules.xtfTools

import io.dcloud.uts.UTSCallback

open class xtfByJs : xtf() {
  companion object {
    /**
     * Holds the xtf function references as read at companion initialization; later reassignments
     * in xtf are not reflected.
     */
    var isHavePermision: (String) -> Boolean = xtf.isHavePermision
    var requestPermison: (String, (Boolean) -> Unit) -> Unit = xtf.requestPermison
    fun callphoneByJs(tel: String){
      xtf.callphone(tel)
    }
    fun copyByJs(textToCopy: String){
      xtf.copy(textToCopy)
    }
    fun readCopyDataByJs(callback: UTSCallback){
      // reuse the callback's cached function wrapper, creating it on first use
      if (callback.fnJS == null) {
        callback.fnJS = { data: String -> callback.invoke(data) }
      }
      @Suppress("UNCHECKED_CAST")
      xtf.readCopyData(callback.fnJS as (data: String) -> Unit)
    }
  }
}
