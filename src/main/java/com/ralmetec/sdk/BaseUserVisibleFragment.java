/*
 * Tracks whether the fragment is really shown to the user by combining its resumed state with the
 * user-visible hint, which onHiddenChanged also writes. It calls onVisible or onInvisible only
 * when that combined state flips. Each lifecycle or hint override updates its input and then
 * rechecks through one shared method.
 */
package com.ralmetec.sdk;

import androidx.fragment.app.Fragment;

public class BaseUserVisibleFragment extends Fragment {
  public enum VisibleStauts {
    UNKOWN, VISIBLE, NO_VISIBLIE
  }

  private boolean enabled = true;
  /**
   * Starts as UNKOWN so the first check always dispatches, whichever way it resolves.
   */
  private VisibleStauts visibleStatus = VisibleStauts.UNKOWN;
  private boolean userVisibleHint = true;

  /**
   * Fires only on a real transition; e.g. two resumes in a row with the hint true give one
   * onVisible.
   */
  private void updateVisibleStatus() {
    if (visibleStatus != VisibleStauts.NO_VISIBLIE && !isVisibleToUser()) {
      visibleStatus = VisibleStauts.NO_VISIBLIE;
      dispatchVisibility(isVisibleToUser());
    } else if (visibleStatus != VisibleStauts.VISIBLE && isVisibleToUser()) {
      visibleStatus = VisibleStauts.VISIBLE;
      dispatchVisibility(isVisibleToUser());
    }
  }

  public void dispatchVisibility(boolean visible) {
    if (visible) {
      onVisible();
    } else {
      onInvisible();
    }
  }

  /**
   * Empty hook for subclasses; runs on each switch from not visible to visible.
   */
  public void onVisible() {

  }

  public void onInvisible() {

  }

  public boolean isVisibleToUser() {
    return isResumed() && enabled && userVisibleHint;
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Shares the field with setUserVisibleHint, so whichever of the two ran last decides the hint.
    userVisibleHint = !hidden;
    updateVisibleStatus();
  }

  @Override
  public void onPause() {
    super.onPause();
    updateVisibleStatus();
  }

  @Override
  public void onResume() {
    super.onResume();
    updateVisibleStatus();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    userVisibleHint = isVisibleToUser;
    updateVisibleStatus();
  }

}
