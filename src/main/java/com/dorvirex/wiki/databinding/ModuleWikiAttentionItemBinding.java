/*
 * Binding for the wiki attention item that holds a FrameLayout root in a non-final field and
 * returns it from getRoot.
 */
package com.dorvirex.wiki.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ModuleWikiAttentionItemBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootLayout;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }
}
