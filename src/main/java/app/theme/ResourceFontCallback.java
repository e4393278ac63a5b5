/*
 * Forwards the result of a font request to a FontApplier, using fallbackTypeface when the request
 * fails. Both outcomes pass through applyTypeface, which stops delivering once cancel has been
 * called.
 */
package app.theme;

import android.graphics.Typeface;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ResourceFontCallback extends FontRequestCallback {

    public final FontApplier callback;
    public boolean cancelled;
    public final Typeface fallbackTypeface;

    public interface FontApplier {

        public abstract void onTypefaceApplied(Typeface typeface);
    }

    public ResourceFontCallback(FontApplier callback, Typeface fallbackTypeface) {
        this.fallbackTypeface = fallbackTypeface;
        this.callback = callback;
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean isLoadingFallbackTypeface) {
        applyTypeface(typeface);
    }

    @Override
    public void onFontRequestFailed(int reason) {
        applyTypeface(fallbackTypeface);
    }

    public final void applyTypeface(Typeface typeface) {
        if (!cancelled) {
            callback.onTypefaceApplied(typeface);
        }
    }

    /**
     * One-way: nothing in this class resets cancelled, so a cancelled callback delivers nothing
     * afterward.
     */
    public void cancel() {
        cancelled = true;
    }
}
