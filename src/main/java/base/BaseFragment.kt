/*
 * A base fragment that inflates the layout passed to its constructor, calls the subclass hooks
 * initViews and then loadData once the view exists, and keeps flags for the view and resume state.
 * It also shows one lazily created loading dialog that cannot be cancelled, always switching to
 * the UI thread first.
 */
package base

import ui.permission.LoadingDialog
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.picture.Logger

abstract class BaseFragment(@LayoutRes private val layoutRes: Int) : Fragment(layoutRes) {
    var viewCreated = false
    var visible = false

    var resumed = false
    var rootView: View? = null

    lateinit var mContext: FragmentActivity

    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host must be a FragmentActivity or this cast throws; the loading methods use
        // mContext, so they must not run before onCreate.
        mContext = context as FragmentActivity

    }

    override fun onDestroyView() {
        super.onDestroyView()
        rootView = null
    }

    override fun onPause() {
        super.onPause()
        // Visibility and resume state are both cleared on pause, so tryRunPending cannot see a
        // stale resumed flag.
        visible = false
        resumed = false

    }

    override fun onResume() {
        super.onResume()
        visible = true
        resumed = true
        // tryRunPending is called from both onResume and onViewCreated, so whichever of the two
        // comes last clears the flags. For example, after onViewCreated (viewCreated=true,
        // resumed=false), the following onResume clears both.
        tryRunPending()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        // initViews runs before loadData, so any result that loadData delivers at once finds the
        // views already set up.
        initViews()
        loadData()
        tryRunPending()
    }

    abstract fun loadData()

    abstract fun initViews()

    // Clears both flags once the view is created and the fragment is resumed.
    fun tryRunPending() {
        if (viewCreated && resumed) {
            viewCreated = false
            resumed = false

        }
    }

    fun dismissLoading() {
        // The work is posted to the UI thread, so background threads can call these methods.
        mContext.runOnUiThread {
            dismissLoadingDialog()
        }
    }

    fun showLoading() {
        mContext.runOnUiThread {
            showLoadingDialog()
        }
    }

    private fun showLoadingDialog() {
        try {
            val ld = loadingDialog
            if (ld == null) {
                val l = LoadingDialog(mContext)
                loadingDialog = l
                val window: Window? = l.window
                // A dim amount of 0 leaves the screen behind undarkened, and the dialog cannot be
                // cancelled, so only dismissLoading closes it.
                window?.setDimAmount(0.0f)
                l.setCancelable(false)
                l.setCanceledOnTouchOutside(false)
                l.show()
            } else if (!ld.isShowing) {
                ld.show()
            }
        } catch (e: Exception) {
            // The reference is dropped after a failure, so the next call builds a new dialog.
            loadingDialog = null
            Logger.INSTANCE.error(e.message)
        }
    }

    private fun dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
        // The reference is cleared even when nothing was showing, so each showLoading after a
        // dismiss creates a fresh dialog.
        loadingDialog = null
    }


}
