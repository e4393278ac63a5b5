/*
 * Computes how an ImageView.ScaleType maps an image's intrinsic size into a view. Results go into
 * public mutable fields rather than a Matrix: per-axis scales, translations in view pixels applied
 * to the scaled image, one chosen scale, and isWidthScaled. computeMatrix resets these fields and
 * then fills only what the chosen case needs. The fields therefore hold the outcome of the latest
 * computeMatrix call that got past its zero-size guard.
 */
package layout;

import kotlin.jvm.internal.Intrinsics;

import android.widget.ImageView;

public final class ImageScaleMatrix {

    /**
     * Offset in view pixels of the scaled image's left edge; 0 means flush left, and a negative
     * value means it overflows the view.
     */
    public float translateX;

    public float translateY;

    public float scaleX = 1.0F;

    public float scaleY = 1.0F;

    /**
     * The single uniform factor chosen; in FIT_XY it is the larger axis factor, even though scaleX
     * and scaleY differ there.
     */
    public float scale = 1.0F;

    /**
     * True when the chosen factor is viewWidth / imageWidth, meaning the image width was matched
     * to the view width.
     */
    public boolean isWidthScaled;

    public final float getTranslateX() {
        return this.translateX;
    }

    public final float getTranslateY() {
        return this.translateY;
    }

    public final float getScaleX() {
        return this.scaleX;
    }

    public final float getScaleY() {
        return this.scaleY;
    }

    public final boolean isWidthScaled() {
        return this.isWidthScaled;
    }

    /**
     * Restores the identity state; computeMatrix relies on it so an axis that a case does not set
     * keeps a translation of 0 and a scale of 1.
     */
    public final void reset() {
        this.translateX = 0.0F;
        this.translateY = 0.0F;
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        this.scale = 1.0F;
        this.isWidthScaled = false;
    }

