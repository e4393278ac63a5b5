package com.calrotec.app_real.model.event

/** Asks the screens that show the user to read it again. */
data class RefreshUserInfoEvent(val refresh: Boolean)
