/*
 * Resolves attributes from a Context's theme, with variants that return null, return a default, or
 * throw. resolveAttribute underlies all of them: it follows references to a final value and
 * returns null when the theme does not resolve the attribute. The OrThrow variants turn that null
 * into an IllegalArgumentException naming the component and the attribute.
 */
package app.theme;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ThemeAttributes {

    public static int getThemeIntOrThrow(Context context, int attributeResId, String errorMessageComponentName) {
        // Returns the raw data field whatever the value's type, so a color or a dimension comes
        // back still in its encoded form.
        return resolveAttributeOrThrow(context, attributeResId, errorMessageComponentName).data;
    }

    public static int getThemeIntOrDefault(Context context, int attributeResId, int defaultValue) {
        TypedValue value = resolveAttribute(context, attributeResId);
        // Only decimal integers count; any other type, hexadecimal integers included, yields the
        // default.
        return value != null && value.type == TypedValue.TYPE_INT_DEC ? value.data : defaultValue;
    }

    @Nullable
    public static TypedValue resolveAttribute(Context context, int attributeResId) {
        TypedValue tv = new TypedValue();
        // Passing true follows references, so an attribute that points at another attribute or
        // resource yields the final value.
        boolean resolved = context.getTheme().resolveAttribute(attributeResId, tv, true);
        return resolved ? tv : null;
    }

    @NonNull
    public static TypedValue resolveViewAttribute(View view, int attrId) {
        // The view's canonical class name goes into the error message, so the message names the
        // widget that needed the attribute.
        return resolveAttributeOrThrow(view.getContext(), attrId, view.getClass().getCanonicalName());
    }

    public static boolean getThemeBooleanOrDefault(Context context, int attributeResId, boolean defaultValue) {
        TypedValue value = resolveAttribute(context, attributeResId);
        if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            // Any nonzero data counts as true.
            defaultValue = value.data != 0;
        }
        return defaultValue;
    }

    @NonNull
    public static TypedValue resolveAttributeOrThrow(
            @NonNull Context context,
            @AttrRes int resourceId,
            @NonNull String errorMessageComponentName) {
        TypedValue value = resolveAttribute(context, resourceId);
        if (value == null) {
            throw new IllegalArgumentException(
                    String.format(
                            "%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                            errorMessageComponentName, context.getResources().getResourceName(resourceId)));
        }
        return value;
    }
}
