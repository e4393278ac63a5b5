package com.calrotec.sleepButterfly.base;

import constant.RequestCode;

import jvminternal.Intrinsics;

import com.calrotec.common.ui.base.BaseActivity;

import java.util.HashMap;

/**
 * Caches one result image string per request code and type, so a feature screen can reuse an
 * earlier result instead of asking again.
 */
public abstract class TencentApiCacheActivity extends BaseActivity {

    public HashMap<Integer,String> photoFilterResults = new HashMap<>();
    public HashMap<Integer,String> changeLipsResults = new HashMap<>();


    /**
     * Only the photo filter and lip colour codes are stored; any other code is silently ignored. A
     * repeat save for the same type overwrites the earlier image.
     */
    public final void saveResult(int code, int type, String resultImg){
        Intrinsics.checkNotNullParameter(resultImg, "resultImg");
        if (code == RequestCode.PHOTO_FILTER_CODE.getCode()){
            photoFilterResults.put(type, resultImg);
        }else if (code == RequestCode.CHANGE_LIPS_CODE.getCode()){
            changeLipsResults.put(type, resultImg);
        }
    }

    /**
     * Never returns null: an unknown code or an unsaved type gives an empty string, so callers
     * must treat "" as "no cached result".
     */
    public final String getResult(int code, int type){
        if (code == RequestCode.PHOTO_FILTER_CODE.getCode()){
            return photoFilterResults.get(type)==null?"":photoFilterResults.get(type);
        }else if (code == RequestCode.CHANGE_LIPS_CODE.getCode())
            return changeLipsResults.get(type)==null?"":changeLipsResults.get(type);
        else return "";
    }
}
