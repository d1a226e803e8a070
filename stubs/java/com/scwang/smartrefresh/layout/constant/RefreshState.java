// Stand-in for the 1.x refresh layout library (com.scwang.smartrefresh): the layout's states.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    Refreshing,
    Loading
}
