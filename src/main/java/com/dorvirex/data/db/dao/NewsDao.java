/*
 * Declares the access to News rows: a lookup by text class_id, and an insert that replaces any row
 * with the same class_id.
 */
package com.dorvirex.data.db.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.dorvirex.data.db.entity.News;

import java.util.List;

@Dao
public interface NewsDao {

    @Query("SELECT * FROM News WHERE class_id == :class_id")
    List<News> findByClassId(String class_id);

    @Insert(onConflict = REPLACE)
    void insert(News news);
}
