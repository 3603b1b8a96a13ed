// Stand-in for the maker's base library (galbedex.lib): app information (ICP number, customer-service contact).
package galbedex.lib.entity

class AppInfo(val icpApp: String?, val contact: Contact?)

class Contact(val email: String?, val onlineUrl: String?)
