// Stand-in for the maker's base library (galbedex.lib): runtime permission request that shows why the permission is needed while Android asks.
package galbedex.lib.ui.permission

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

/**
 * Created inside onCreate/onViewCreated, possibly after the activity has started, so the request
 * is registered on the activity's result registry without a lifecycle owner, one registration per
 * request, dropped when its result arrives.
 */
class WithExplanationPermissionRequester(private val activity: ComponentActivity) {
    val explanationDialog = ExplanationDialog(activity)
    private var callback: ((refused: List<String>) -> Unit)? = null
    private var launcher: ActivityResultLauncher<Array<String>>? = null

    fun setCallback(callback: (refused: List<String>) -> Unit) {
        this.callback = callback
    }

    fun hasPermissions(permissions: MutableList<String>): Boolean {
        return permissions.all { isGranted(it) }
    }

    /**
     * Asks Android for the permissions not yet granted; the callback gets the ones still refused
     * (empty when all are granted).
     */
    fun checkAndRequest(permissions: MutableList<String>) {
        val missing = permissions.filter { !isGranted(it) }
        if (missing.isEmpty()) {
            callback?.invoke(emptyList())
            return
        }
        launcher?.unregister()
        val key = "galbedex.lib.permission_request#" + nextKey.getAndIncrement()
        launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) {
            launcher?.unregister()
            launcher = null
            explanationDialog.dismiss()
            callback?.invoke(missing.filter { p -> !isGranted(p) })
        }
        explanationDialog.show()
        launcher!!.launch(missing.toTypedArray())
    }

    private fun isGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
    }

    private companion object {
        val nextKey = AtomicInteger()
    }
}
