/*
 * Stores a bitmap string, a template model and an entry-type code in the shared PreferenceStore
 * under fixed keys, all through the single INSTANCE. Each setter writes one key and the matching
 * getter reads that same key back. The template model is saved as JSON with GsonUtils and is
 * turned back into a TemplateModel on read.
 */
package app.bgchange;

import kotlin.jvm.internal.Intrinsics;

import com.blankj.utilcode.util.GsonUtils;

import app.fakefun.EnterType;
import template.TemplateModel;
import app.picture.PreferenceStore;

public final class FakefunStore {
    public static final FakefunStore INSTANCE = new FakefunStore();

    public final void setBitmapString(String bitmapString) {
        Intrinsics.checkNotNullParameter(bitmapString, "bitmapString");
        PreferenceStore.getInstance().putString("bitmapString", bitmapString);
    }

    /**
     * Deserializes the JSON saved by setTempleModel. If deserialization yields null, for example
     * because nothing has been saved yet, the non-null check throws instead of returning null.
     */
    public final TemplateModel getTempleModel() {
        String string = PreferenceStore.getInstance().getString("templeModel");
        Object model = GsonUtils.fromJson(string, TemplateModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "fromJson(templeModelStr, TempleModel::class.java)");
        return (TemplateModel)model;
    }

    public final String getBitmapString() {
        String string = PreferenceStore.getInstance().getString("bitmapString");
        Intrinsics.checkNotNullExpressionValue(string, "get().getString(BITMAP_STRING)");
        return string;
    }

    public final void setTempleModel(TemplateModel templeModel) {
        Intrinsics.checkNotNullParameter(templeModel, "templeModel");
        PreferenceStore.getInstance().putString("templeModel", GsonUtils.toJson(templeModel));
    }

    public final int getFakefunEnterType() {
        // Falls back to the PHOTO_FILTER_CODE code when no entry type has been stored.
        return PreferenceStore.getInstance().getInt("fakefunEnterType", EnterType.PHOTO_FILTER_CODE.getCode());
    }

    public final void setFakefunEnterType(int i) {
        PreferenceStore.getInstance().putInt("fakefunEnterType", i);
    }
}
