// Stand-in for the maker's base library (galbedex.lib): the server's answer before sign-in.
package galbedex.lib.entity

class PreLoginCheckResult(val verifyCodeRequired: Boolean?)
