package com.dorvirex.api.launcher;

import com.dorvirex.data.cache.entity.LauncherConfigEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Description: 活动引导页
 */
public interface LauncherConfigApi {

    // 获取首页展示配置
    @GET("/api/index_advertising/show_index_sort")
    Observable<LauncherConfigEntity> getIndexSortConfig(@Query("screenWidth") int screenWidth,
                                                        @Query("screenHeight") int screenHeight,
                                                        @Query("version") String version,
                                                        @Query("channel") String channel);
}
