/*
 * Tells membership from the saved is_vip preference flag.
 */
package util

import app.picture.PreferenceStore

object VipStatus {
    fun isVip(): Boolean = PreferenceStore.getInstance().getBoolean("is_vip")
}
