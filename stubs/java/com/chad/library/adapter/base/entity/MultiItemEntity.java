// Stand-in for the 2.x multi-type item contract of the RecyclerView adapter helper library.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
