/*
 * Opens the PictureSelector gallery to pick a single image and compresses the pick with Luban
 * before it is returned. openGallery styles the picker, swaps in custom layouts through
 * getLayoutResource and installs CompressEngine. The picker hands source URIs to CompressEngine,
 * which forwards them to compressImages on the singleton. Luban names its outputs with
 * buildNewFileName and skips paths that shouldCompress refuses, and CompressCallback reports each
 * source to the picker with its compressed path, or with null on failure.
 */
package app.picture;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.calrotec.common.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;

import engine.ImageEngines;
import kotlin.jvm.internal.Intrinsics;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public final class PictureSelectorHelper {
    public static final PictureSelectorHelper INSTANCE = new PictureSelectorHelper();

    /**
     * Adapter the picker calls to compress selected files; it holds no state of its own.
     */
    public static final class CompressEngine implements CompressFileEngine {
        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(source, "source");
            Intrinsics.checkNotNullParameter(call, "call");
            INSTANCE.compressImages(context, source, call);
        }
    }

    public final void openGallery(Context context, OnResultCallbackListener<LocalMedia> onResult) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onResult, "onResult");
        PictureSelectorStyle pictureSelectorStyle = new PictureSelectorStyle();
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.getBottomPreviewSelectText();
        bottomNavBarStyle.setCompleteCountTips(false);
        SelectMainStyle selectMainStyle = new SelectMainStyle();
        selectMainStyle.setStatusBarColor(ContextCompat.getColor(context, R.color.color_F9FCF9));
        selectMainStyle.setDarkStatusBarBlack(true);
        selectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(context, R.color.white));
        selectMainStyle.setSelectText(context.getResources().getString(R.string.picture_done));
        selectMainStyle.setSelectTextColor(ContextCompat.getColor(context, R.color.white));
        selectMainStyle.setPreviewSelectBackground(R.drawable.selector_picture_preview);
        selectMainStyle.setSelectBackground(R.drawable.selector_picture_checkbox);
        selectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(context, R.color.color_FBFFF9));
        pictureSelectorStyle.setSelectMainStyle(selectMainStyle);
        pictureSelectorStyle.setBottomBarStyle(bottomNavBarStyle);
        // Lists only images, in three columns, with the camera tile hidden and at most one
        // selection; the MIME filter limits the list to JPEG, PNG and BMP, and the pick reaches
        // onResult after compression.
        PictureSelector.create(context).openGallery(SelectMimeType.ofImage()).setImageSpanCount(3).setSelectorUIStyle(pictureSelectorStyle).setImageEngine(ImageEngines.INSTANCE.create()).isDisplayCamera(false).setMaxSelectNum(1).setQueryOnlyMimeType("image/jpeg", "image/jpg", "image/png", "image/x-ms-bmp").setInjectLayoutResourceListener((layoutContext, resourceSource) -> getLayoutResource(layoutContext, resourceSource)).setCompressEngine(new CompressEngine()).forResult(onResult);
    }

    /**
     * Maps the picker's layout request codes to this app's layouts: 1 to the selector screen, 2 to
     * the preview screen and 3 to the grid item; any other code returns 0.
     */
    public static final int getLayoutResource(Context context, int i) {
        if (i == 1) {
            return R.layout.real_ps_custom_fragment_selector;
        }
        if (i == 2) {
            return R.layout.real_ps_custom_fragment_preview;
        }
        if (i != 3) {
            return 0;
        }
        return R.layout.real_ps_item_grid_image;
    }

    public final void compressImages(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(call, "call");
        // ignoreBy sets Luban's size threshold below which a file is left as it is; a result for
        // each source arrives through CompressCallback, which answers the picker's callback.
        Luban.with(context).load(source).ignoreBy(4000).setRenameListener(filePath -> buildNewFileName(filePath)).filter(path -> shouldCompress(path)).setCompressListener(new CompressCallback(call)).launch();
    }

    public static final boolean shouldCompress(String path) {
        // Luban compresses only paths for which this returns true; any path without a GIF marker
        // passes, and so does a local image path.
        return (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)) || !PictureMimeType.isUrlHasGif(path);
    }

    public static final String buildNewFileName(String filePath) {
        Intrinsics.checkNotNullExpressionValue(filePath, "filePath");
        // Finds the last dot, so "a.b/c.png" yields the suffix ".png"; a path with no dot gets
        // ".jpg".
        int dotIndex = filePath.lastIndexOf(".");
        String suffix;
        if (dotIndex != -1) {
            suffix = filePath.substring(dotIndex);
            Intrinsics.checkNotNullExpressionValue(suffix, "this as java.lang.String).substring(startIndex)");
        } else {
            suffix = ".jpg";
        }
        // DateUtils builds a name prefixed with QM_, and the original suffix is appended so the
        // file keeps its format extension.
        return DateUtils.getCreateFileName("QM_") + suffix;
    }

    public static final class CompressCallback implements OnNewCompressListener {
        /**
         * Picker callback that receives each source together with its result path.
         */
        public final OnKeyValueResultCallbackListener listener;

        /**
         * Nothing to do when compression starts; outcomes are reported per file only.
         */
        @Override
        public void onStart() {
        }

        public CompressCallback(OnKeyValueResultCallbackListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String source, File compressFile) {
            Intrinsics.checkNotNullParameter(source, "source");
            Intrinsics.checkNotNullParameter(compressFile, "compressFile");
            // Passes back the absolute path of the compressed copy, keyed by the original source.
            this.listener.onCallback(source, compressFile.getAbsolutePath());
        }

        @Override
        public void onError(String source, Throwable e) {
            Intrinsics.checkNotNullParameter(source, "source");
            Intrinsics.checkNotNullParameter(e, "e");
            // A failed compression reports a null path for that source, and the error itself is
            // not logged.
            this.listener.onCallback(source, null);
        }
    }
}
