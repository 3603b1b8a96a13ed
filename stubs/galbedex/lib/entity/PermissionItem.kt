// Stand-in for the maker's base library (galbedex.lib): a permission shown on the permission settings list.
package galbedex.lib.entity

class PermissionItem(val permission: String, val title: String, val desc: String)
