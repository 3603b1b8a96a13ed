// Stand-in for the maker's base library (galbedex.lib): a clickable text span drawn without underline.
package galbedex.lib.ui.text

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class NoUnderLineClickableSpan : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
