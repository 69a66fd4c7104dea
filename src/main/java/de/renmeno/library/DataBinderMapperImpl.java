package de.renmeno.library;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Starts at zero capacity; SparseIntArray only allocates once an entry is added.
   */
  private static final SparseIntArray EMPTY_MAPPINGS = new SparseIntArray(0);
}
