// Stand-in for the maker's base library (galbedex.lib): a feedback message sent to the server.
package galbedex.lib.entity

class Feedback {
    var content: String? = null
    var channel: String? = null
}
