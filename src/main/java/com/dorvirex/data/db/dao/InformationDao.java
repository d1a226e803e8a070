/*
 * Declares the access to Information rows: a lookup by column_id, and an insert that replaces any
 * row with the same key.
 */
package com.dorvirex.data.db.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.dorvirex.data.db.entity.Information;

import java.util.List;

@Dao
public interface InformationDao {

    @Query("SELECT * FROM Information WHERE column_id == :column_id")
    List<Information> findByColumnId(int column_id);

    @Insert(onConflict = REPLACE)
    void insert(Information information);
}
