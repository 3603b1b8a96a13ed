// Stand-in for cn.wandersnail.widget.recyclerview.RecyclerViewSpacesItemDecoration (wandersnail widget): fixed gaps
// around every item, in px, from the keys top_decoration, bottom_decoration, left_decoration, right_decoration.
package cn.wandersnail.widget.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewSpacesItemDecoration(private val spaces: HashMap<String, Int>) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = spaces[TOP_DECORATION] ?: 0
        outRect.bottom = spaces[BOTTOM_DECORATION] ?: 0
        outRect.left = spaces[LEFT_DECORATION] ?: 0
        outRect.right = spaces[RIGHT_DECORATION] ?: 0
    }

    companion object {
        const val TOP_DECORATION = "top_decoration"
        const val BOTTOM_DECORATION = "bottom_decoration"
        const val LEFT_DECORATION = "left_decoration"
        const val RIGHT_DECORATION = "right_decoration"
    }
}
