package com.calrotec.sleepButterfly.base;

import app.fakefun.EnterType;

import constants.GenderCode;

import kotlin.jvm.internal.Intrinsics;

import com.calrotec.common.ui.base.BaseActivity;

import java.util.HashMap;

/**
 * Caches one result image string per request code and type, so a feature screen can reuse an
 * earlier result instead of asking again. The face screens' results are also kept per gender.
 */
public abstract class TencentApiCacheActivity extends BaseActivity {

    public HashMap<Integer,String> photoFilterResults = new HashMap<>();
    public HashMap<Integer,String> changeLipsResults = new HashMap<>();
    public HashMap<String,String> faceResults = new HashMap<>();
    public int gender = GenderCode.WOMAN_CODE.getCode();


    /**
     * The photo filter and lip colour codes have a table each; any other code, a face screen's, is
     * stored under the current gender. A repeat save for the same type overwrites the earlier
     * image.
     */
    public final void saveResult(int code, int type, String resultImg){
        Intrinsics.checkNotNullParameter(resultImg, "resultImg");
        if (code == EnterType.PHOTO_FILTER_CODE.getCode()){
            photoFilterResults.put(type, resultImg);
        }else if (code == EnterType.CHANGE_LIPS_CODE.getCode()){
            changeLipsResults.put(type, resultImg);
        }else{
            faceResults.put(code + "/" + gender + "/" + type, resultImg);
        }
    }

    /**
     * Never returns null: an unsaved type gives an empty string, so callers must treat "" as "no
     * cached result".
     */
    public final String getResult(int code, int type){
        if (code == EnterType.PHOTO_FILTER_CODE.getCode()){
            return photoFilterResults.get(type)==null?"":photoFilterResults.get(type);
        }else if (code == EnterType.CHANGE_LIPS_CODE.getCode())
            return changeLipsResults.get(type)==null?"":changeLipsResults.get(type);
        else return faceResults.get(code + "/" + gender + "/" + type)==null?"":faceResults.get(code + "/" + gender + "/" + type);
    }
}
