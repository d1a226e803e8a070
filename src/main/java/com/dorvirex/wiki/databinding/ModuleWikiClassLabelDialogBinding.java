/*
 * Binding for the wiki class label dialog that holds a LinearLayout root in a non-final field and
 * returns it from getRoot.
 */
package com.dorvirex.wiki.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ModuleWikiClassLabelDialogBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootLayout;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
