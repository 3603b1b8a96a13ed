/*
 * Declares a callback receiving a success flag, integer code and string response.
 */
package galbedex.lib.net.callback

interface RespCallback : BaseRespCallback {
    fun onResponse(isSuccess: Boolean, code: Int, response: String)
}
