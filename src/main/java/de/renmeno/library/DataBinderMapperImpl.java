/*
 * A data-binding mapper that resolves nothing. It returns null whether one view or an array of
 * views is passed, and 0 for any tag, so no layout id is ever matched here.
 */
package de.renmeno.library;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray EMPTY_MAPPINGS = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // This module maps no layout, so every id is left to another mapper.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Like the single-view overload, this returns null for every layout id, whatever the array
    // holds.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Every tag yields 0, including null, since the argument is never read.
    return 0;
  }
}
