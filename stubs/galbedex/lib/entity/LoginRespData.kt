// Stand-in for the maker's base library (galbedex.lib): what the server answers on sign-in, kept by AppUtils.
package galbedex.lib.entity

class LoginRespData(var token: String? = null, var userInfo: UserInfo? = null)

/** username is the phone number the account was made with. */
class UserInfo(
    var id: String? = null,
    var username: String? = null,
    var nickname: String? = null,
    var vip: Boolean = false
)
