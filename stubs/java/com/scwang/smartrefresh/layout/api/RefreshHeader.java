// Stand-in for the 1.x refresh layout library (com.scwang.smartrefresh): a pull-down header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
