// Stand-in for the maker's base library (galbedex.lib): common parent of the server response callbacks.
package galbedex.lib.net.callback

interface BaseRespCallback
