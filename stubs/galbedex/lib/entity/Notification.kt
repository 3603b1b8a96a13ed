// Stand-in for the maker's base library (galbedex.lib): a server notification for the signed-in user.
package galbedex.lib.entity

/** extras is a JSON string (detailUrl, detailBtnText, openDetailUrlOutside). */
class Notification(
    var id: Long? = null,
    var title: String? = null,
    var content: String? = null,
    var extras: String? = null,
    var read: Boolean = false
)
