/*
 * Declares the two outcomes of a font request: a retrieved typeface, or a failure with an integer
 * reason.
 */
package app.theme;

import android.graphics.Typeface;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class FontRequestCallback {

  public abstract void onFontRetrieved(Typeface typeface, boolean isLoadingFallbackTypeface);

  public abstract void onFontRequestFailed(int reason);
}
