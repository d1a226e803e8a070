/*
 * Computes one visible flag for the fragment and reports each change to a single registered
 * listener. The flag combines the fragment's own resumed state with Fragment.isVisible() and the
 * user-visible hint. When the fragment is nested in another fragment of this class, the parent's
 * visible flag replaces the resumed state. Nesting chains through onAttach, which registers the
 * child as the parent's listener, so parent changes flow into the child's updateVisibility. Every
 * change also passes through an AspectJ join point handed to AspectHelper.
 */
package com.ralmetec.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class BaseVisibilityFragment extends Fragment implements VisibilityListener, View.OnAttachStateChangeListener {

    // AspectJ join point for the execution of notifyVisibilityChanged
    private static JoinPoint.StaticPart onVisibilityChangedStaticPart = null;

    @Nullable
    private VisibilityListener visibilityListener;

    private BaseVisibilityFragment parentFragment;
    private boolean resumed = false;
    private boolean visible = false;

    static {
        // Builds the join point static part once, before any instance can notify.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BaseVisibilityFragment.java", BaseVisibilityFragment.class);
        // Describes onVisibilityChanged to the aspect runtime so that AspectHelper receives a
        // method-execution join point.
        onVisibilityChangedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onVisibilityChanged", "com.ralmetec.sdk.BaseVisibilityFragment", "boolean", "visible", "",
                        "void"), 135);
    }

    /**
     * A call whose hint already equals the current flag does nothing. Otherwise all inputs are
     * re-read. E.g. with visible false, updateVisibility(true) while the parent is hidden leaves
     * visible false and notifies no one.
     */
    private void updateVisibility(boolean hintVisibility) {
        if (hintVisibility == visible) {
            return;
        }

        // Without a chained parent, this fragment's own resumed flag stands in for parent
        // visibility.
        boolean parentVisible = parentFragment == null ? resumed : parentFragment.isVisibleState();
        boolean superVisible = super.isVisible();
        boolean userVisibleHint = getUserVisibleHint();

        boolean isVisible = parentVisible && superVisible && userVisibleHint;
        if (isVisible != visible) {
            visible = isVisible;
            notifyVisibilityChanged(visible);
        }
    }

    protected void notifyVisibilityChanged(boolean visible) {
        // The join point is built before the listener runs so the finally block can always report
        // it, even if the listener throws.
        JoinPoint joinPoint = Factory.makeJP(onVisibilityChangedStaticPart, this, this, Conversions.booleanObject(visible));
        try {
            VisibilityListener listener = visibilityListener;
            if (listener != null) {
                listener.onParentVisibilityChanged(visible);
            }
        } finally {
            AspectHelper.aspectOf().onFragmentMethodOnUserVisible(joinPoint);
        }
    }

    /**
     * Holds only one listener, so a later child attaching to the same parent replaces the earlier
     * one.
     */
    public void setVisibilityListener(@Nullable VisibilityListener listener) {
        visibilityListener = listener;
    }

    @Override
    public void onParentVisibilityChanged(boolean visible) {
        updateVisibility(visible);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        // Only parents of this class are chained; any other parent leaves parentFragment null.
        if (parent != null && parent instanceof BaseVisibilityFragment) {
            parentFragment = (BaseVisibilityFragment) parent;
            parentFragment.setVisibilityListener(this);
        }
        updateVisibility(true);
    }

    @Override
    public void onDetach() {
        if (parentFragment != null) {
            // Unregisters from the parent first so the parent's later changes no longer reach a
            // detached child.
            parentFragment.setVisibilityListener(null);
        }
        super.onDetach();
        updateVisibility(false);
        // Cleared only after the final recompute, which still reads the parent's state.
        parentFragment = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        setResumedState(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setResumedState(true);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        updateVisibility(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets window attach and detach events trigger recomputes through the two callbacks below.
        view.addOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        updateVisibility(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility(isVisibleToUser);
    }

    public boolean isVisibleState() {
        return visible;
    }

    /**
     * Protected so subclasses can drive the resumed input themselves; it rechecks with the new
     * value as the hint.
     */
    protected void setResumedState(boolean resumed) {
        this.resumed = resumed;
        updateVisibility(resumed);
    }
}
