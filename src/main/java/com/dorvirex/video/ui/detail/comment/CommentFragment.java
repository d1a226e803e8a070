/*
 * Fragment shell whose only logic empties its view lookup cache map when its view is destroyed.
 */
package com.dorvirex.video.ui.detail.comment;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

public final class CommentFragment extends Fragment {
    private HashMap _$_findViewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * A null map is skipped, so calling this before the map exists does nothing.
     */
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }
}
