/*
 * Defines a Room database with Information and News tables and exposes one shared instance through
 * getInstance. The instance is built once, from the application held by SpUtils, and is reused by
 * every caller. Queries may run on the main thread, and a version change with no registered
 * migration drops and recreates the tables.
 */
package com.dorvirex.data.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorvirex.data.db.dao.InformationDao
import com.dorvirex.data.db.dao.NewsDao
import com.dorvirex.data.db.entity.Information
import com.dorvirex.data.db.entity.News
import com.dorvirex.data.util.SpUtils

@Database(entities = [Information::class, News::class], version = 2, exportSchema = false)
abstract class GyroDatabase : RoomDatabase() {
    abstract fun informationDao(): InformationDao

    abstract fun newsDao(): NewsDao

    private object Holder {

        /**
         * Because of fallbackToDestructiveMigration, opening a version 1 file discards its rows
         * rather than running MIGRATION_1_2.
         */
        val database: GyroDatabase = Room.databaseBuilder(SpUtils.getApplication(), GyroDatabase::class.java, "Gyro_main.db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()
    }

    companion object {
        private val instance: GyroDatabase = Holder.database

        @JvmStatic
        fun getInstance(): GyroDatabase{
            return instance
        }

        // Not registered with the builder, which falls back to a destructive migration
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Adds class_id as a text column to News; the version 2 entity makes it the
                // primary key.
                database.execSQL("ALTER TABLE News  ADD class_id text")
            }
        }
    }
}
