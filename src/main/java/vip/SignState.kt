package vip

import app.picture.PreferenceStore

/**
 * Whether the user's membership contract is still waiting to be signed.
 */
object SignState {
    fun isAwaitingSign(): Boolean = PreferenceStore.getInstance().getBoolean("awaiting_sign")

    /**
     * Stored under the same key isAwaitingSign reads; nothing is cached.
     */
    fun setAwaitingSign(awaiting: Boolean) = PreferenceStore.getInstance().putBoolean("awaiting_sign", awaiting)
}
