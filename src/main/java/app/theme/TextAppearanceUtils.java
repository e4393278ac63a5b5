/*
 * Reads text-related values from styled attribute arrays and from a context's configuration. The
 * dimension, color and drawable getters first try to resolve a reference, either a theme attribute
 * or a resource id, and otherwise fall back to the array's own value. getTextSizeFromStyle reads a
 * text size from a text-appearance style. The font scale checks compare Configuration.fontScale
 * with fixed thresholds. Each TypedArray obtained here is recycled before returning; arrays passed
 * in are left to the caller.
 */
package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.R;
import com.google.android.material.resources.TextAppearance;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TextAppearanceUtils {


  // Follows a theme attribute reference before reading the dimension.
  public static int getDimensionPixelSizeResolved(
      @NonNull Context context,
      @NonNull TypedArray attributes,
      @StyleableRes int index,
      int defaultValue) {
    TypedValue value = new TypedValue();
    // For a theme attribute reference, value.data holds the attribute id, which is looked up in
    // the context's theme instead of reading the array directly.
    if (attributes.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
      TypedArray styleAttributes = context.getTheme().obtainStyledAttributes(new int[] {value.data});
      int pixelSize = styleAttributes.getDimensionPixelSize(0, defaultValue);
      // The pixel size is already copied out, so the temporary array is recycled before returning.
      styleAttributes.recycle();
      return pixelSize;
    }
    return attributes.getDimensionPixelSize(index, defaultValue);
  }

  public static int getTextSizeFromStyle(@NonNull Context context, @StyleRes int textAppearanceId, int defaultValue) {
    // An id of 0 names no style, so the default is returned without reading any resources.
    if (textAppearanceId == 0) {
      return defaultValue;
    }
    TypedArray textSizeAttributes =
            context.obtainStyledAttributes(textAppearanceId, R.styleable.TextAppearance);
    TypedValue value = new TypedValue();
    boolean hasSize = textSizeAttributes.getValue(R.styleable.TextAppearance_android_textSize, value);
    // getValue has already copied the entry into value, so value stays usable after the array is
    // recycled.
    textSizeAttributes.recycle();
    if (!hasSize) {
      return defaultValue;
    }
    // An sp size is multiplied by density only, so the font scale is not applied: 14sp at density
    // 2.0 gives 28 px at any font scale. Other units go through the standard dimension conversion.
    if (getComplexUnitType(value) == TypedValue.COMPLEX_UNIT_SP) {
      return Math.round(
              TypedValue.complexToFloat(value.data) * context.getResources().getDisplayMetrics().density);
    } else {
      return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
    }
  }

  public static boolean isFontScaleLarge(@NonNull Context context) {
    // Threshold 2.0, against 1.3 for isFontScaleIncreased, so a scale of 1.5 counts as increased
    // but not large.
    return context.getResources().getConfiguration().fontScale >= 2.0f;
  }

  public static boolean isFontScaleIncreased(@NonNull Context context) {
    return context.getResources().getConfiguration().fontScale >= 1.3f;
  }

  public static int getComplexUnitType(TypedValue value) {
    return value.getComplexUnit();
  }

  @StyleableRes
  public static int getFirstAvailableAttr(
      @NonNull TypedArray array, @StyleableRes int firstIndex, @StyleableRes int secondIndex) {
    // Returns the first index whenever the array holds any value there; otherwise it returns the
    // second index without checking it.
    return array.hasValue(firstIndex) ? firstIndex : secondIndex;
  }

  @Nullable
  public static ColorStateList getColorStateList(
      @NonNull Context context, @NonNull TypedArray attributes, @StyleableRes int index) {
    if (attributes.hasValue(index)) {
      // A resource id is loaded through AppCompatResources. An inline color, an id of 0 or a null
      // result falls back to the array's own color list.
      int resourceId = attributes.getResourceId(index, 0);
      if (resourceId != 0) {
        ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
        if (value != null) {
          return value;
        }
      }
    }
    return attributes.getColorStateList(index);
  }

  @Nullable
  public static Drawable getDrawableFromAttr(
          @NonNull Context context, @NonNull TypedArray attributes, @StyleableRes int index) {
    if (attributes.hasValue(index)) {
      // Same order as getColorStateList: a resource id is loaded through AppCompatResources, and
      // otherwise the array's own drawable is returned.
      int resourceId = attributes.getResourceId(index, 0);
      if (resourceId != 0) {
        Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
        if (drawable != null) {
          return drawable;
        }
      }
    }
    return attributes.getDrawable(index);
  }

  @Nullable
  public static ColorStateList getTintedColorStateList(
          @NonNull Context context, @NonNull TintTypedArray attributes, @StyleableRes int index) {
    if (attributes.hasValue(index)) {
      // Same lookup as getColorStateList, but for a TintTypedArray.
      int resourceId = attributes.getResourceId(index, 0);
      if (resourceId != 0) {
        ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
        if (value != null) {
          return value;
        }
      }
    }
    return attributes.getColorStateList(index);
  }

  @Nullable
  public static TextAppearance getTextAppearance(@NonNull Context context,
                                                      @NonNull TypedArray attributes,
                                                      @StyleableRes int index) {
    if (attributes.hasValue(index)) {
      // Returns null when the attribute is missing or is not a resource reference; otherwise each
      // call builds a new TextAppearance.
      int textAppearanceId = attributes.getResourceId(index, 0);
      if (textAppearanceId != 0) {
        return new TextAppearance(context, textAppearanceId);
      }
    }
    return null;
  }

  public TextAppearanceUtils() {
  }
}
