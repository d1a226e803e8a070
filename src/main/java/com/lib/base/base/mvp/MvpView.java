/*
 * Contract the MVP base screens implement, so presenters can finish the screen, reach its activity
 * or fragment, reveal content and show a message.
 */
package com.lib.base.base.mvp;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public interface MvpView {
  void finish();
  FragmentActivity getActivity();

  void showContent();

  Fragment getFragment();

  void showMessage(String msg);
}
