/*
 * A base ViewModel that exposes loading and error LiveData. Its launch method runs a suspend block
 * in viewModelScope, writes the result into the given LiveData, and turns any failure into an
 * ErrorResult for the error stream.
 */
package base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.picture.Logger
import com.calrotec.common.api.error.ErrorResult
import com.calrotec.common.api.error.ErrorUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    val error: MutableLiveData<ErrorResult> = MutableLiveData<ErrorResult>()

    fun hideLoading() {
        // This uses LiveData.setValue, so it must run on the main thread; launch calls it from
        // viewModelScope.
        this.loading.value = false
    }

    fun showLoading() {
        this.loading.value = true
    }

    fun <T> launch(
        block: suspend CoroutineScope.() -> T,
        liveData: MutableLiveData<T>,
        showLoading: Boolean = false,
        showError: Boolean = true
    ) {
        // Only the true state depends on showLoading; the finally block sets loading to false even
        // when showLoading was false.
        if (showLoading) {
            showLoading()
        }

        viewModelScope.launch {
            try {
                // A result reaches liveData only when block returns normally; when it throws,
                // liveData keeps its old value.
                liveData.value = block()
            } catch (e: Throwable) {
                Logger.INSTANCE.error("请求异常>>${e.message}")
                val errorResult = ErrorUtil.INSTANCE.getError(e)
                // showError is carried in the result so observers can decide whether to display
                // this error.
                errorResult.show = showError
                setError(errorResult)
            } finally {
                hideLoading()
            }
        }
    }

    fun setError(result: ErrorResult) {
        error.value = result
    }

}
