package com.calrotec.app_real.activity

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.calrotec.app_real.databinding.ActivityRealCameraBinding

// 通过反射创建相机页的 ViewBinding，并设置为页面内容
internal class ViewBindingFactory(
    private val activity: Activity
) : () -> ViewBinding {

    /**
     * Inflates ActivityRealCameraBinding through its static inflate(LayoutInflater) method and sets its
     * root as the content view; it fails if that method is missing.
     */
    override fun invoke(): ViewBinding {
        // 反射调用绑定类的静态创建方法
        val bindingClass = ActivityRealCameraBinding::class.java
        val layoutInflater = activity.layoutInflater
        val method = bindingClass.getMethod("inflate", LayoutInflater::class.java)
        // The receiver is null because the method is static.
        val viewBinding = method.invoke(null, layoutInflater) as ActivityRealCameraBinding

        // 设置内容视图
        activity.setContentView(viewBinding.root)
        return viewBinding
    }
}
