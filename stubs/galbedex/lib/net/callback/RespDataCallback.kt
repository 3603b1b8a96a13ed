// Stand-in for the maker's base library (galbedex.lib): server response carrying a data body.
package galbedex.lib.net.callback

abstract class RespDataCallback<T> : BaseRespCallback {
    abstract fun onResponse(success: Boolean, errCode: Int, msg: String, result: T)
}
