// Stand-in for the UTS runtime's array (the runtime is not served by any registry): a list.
package io.dcloud.uts

open class UTSArray<T> : ArrayList<T>()

fun <T> _uA(vararg items: T): UTSArray<T> {
  val array = UTSArray<T>()
  array.addAll(items)
  return array
}
