package eventbus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

/**
 * View models that live as long as the app, such as the event bus.
 */
object AppViewModelProvider {
    /**
     * The store is never cleared, so these view models and their viewModelScope live as long as
     * the process.
     */
    private val provider = ViewModelProvider(ViewModelStore(), ViewModelProvider.NewInstanceFactory())

    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T = provider.get(modelClass)
}