    public final void computeMatrix(float viewWidth, float viewHeight, float imageIntrinsicWidth, float imageIntrinsicHeight, android.widget.ImageView.ScaleType scaleType) {
        Intrinsics.checkNotNull(scaleType, "scaleType");
        // Any zero dimension returns before reset, so the previous results remain and no division
        // by zero happens.
        if (viewWidth != 0.0F && viewHeight != 0.0F) {
            if (imageIntrinsicWidth != 0.0F && imageIntrinsicHeight != 0.0F) {
                this.reset();
                // These are unscaled centering offsets, used only where the image keeps its size;
                // they are negative when the image is larger than the view.
                float dx = (viewWidth - imageIntrinsicWidth) / 2.0F;
                float dy = (viewHeight - imageIntrinsicHeight) / 2.0F;
                float imageAspectRatio = imageIntrinsicWidth / imageIntrinsicHeight;
                float viewAspectRatio = viewWidth / viewHeight;
                float scaleFactorWidth = viewWidth / imageIntrinsicWidth;
                float scaleFactorHeight = viewHeight / imageIntrinsicHeight;
                float scaleFactor;
                switch (scaleType) {
                    case CENTER:
                        this.translateX = dx;
                        this.translateY = dy;
                        return;
                    case CENTER_CROP:
                        // A wider-than-view image is scaled to the view height and centered
                        // horizontally. For a 100x100 view and a 200x100 image, the factor is 1
                        // and translateX is (100-200)/2 = -50.
                        if (imageAspectRatio > viewAspectRatio) {
                            scaleFactor = scaleFactorHeight;
                            this.scale = scaleFactorHeight;
                            this.isWidthScaled = false;
                            this.scaleX = scaleFactor;
                            this.scaleY = scaleFactor;
                            this.translateX = (viewWidth - imageIntrinsicWidth * scaleFactor) / 2.0F;
                        } else {
                            scaleFactor = scaleFactorWidth;
                            this.scale = scaleFactorWidth;
                            this.isWidthScaled = true;
                            this.scaleX = scaleFactor;
                            this.scaleY = scaleFactor;
                            this.translateY = (viewHeight - imageIntrinsicHeight * scaleFactor) / 2.0F;
                        }
                        return;
                    case CENTER_INSIDE:
                        // Only an image strictly smaller on both axes is left unscaled and
                        // centered. A 100x50 image in a 100x100 view falls through: factor 1,
                        // translateY = (100-50)/2 = 25.
                        if (imageIntrinsicWidth < viewWidth && imageIntrinsicHeight < viewHeight) {
                            this.translateX = dx;
                            this.translateY = dy;
                            return;
                        } else if (imageAspectRatio > viewAspectRatio) {
                            scaleFactor = scaleFactorWidth;
                            this.scale = scaleFactorWidth;
                            this.isWidthScaled = true;
                            this.scaleX = scaleFactor;
                            this.scaleY = scaleFactor;
                            this.translateY = (viewHeight - imageIntrinsicHeight * scaleFactor) / 2.0F;
                            return;
                        } else {
                            scaleFactor = scaleFactorHeight;
                            this.scale = scaleFactorHeight;
                            this.isWidthScaled = false;
                            this.scaleX = scaleFactor;
                            this.scaleY = scaleFactor;
                            this.translateX = (viewWidth - imageIntrinsicWidth * scaleFactor) / 2.0F;
                            return;
                        }
                    case FIT_CENTER:
                        // The factor that fits the whole image is chosen and the other axis is
                        // centered, so small images are enlarged too. A 50x50 image in a 100x200
                        // view gets scale 2 and translateY 50.
                        if (imageAspectRatio > viewAspectRatio) {
                            scaleFactor = scaleFactorWidth;
                            this.scale = scaleFactorWidth;
                            this.isWidthScaled = true;
                            this.scaleX = scaleFactor;
                            this.scaleY = scaleFactor;
                            this.translateY = (viewHeight - imageIntrinsicHeight * scaleFactor) / 2.0F;
                        } else {
                            scaleFactor = scaleFactorHeight;
                            this.scale = scaleFactorHeight;
                            this.isWidthScaled = false;
                            this.scaleX = scaleFactor;
                            this.scaleY = scaleFactor;
                            this.translateX = (viewWidth - imageIntrinsicWidth * scaleFactor) / 2.0F;
                        }
                        return;
                    // This uses the same factor choice as FIT_CENTER but leaves both translations
                    // at 0, so the image sits at the top-left.
                    case FIT_START:
                        if (imageAspectRatio > viewAspectRatio) {
                            scaleFactor = scaleFactorWidth;
                            this.scale = scaleFactorWidth;
                            this.isWidthScaled = true;
                            this.scaleX = scaleFactor;
                            this.scaleY = scaleFactor;
                        } else {
                            scaleFactor = scaleFactorHeight;
                            this.scale = scaleFactorHeight;
                            this.isWidthScaled = false;
                            this.scaleX = scaleFactor;
                            this.scaleY = scaleFactor;
                        }
                        return;
                    case FIT_END:
                        // The whole leftover space becomes the offset, so the image sits at the
                        // bottom or right edge instead of being centered.
                        if (imageAspectRatio > viewAspectRatio) {
                            scaleFactor = scaleFactorWidth;
                            this.scale = scaleFactorWidth;
                            this.isWidthScaled = true;
                            this.scaleX = scaleFactor;
                            this.scaleY = scaleFactor;
                            this.translateY = viewHeight - imageIntrinsicHeight * scaleFactor;
                        } else {
                            scaleFactor = scaleFactorHeight;
                            this.scale = scaleFactorHeight;
                            this.isWidthScaled = false;
                            this.scaleX = scaleFactor;
                            this.scaleY = scaleFactor;
                            this.translateX = viewWidth - imageIntrinsicWidth * scaleFactor;
                        }
                        return;
                    case FIT_XY:
                        // Each axis is stretched on its own. A 100x100 image in a 200x100 view
                        // gets scaleX 2, scaleY 1 and scale 2 with isWidthScaled true; equal
                        // factors give false.
                        this.scale = Math.max(scaleFactorWidth, scaleFactorHeight);
                        this.isWidthScaled = scaleFactorWidth > scaleFactorHeight;
                        this.scaleX = scaleFactorWidth;
                        this.scaleY = scaleFactorHeight;
                        return;
                    default:
                        // Other scale types fit the width without translation
                        scaleFactor = scaleFactorWidth;
                        this.scale = scaleFactorWidth;
                        this.isWidthScaled = true;
                        this.scaleX = scaleFactor;
                        this.scaleY = scaleFactor;
                        return;
                }
            }
        }
    }
}
