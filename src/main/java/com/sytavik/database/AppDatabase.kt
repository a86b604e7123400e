package com.sytavik.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.template.TemplateCache
import com.sytavik.model._default.Template

/**
 * The local database "app_database"; AppDatabase_Impl is its implementation.
 */
@Database(entities = [Template::class], version = 3)
abstract class AppDatabase : RoomDatabase() {
    abstract val templateDao: TemplateCache
}
