/*
 * Shows each error string it is invoked with as a toast; one shared instance is kept.
 */
package com.calrotec.app_real.activity

import app.picture.ToastHelper

class ShowErrorCallback : (String) -> Unit {
    override fun invoke(message: String) {
        showError(message)
    }

    private fun showError(error: String) {
        ToastHelper.INSTANCE.show(error, null)
    }

    companion object {
        val instance = ShowErrorCallback()
    }
}
