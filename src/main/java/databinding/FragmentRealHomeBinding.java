/*
 * Gives typed access to the main home fragment: a nested scroll view, feature entries each paired
 * with a Lottie animation, a time camera card, and an order entrance. All of them are found once
 * by id when bind wraps a root inflated into the fragment's container or handed in by a caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.calrotec.common.ui.widgets.SelfNestedScrollView;
import com.calrotec.sleepButterfly.R;

/** View binding of layout fragment_real_home. */
public final class FragmentRealHomeBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final SelfNestedScrollView scrollView;
    /**
     * Cards and entries are typed as plain View, so their lookups never throw for class and any
     * view type in the layout fits.
     */
    public final View timeCameraCard;
    public final View timeCameraEntry;
    /**
     * Each animation field must hold a LottieAnimationView, because the inferred cast throws at
     * assignment for any other class under the id.
     */
    public final LottieAnimationView timeCameraAnimation;
    public final View faceSwapEntry;
    public final LottieAnimationView faceSwapAnimation;
    public final View cartoonFaceEntry;
    public final LottieAnimationView cartoonFaceAnimation;
    public final View hairstyleEntry;
    public final LottieAnimationView hairstyleAnimation;
    public final View backgroundEntry;
    public final LottieAnimationView backgroundAnimation;
    public final View aiPaintingEntry;
    public final LottieAnimationView aiPaintingAnimation;
    public final View orderEntrance;

    private FragmentRealHomeBinding(View root) {
        // The root must be a FrameLayout, or this cast throws before any of the lookups run.
        rootView = (FrameLayout) root;
        scrollView = root.findViewById(R.id.scroll_view);
        timeCameraCard = root.findViewById(R.id.time_camera_card);
        timeCameraEntry = root.findViewById(R.id.time_camera_entry);
        timeCameraAnimation = root.findViewById(R.id.time_camera_animation);
        faceSwapEntry = root.findViewById(R.id.face_swap_entry);
        faceSwapAnimation = root.findViewById(R.id.face_swap_animation);
        cartoonFaceEntry = root.findViewById(R.id.cartoon_face_entry);
        cartoonFaceAnimation = root.findViewById(R.id.cartoon_face_animation);
        hairstyleEntry = root.findViewById(R.id.hairstyle_entry);
        hairstyleAnimation = root.findViewById(R.id.hairstyle_animation);
        backgroundEntry = root.findViewById(R.id.background_entry);
        backgroundAnimation = root.findViewById(R.id.background_animation);
        aiPaintingEntry = root.findViewById(R.id.ai_painting_entry);
        aiPaintingAnimation = root.findViewById(R.id.ai_painting_animation);
        // Typed as View, so the order entrance can be any view class; it stays null if the layout
        // has no view with this id.
        orderEntrance = root.findViewById(R.id.order_entrance);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Only the three-argument form exists, so callers supply the container whose layout params the
     * root takes; a true attachToParent then calls addView on it and needs it non-null.
     */
    public static FragmentRealHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_real_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRealHomeBinding bind(View root) {
        return new FragmentRealHomeBinding(root);
    }
}
