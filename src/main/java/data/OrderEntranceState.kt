package data

import app.picture.PreferenceStore

/**
 * The home's order entrance sells membership, so a member does not see it.
 */
object OrderEntranceState {
    /**
     * Read from preferences on every call, so a change to is_vip shows on the next call.
     */
    fun isHidden(): Boolean = PreferenceStore.getInstance().getBoolean("is_vip")
}
