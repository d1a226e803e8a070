package com.dorvirex.api.module.author;

import com.dorvirex.api.module.author.entity.Author;
import com.dorvirex.api.response.WrapPageData;
import com.dorvirex.api.response.WrapResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * One endpoint serves all three lists. type_num selects the list, and page_num and limit page it.
 */
public interface AuthorApi {

    /**
     * 活跃榜 人气榜 总榜
     * @param page_num  页码
     * @param limit     每页的数量
     * @param type_num  类型
     */
    @GET("/api/author/get_list")
    Observable<WrapResponse<WrapPageData<Author>>> getAuthorList(@Query("page_num") int page_num, @Query("limit") int limit, @Query("type_num") int type_num);
}
