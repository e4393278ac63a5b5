/*
 * Keeps two shared flows per event name, created on first use under a lock on this: one with no
 * replay and one that replays its last value. post emits to both after a delay. observeEvent
 * collects the plain or the replaying flow from the owner's lifecycle scope and calls onReceived
 * on the given dispatcher.
 */
package eventbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The app's event bus: events go by name; an observer gets them while its owner is at least in the
 * given state. A sticky observer also gets the last event posted before it came.
 */
class EventBusCore : ViewModel() {
    private val eventFlows = HashMap<String, MutableSharedFlow<Any>>()
    private val stickyEventFlows = HashMap<String, MutableSharedFlow<Any>>()

    private fun flowOf(eventName: String, sticky: Boolean): MutableSharedFlow<Any> = synchronized(this) {
        (if (sticky) stickyEventFlows else eventFlows).getOrPut(eventName) {
            // The unbounded extra buffer means emit never suspends; events for a paused collector
            // wait in the buffer.
            MutableSharedFlow(replay = if (sticky) 1 else 0, extraBufferCapacity = Int.MAX_VALUE)
        }
    }

    fun <T : Any> observeEvent(
        owner: LifecycleOwner,
        eventName: String,
        minActiveState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        isSticky: Boolean,
        onReceived: (T) -> Unit
    ): Job = owner.lifecycleScope.launch {
        // Collection pauses below minActiveState and is cancelled when the owner is destroyed, so
        // no observer outlives its owner.
        owner.lifecycle.whenStateAtLeast(minActiveState) {
            flowOf(eventName, isSticky).collect { value ->
                @Suppress("UNCHECKED_CAST")
                withContext(dispatcher) { onReceived(value as T) }
            }
        }
    }

    /** Posts after timeMillis. */
    fun post(eventName: String, value: Any, timeMillis: Long) {
        viewModelScope.launch {
            delay(timeMillis)
            flowOf(eventName, false).emit(value)
            // Emitting to the replaying flow even with no observers keeps the value for a sticky
            // observer that arrives later. Because each post runs on its own, a 500 ms post
            // followed by a 0 ms post arrives second.
            flowOf(eventName, true).emit(value)
        }
    }

    fun removeStickyEvent(eventName: String) {
        synchronized(this) { stickyEventFlows.remove(eventName) }
    }
}
