/*
 * Shows a full-screen loading dialog whose look depends on an isGenuine flag, read once from the
 * preference store at construction. When the flag is set, the true-loading group is shown and its
 * image runs a linear animation, which onStop clears. Otherwise a fallback text is shown and an
 * animated drawable is loaded into a different image through Coil. The back key is ignored, and
 * onStart applies the status-bar setup and then stretches the window to the display size.
 */
package ui.permission;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.calrotec.common.R;

import coil.ComponentRegistry;
import coil.ImageLoader;
import coil.decode.GifDecoder;
import coil.decode.ImageDecoderDecoder;
import coil.request.ImageRequest;

import app.picture.PreferenceStore;
import app.picture.StatusBarHelper;

public final class LoadingDialog extends Dialog {
    /**
     * Set by initLoading; onStop checks it to know whether an animation was started.
     */
    public boolean isGenuine;
    public ImageView loadingImage;

    public LoadingDialog(Context context) {
        super(context, R.style.loading_dialog_style);
        setContentView(R.layout.dialog_loading);
        initLoading();
    }

    public final void initLoading() {
        // A missing preference reads as false. The true-loading group is first hidden and shown
        // again only on the genuine path.
        isGenuine = PreferenceStore.getInstance().getBoolean("isGenuine", false);
        ((Group) findViewById(R.id.gp_true_loading)).setVisibility(View.GONE);
        // Genuine installs show the spinning loader, others the fallback image
        if (!isGenuine) {
            loadingImage = (ImageView) findViewById(R.id.ivFunLoading);
            ((TextView) findViewById(R.id.tv_loading_false)).setVisibility(View.VISIBLE);
            ImageView imageView = loadingImage;
            if (imageView != null) {
                int waitLoading = R.drawable.wait_loading;
                Context context = imageView.getContext();
                ImageLoader.Builder loaderBuilder = new ImageLoader.Builder(context);
                ComponentRegistry.Builder registryBuilder = new ComponentRegistry.Builder();
                // Chooses the decoder for animated images by API level: the ImageDecoder-based one
                // from Android P on, and the GIF decoder before that.
                registryBuilder.add(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? new ImageDecoderDecoder.Factory() : new GifDecoder.Factory());
                // A new loader, whose only added component is that decoder, is built each time
                // this path runs.
                ImageLoader imageLoader = loaderBuilder.components(registryBuilder.build()).build();
                imageLoader.enqueue(new ImageRequest.Builder(context).data(waitLoading).target(imageView).build());
                return;
            }
            return;
        }
        ((Group) findViewById(R.id.gp_true_loading)).setVisibility(View.VISIBLE);
        loadingImage = (ImageView) findViewById(R.id.iv_loading_out);
        Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_ainm);
        // A linear interpolator keeps the animation's rate constant, with no easing at the start
        // or end.
        loadAnimation.setInterpolator (new LinearInterpolator());
        if (loadingImage != null) {
            loadingImage.startAnimation(loadAnimation);
        }
    }

    /**
     * Left empty so that the back key does not close the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onStart() {
        super.onStart();
        StatusBarHelper.setupStatusBar(getWindow());
        if (getWindow() != null) {
            Window window = getWindow();
            Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Height and width are set to the default display's full size in pixels, and the decor
            // padding is cleared so the content reaches the edges.
            attributes.height = defaultDisplay.getHeight();
            attributes.width = defaultDisplay.getWidth();
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(attributes);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the genuine path starts an animation, so only that path has one to clear.
        if (isGenuine && this.loadingImage != null) {
            ImageView imageView = this.loadingImage;
            imageView.clearAnimation();
        }
    }
}
