// Stand-in for the UTS runtime's script callback; the host implements invoke to reach script.
package io.dcloud.uts

abstract class UTSCallback {
  var fnJS: Any? = null

  abstract fun invoke(vararg args: Any?)
}
