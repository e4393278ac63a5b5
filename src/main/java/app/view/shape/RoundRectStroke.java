/*
 * Strokes a rounded-rectangle border that lies fully inside the view's bounds. loadAttributes
 * reads the radii, stroke width and color and builds the radii array. updateBounds places the path
 * rectangle half a stroke inside the given size, and draw paints the outline. The setters only
 * store values, so updateRadii and updateBounds must run again after a radius or the stroke width
 * changes.
 */
package app.view.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.easyview.R;

public final class RoundRectStroke {
    public final RectF strokeRect = new RectF();
    public final float[] radii = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
    public final Path path = new Path();
    public final Paint paint = new Paint();
    public float strokeWidth;
    public float radius;
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomRightRadius;
    public float bottomLeftRadius;
    public int strokeColor;

    public final void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public final void setStrokeColor(int value) {
        this.strokeColor = value;
    }

    /**
     * The first argument sets the right edge and the second the bottom edge. The rect sits half a
     * stroke in because a stroke is centered on its path: at 100 by 50 with stroke 4 it runs from
     * 2,2 to 98,48, so the stroke covers 0 to 4 at each edge.
     */
    public void updateBounds(int limit, int offset) {
        this.strokeRect.set(this.strokeWidth / 2.0F, this.strokeWidth / 2.0F, (float)limit - this.strokeWidth / 2.0F, (float)offset - this.strokeWidth / 2.0F);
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
        // Half the stroke is subtracted so the outer edge of the stroke follows the configured
        // radius. Radius 20 with stroke 4 gives a path radius of 18, an outer edge at 20 and an
        // inner edge at 16, the same inner curve RoundRectCutout builds from those values.
        this.radii[0] = this.topLeftRadius - this.strokeWidth / 2.0F;
        this.radii[1] = this.topLeftRadius - this.strokeWidth / 2.0F;
        this.radii[2] = this.topRightRadius - this.strokeWidth / 2.0F;
        this.radii[3] = this.topRightRadius - this.strokeWidth / 2.0F;
        this.radii[4] = this.bottomRightRadius - this.strokeWidth / 2.0F;
        this.radii[5] = this.bottomRightRadius - this.strokeWidth / 2.0F;
        this.radii[6] = this.bottomLeftRadius - this.strokeWidth / 2.0F;
        this.radii[7] = this.bottomLeftRadius - this.strokeWidth / 2.0F;
    }

    public void draw(Canvas canvas) {
        // A zero or negative width draws nothing, so with the default width of 0 no border
        // appears.
        if (this.strokeWidth > 0) {
            // The paint is reset on every draw so settings from an earlier call do not carry over.
            this.paint.reset();
            this.paint.setAntiAlias(true);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(this.strokeWidth);
            this.paint.setColor(this.strokeColor);
            this.path.reset();
            this.path.addRoundRect(this.strokeRect, this.radii, Path.Direction.CCW);
            canvas.drawPath(this.path, this.paint);
        }

    }

    public void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EasyView);
        this.radius = ta.getDimension(R.styleable.EasyView_ev_radius, this.radius);
        float leftRadius = ta.getDimension(R.styleable.EasyView_ev_left_radius, this.radius);
        float topRadius = ta.getDimension(R.styleable.EasyView_ev_top_radius, this.radius);
        float rightRadius = ta.getDimension(R.styleable.EasyView_ev_right_radius, this.radius);
        float bottomRadius = ta.getDimension(R.styleable.EasyView_ev_bottom_radius, this.radius);
        // Same fallback order as RoundRectCutout: the corner attribute, then a positive top or
        // bottom radius, then the left or right radius, then ev_radius.
        this.topLeftRadius = ta.getDimension(R.styleable.EasyView_ev_topLeft_radius, topRadius > 0.0F ? topRadius : leftRadius);
        this.topRightRadius = ta.getDimension(R.styleable.EasyView_ev_topRight_radius, topRadius > 0.0F ? topRadius : rightRadius);
        this.bottomRightRadius = ta.getDimension(R.styleable.EasyView_ev_bottomRight_radius, bottomRadius > 0.0F ? bottomRadius : rightRadius);
        this.bottomLeftRadius = ta.getDimension(R.styleable.EasyView_ev_bottomLeft_radius, bottomRadius > 0.0F ? bottomRadius : leftRadius);
        this.strokeWidth = ta.getDimension(R.styleable.EasyView_ev_stroke_width, this.strokeWidth);
        // Keeps the current color when the attribute is absent, which is -1 unless it was changed.
        this.strokeColor = ta.getColor(R.styleable.EasyView_ev_stroke_color, this.strokeColor);
        this.updateRadii();
        ta.recycle();
    }

    public RoundRectStroke() {
        // -1 is 0xFFFFFFFF as an ARGB int, which is opaque white.
        this.strokeColor = -1;
    }
}
