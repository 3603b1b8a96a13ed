// Stand-in for the Mob SMSSDK (cn.smssdk.EventHandler): receives the results of SMSSDK requests.
package cn.smssdk

open class EventHandler {
    /** event: SMSSDK.EVENT_*; result: SMSSDK.RESULT_COMPLETE or RESULT_ERROR; data: a Throwable on error. */
    open fun afterEvent(event: Int, result: Int, data: Any?) {}
}
