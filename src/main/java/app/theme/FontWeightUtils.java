/*
 * Applies the font weight adjustment in a Configuration to a typeface. adjustTypefaceWeight reads
 * the Configuration from a Context's resources and defers to adjustTypefaceForConfiguration, which
 * builds the adjusted typeface or returns null when there is no change to make.
 */
package app.theme;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.math.MathUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class FontWeightUtils {

  @Nullable
  public static Typeface adjustTypefaceWeight(@NonNull Context context, @NonNull Typeface typeface) {
    return adjustTypefaceForConfiguration(context.getResources().getConfiguration(), typeface);
  }

  @Nullable
  public static Typeface adjustTypefaceForConfiguration(@NonNull Configuration configuration,
                                                        @NonNull Typeface typeface) {
    Typeface adjustedTypeface = null;
    // Returns null below API 31, when the adjustment is 0 or exactly Integer.MAX_VALUE, or when
    // typeface is null; callers then keep the typeface they have.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && configuration.fontWeightAdjustment != Integer.MAX_VALUE && configuration.fontWeightAdjustment != 0 && typeface != null) {
      adjustedTypeface = Typeface.create(
              typeface,
              MathUtils.clamp(typeface.getWeight() + configuration.fontWeightAdjustment, 1, 1000),
              typeface.isItalic()
      );
    }
    return adjustedTypeface;
  }
}
