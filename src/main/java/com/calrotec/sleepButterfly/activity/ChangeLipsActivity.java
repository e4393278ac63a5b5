/*
 * Lip-colour screen built on BasePhotoFilterActivity: it reads the image path from the launching
 * intent and builds six filter entries from three parallel lists of image resources, names and RGB
 * colours. Launcher starts it with the path under the same extra key that getSourcePath reads.
 */
package com.calrotec.sleepButterfly.activity;

import android.content.Intent;

import com.calrotec.app_real.model.RealPhotoFilterModel;
import com.calrotec.common.model.rgbModel;
import com.calrotec.sleepButterfly.base.BasePhotoFilterActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;

public final class ChangeLipsActivity extends BasePhotoFilterActivity {
    @NotNull
    public static final rgbModel defaultColor = new rgbModel(226L, 101L, 119L);
    public static final Launcher launcher = new Launcher();
    
    public ChangeLipsActivity() {
        super();
    }
    
    public static final rgbModel defaultLipColor() {
        return defaultColor;
    }
    
    @Override
    @NotNull
    public String getSourcePath() {
        String stringExtra = getIntent().getStringExtra("extra_file_path");
        // Returns an empty string rather than null when the extra is absent.
        return stringExtra == null ? "" : stringExtra;
    }
    
    @Override
    @NotNull
    public ArrayList<RealPhotoFilterModel> createFilterList() {
        ArrayList<Integer> img = CollectionsKt.arrayListOf(new Integer[]{2131689645, 2131689532, 2131689533, 2131689530, 2131689531, 2131689535});
        ArrayList<String> text = CollectionsKt.arrayListOf(new String[]{"\u539f\u56fe", "\u871c\u6843\u7c89", "\u5357\u74dc\u8272",
                "\u8f66\u5398\u5b50", "\u73ca\u745a\u7c89", "\u756a\u8304\u7ea2"});
        // Index 0 carries (-1, -1, -1) instead of a real colour.
        ArrayList<rgbModel> colors = CollectionsKt.arrayListOf(new rgbModel[]{new rgbModel(-1L, -1L, -1L), defaultColor, new rgbModel(140L, 22L, 4L),
                new rgbModel(170L, 51L, 73L), new rgbModel(246L, 150L, 147L), new rgbModel(204L, 56L, 46L)});
        ArrayList<RealPhotoFilterModel> filters = new ArrayList<>();
        // The size comes from img alone, so text and colors must hold at least as many entries or
        // get throws IndexOutOfBoundsException.
        int size = img.size();
        for (int i = 0; i < size; i++) {
            // the second entry is selected by default
            boolean selected = i == 1;
            int imgRes = img.get(i);
            String name = text.get(i);
            rgbModel color = colors.get(i);
            // The index i is passed as both of the first two arguments, so entry 2 gets 2, 2 and
            // colour (140, 22, 4).
            filters.add(new RealPhotoFilterModel(i, i, imgRes, name, selected, color));
        }
        return filters;
    }
    
    public static final class Launcher {
        
        public Launcher() {
            super();
        }
        
        public final void start(@NotNull String filePath) {
            // Built from the application context, so no calling activity is needed.
            Intent intent = new Intent(Utils.getApp(), ChangeLipsActivity.class);
            intent.putExtra("extra_file_path", filePath);
            ActivityUtils.startActivity(intent);
        }
        
        public final com.calrotec.common.model.rgbModel getDefaultColor() {
            return ChangeLipsActivity.defaultLipColor();
        }
    }
}
