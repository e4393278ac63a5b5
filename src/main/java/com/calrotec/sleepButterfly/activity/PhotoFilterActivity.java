/*
 * Filter screen on BasePhotoFilterActivity that lists six entries, each pairing an image resource,
 * a name and a filter code, with no colour. The source path comes from the extra that Launcher
 * sets.
 */
package com.calrotec.sleepButterfly.activity;

import android.content.Intent;

import com.calrotec.app_real.model.RealPhotoFilterModel;
import com.calrotec.sleepButterfly.base.BasePhotoFilterActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;

public final class PhotoFilterActivity extends BasePhotoFilterActivity {
    public static final Launcher launcher = new Launcher();
    
    public PhotoFilterActivity() {
        super();
    }
    
    @Override
    @NotNull
    public String getSourcePath() {
        String stringExtra = getIntent().getStringExtra("extra_file_path");
        // A missing extra gives an empty path, not null.
        return stringExtra == null ? "" : stringExtra;
    }
    
    @Override
    @NotNull
    public ArrayList<RealPhotoFilterModel> createFilterList() {
        ArrayList<Integer> img = CollectionsKt.arrayListOf(new Integer[]{2131689648, 2131689646, 2131689651, 2131689647, 2131689649, 2131689650});
        ArrayList<String> text = CollectionsKt.arrayListOf(new String[]{"\u9ed8\u8ba4", "\u767d\u8336", "\u8537\u8587", "\u751c\u8584\u8377",
                "\u6a31\u6843\u5e03\u4e01", "\u6c34\u679c"});
        // The codes do not follow index order: index 0 maps to 11 and index 2 to 7.
        ArrayList<Integer> code = CollectionsKt.arrayListOf(new Integer[]{11, 1, 7, 10, 14, 18});
        ArrayList<RealPhotoFilterModel> filters = new ArrayList<>();
        // The size comes from img, so text and code must be at least as long.
        int size = img.size();
        for (int i = 0; i < size; i++) {
            // the second entry is selected by default
            boolean selected = i == 1;
            int filterCode = code.get(i);
            int imgRes = img.get(i);
            String name = text.get(i);
            // Unlike the lips screen, the second argument is the filter code rather than the
            // index, and the colour is null.
            filters.add(new RealPhotoFilterModel(i, filterCode, imgRes, name, selected, null));
        }
        return filters;
    }
    
    public static final class Launcher {
        
        public Launcher() {
            super();
        }
        
        public final void start(@NotNull String filePath) {
            Intent intent = new Intent(Utils.getApp(), PhotoFilterActivity.class);
            intent.putExtra("extra_file_path", filePath);
            ActivityUtils.startActivity(intent);
        }
    }
}
