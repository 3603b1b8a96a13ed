// Stand-in for the maker's base library (galbedex.lib): observer that runs onEvent once per Event.
package galbedex.lib.entity

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEvent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let { onEvent(it) }
    }
}
