/*
 * Holds the camera screen's views, each found once by id from the inflated root: the title bar,
 * the CameraX preview, the shutter and switch buttons and the photo image. Both inflate paths and
 * bind end in the private constructor.
 */
package com.calrotec.app_real.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import com.calrotec.common.ui.widgets.TitleBar;
import com.calrotec.sleepButterfly.R;

/** View binding of layout activity_real_camera. */
public final class ActivityRealCameraBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TitleBar titleBar;
    public final PreviewView previewView;
    public final ImageView ivCameraBtn;
    public final ImageView ivReversalBtn;
    public final ImageView ivPhoto;

    private ActivityRealCameraBinding(View root) {
        rootView = (FrameLayout) root;
        // findViewById gives null for an id the layout lacks, so each of these fields holds
        // whatever the layout provides.
        titleBar = root.findViewById(R.id.title_bar);
        previewView = root.findViewById(R.id.preview_view);
        ivCameraBtn = root.findViewById(R.id.iv_camera_btn);
        ivReversalBtn = root.findViewById(R.id.iv_reversal_btn);
        ivPhoto = root.findViewById(R.id.iv_photo);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityRealCameraBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRealCameraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout parameters here and attaching is done by hand below; a null
        // parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.activity_real_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityRealCameraBinding bind(View root) {
        return new ActivityRealCameraBinding(root);
    }
}
