// Stand-in for galbedex.lib.ui.ad.CustomSplashAdFragment (the maker's base library): the app's own splash (its icon
// and name), hidden until show(), which keeps it up for SHOW_MILLIS and then calls onDone.
package galbedex.lib.ui.ad

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

class CustomSplashAdFragment : Fragment() {
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val appInfo = context.applicationInfo
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(Color.WHITE)
            visibility = View.GONE
            addView(ImageView(context).apply { setImageDrawable(appInfo.loadIcon(context.packageManager)) })
            addView(TextView(context).apply {
                text = appInfo.loadLabel(context.packageManager)
                gravity = Gravity.CENTER
            })
        }
    }

    /** Shows the splash, then calls [onDone] on the main thread after SHOW_MILLIS (not if the fragment is destroyed first). */
    fun show(onDone: () -> Unit) {
        view?.visibility = View.VISIBLE
        handler.postDelayed({ onDone() }, SHOW_MILLIS)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        const val SHOW_MILLIS = 1500L
    }
}
