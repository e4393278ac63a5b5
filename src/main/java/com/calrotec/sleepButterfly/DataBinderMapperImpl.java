/*
 * Supplies the data-binding framework with this module's lookup tables: it lists five other
 * mappers as dependencies, turns binding-variable ids into names through BrIdNames, and maps
 * layout tags to ids through LayoutIds. Both getDataBinder overloads check the view tag when
 * viewTagIds holds a positive id for the layout, then return null, so this mapper builds no
 * binding itself.
 */
package com.calrotec.sleepButterfly;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout id to a tag id; a missing key reads as 0, which both getDataBinder overloads
   * treat as no tag required.
   */
  public static final SparseIntArray viewTagIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added below, and the list is returned in the order they
    // are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.jxzy.task.DataBinderMapperImpl());
    result.add(new com.tortazo.databinding.DataBinderMapperImpl());
    result.add(new com.tortazo.game.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id outside 0 to 4 gives null, since SparseArray.get returns null for a missing key.
    String tmpVal = BrIdNames.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
      int tagId = viewTagIds.get(layoutId);
      if(tagId>0){
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
      // A null or empty array returns null before any lookup, so views[0] below is never read out
      // of range.
      if(views == null || views.length == 0){
        return null;
      }
      int tagId = viewTagIds.get(layoutId);
      if(tagId > 0) {
        Object tag = views[0].getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class BrIdNames {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(5);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "activity");
      brIdNames.put(2, "data");
      brIdNames.put(3, "dialog");
      brIdNames.put(4, "fragment");
    }
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
