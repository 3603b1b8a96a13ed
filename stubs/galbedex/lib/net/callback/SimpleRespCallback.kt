// Stand-in for the maker's base library (galbedex.lib): server response without a data body.
package galbedex.lib.net.callback

interface SimpleRespCallback : BaseRespCallback {
    fun onResponse(success: Boolean, code: Int, msg: String)
}
