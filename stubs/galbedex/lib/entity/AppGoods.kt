// Stand-in for the maker's base library (galbedex.lib): one item of the server's goods catalogue (call time for sale).
package galbedex.lib.entity

class AppGoods(
    val id: Long,
    val name: String?,
    /** Price in yuan, as the server sends it. */
    val nowPrice: String?,
    val originPrice: String?,
    /** Call time the goods adds, in minutes (gift included). */
    val minutes: Int
) {
    /** Chosen on the pay screen (client side only). */
    var checked = false
}
