// Stand-in for the maker's base library (galbedex.lib): list of the app's permissions, whether each is granted, and a button to ask for it or open the app's settings.
package galbedex.lib.ui.permission

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import galbedex.lib.entity.PermissionItem

class PermissionFragment : Fragment() {
    private var items: List<PermissionItem> = emptyList()
    private var listLayout: LinearLayout? = null
    private var requesting: String? = null
    // Refused without "ask again" (Android shows no dialog any more): only the app settings can grant them.
    private val blocked = HashSet<String>()

    private val requestLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        val permission = requesting
        requesting = null
        if (permission != null && !granted && !shouldShowRequestPermissionRationale(permission)) {
            blocked.add(permission)
        }
        refresh()
    }

    fun setData(items: List<PermissionItem>) {
        this.items = items
        if (listLayout != null) refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        listLayout = layout
        refresh()
        return ScrollView(requireContext()).apply { addView(layout) }
    }

    override fun onDestroyView() {
        listLayout = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The user may have changed a permission in the system settings.
        refresh()
    }

    private fun isGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED
    }

    private fun refresh() {
        val layout = listLayout ?: return
        layout.removeAllViews()
        val pad = (16 * resources.displayMetrics.density).toInt()
        for (item in items) {
            val granted = isGranted(item.permission)
            val texts = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                addView(TextView(context).apply {
                    text = item.title
                    textSize = 16f
                    setTypeface(typeface, Typeface.BOLD)
                })
                addView(TextView(context).apply {
                    text = item.desc
                    textSize = 13f
                })
                addView(TextView(context).apply {
                    text = if (granted) "已开启" else "未开启"
                    textSize = 13f
                })
            }
            val button = Button(requireContext()).apply {
                text = if (granted || item.permission in blocked) "去设置" else "去开启"
                setOnClickListener {
                    if (isGranted(item.permission) || item.permission in blocked) {
                        openAppSettings()
                    } else {
                        requesting = item.permission
                        requestLauncher.launch(item.permission)
                    }
                }
            }
            layout.addView(LinearLayout(requireContext()).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(pad, pad / 2, pad, pad / 2)
                addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(button)
            })
        }
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null))
        startActivity(intent)
    }
}
