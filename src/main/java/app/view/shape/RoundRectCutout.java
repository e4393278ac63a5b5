/*
 * Erases, with a DST_OUT paint, everything between a view's full bounds and a rounded rectangle
 * inset by the stroke width, leaving transparent rounded corners and a border band. loadAttributes
 * fills the corner radii and stroke width and then builds the radii array. updateBounds sizes both
 * rectangles from the view's width and height, and draw does the erase. The setters only store
 * values, so after a radius or the stroke width changes, updateRadii and updateBounds must be
 * called again before draw.
 */
package app.view.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.easyview.R;

public final class RoundRectCutout {
    public final RectF outerRect = new RectF();
    public final RectF innerRect = new RectF();
    /**
     * Eight values, an x and a y radius per corner, in the order top-left, top-right,
     * bottom-right, bottom-left, as Path.addRoundRect reads them.
     */
    public final float[] radii = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
    public final Path outerPath = new Path();
    public final Path innerPath = new Path();
    public final Paint paint = new Paint();
    public final PorterDuffXfermode dstOutMode;
    public float strokeWidth;
    public float radius;
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomRightRadius;
    public float bottomLeftRadius;

    public final void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void updateBounds(int width, int height) {
        this.outerRect.set(0.0F, 0.0F, (float)width, (float)height);
        // Inset by the full stroke width on every side: a 100 by 50 view with stroke 2 gives an
        // inner rect from 2,2 to 98,48.
        this.innerRect.set(this.strokeWidth, this.strokeWidth, (float)width - this.strokeWidth, (float)height - this.strokeWidth);
    }

    public final void setTopLeftRadius(float topLeftRadius) {
        this.topLeftRadius = topLeftRadius;
    }

    public final void setTopRightRadius(float topRightRadius) {
        this.topRightRadius = topRightRadius;
    }

    public final void setBottomRightRadius(float bottomRightRadius) {
        this.bottomRightRadius = bottomRightRadius;
    }

    public final void setBottomLeftRadius(float bottomLeftRadius) {
        this.bottomLeftRadius = bottomLeftRadius;
    }

    public final void updateRadii() {
        // Each radius is reduced by the stroke width so the inner curve stays concentric with the
        // outer edge: a corner radius of 20 with stroke 4 gives 16.
        this.radii[0] = this.topLeftRadius - this.strokeWidth;
        this.radii[1] = this.topLeftRadius - this.strokeWidth;
        this.radii[2] = this.topRightRadius - this.strokeWidth;
        this.radii[3] = this.topRightRadius - this.strokeWidth;
        this.radii[4] = this.bottomRightRadius - this.strokeWidth;
        this.radii[5] = this.bottomRightRadius - this.strokeWidth;
        this.radii[6] = this.bottomLeftRadius - this.strokeWidth;
        this.radii[7] = this.bottomLeftRadius - this.strokeWidth;
    }

    public void draw(Canvas canvas) {
        // Only the case where all four radii are zero is skipped; then nothing is drawn and the
        // canvas is not restored.
        if (!(this.topLeftRadius == 0.0F) || !(this.topRightRadius == 0.0F) || !(this.bottomRightRadius == 0.0F) || !(this.bottomLeftRadius == 0.0F)) {
            this.paint.reset();
            this.paint.setAntiAlias(true);
            this.paint.setStyle(Paint.Style.FILL);
            // DST_OUT clears destination pixels wherever this fill covers, so the canvas must
            // already hold the view's content when draw runs.
            this.paint.setXfermode(this.dstOutMode);
            this.outerPath.reset();
            this.innerPath.reset();
            this.outerPath.addRect(this.outerRect, Path.Direction.CCW);
            this.innerPath.addRoundRect(this.innerRect, this.radii, Path.Direction.CCW);
            // The difference leaves the outer rectangle minus the rounded interior, which is the
            // border band plus the corner areas outside each curve.
            this.outerPath.op(this.innerPath, Path.Op.DIFFERENCE);
            canvas.drawPath(this.outerPath, this.paint);
            this.paint.setXfermode(null);
            // Pops a canvas save made before draw was called.
            canvas.restore();
        }
    }

    public void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EasyView);
        this.radius = ta.getDimension(R.styleable.EasyView_ev_radius, this.radius);
        float leftRadius = ta.getDimension(R.styleable.EasyView_ev_left_radius, this.radius);
        float topRadius = ta.getDimension(R.styleable.EasyView_ev_top_radius, this.radius);
        float rightRadius = ta.getDimension(R.styleable.EasyView_ev_right_radius, this.radius);
        float bottomRadius = ta.getDimension(R.styleable.EasyView_ev_bottom_radius, this.radius);
        // A specific corner attribute wins. Otherwise a positive top or bottom radius is used,
        // then the left or right radius, each of which falls back to ev_radius. With ev_radius 0
        // and only ev_left_radius 10, top-left and bottom-left become 10 and the right corners 0.
        this.topLeftRadius = ta.getDimension(R.styleable.EasyView_ev_topLeft_radius, topRadius > 0.0F ? topRadius : leftRadius);
        this.topRightRadius = ta.getDimension(R.styleable.EasyView_ev_topRight_radius, topRadius > 0.0F ? topRadius : rightRadius);
        this.bottomRightRadius = ta.getDimension(R.styleable.EasyView_ev_bottomRight_radius, bottomRadius > 0.0F ? bottomRadius : rightRadius);
        this.bottomLeftRadius = ta.getDimension(R.styleable.EasyView_ev_bottomLeft_radius, bottomRadius > 0.0F ? bottomRadius : leftRadius);
        this.strokeWidth = ta.getDimension(R.styleable.EasyView_ev_stroke_width, this.strokeWidth);
        // Radii are derived after the stroke width is read, since updateRadii subtracts it.
        this.updateRadii();
        // Returns the TypedArray to its pool; it must not be read after this.
        ta.recycle();
    }

    public RoundRectCutout() {
        this.dstOutMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    }
}
