package com.dorvirex.api.module.baike;

import com.dorvirex.api.module.baike.entity.BaikeDetailResponse;
import com.dorvirex.api.module.baike.entity.CategoryResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Description: 百科首页、详情接口
 */
public interface BaikeApi {

    // 词条分类
    @GET("/api/category/app")
    Observable<CategoryResponse> getCategoryApp();

    // 词条分类列表
    @GET("/api/category/list")
    Observable<CategoryResponse> getCategoryList(@Query("page") int page, @Query("size") int size);

    // 词条详情
    @GET("/api/entry/detail")
    Observable<BaikeDetailResponse> getEntryDetail(@Query("name") String name);

    // 词条刷新
    @GET("/api/entry/refresh")
    Observable<BaikeDetailResponse> refreshEntry();

}
