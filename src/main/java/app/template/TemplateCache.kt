/*
 * Declares the reads and writes Room generates for the template table: bulk insert, single update,
 * and three queries returned as Flows that emit again whenever the table changes.
 */
package app.template

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.sytavik.model._default.Template
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the cached curated templates; TemplateDao is its implementation.
 */
@Dao
interface TemplateCache {
    /**
     * A row whose id already exists is skipped, so re-inserting leaves its stored isFav and
     * isHidden untouched.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(list: List<Template>)

    @Update
    suspend fun update(template: Template)

    @Query("SELECT * FROM template")
    fun getAll(): Flow<List<Template>>

    /**
     * Emits null while no row has that id.
     */
    @Query("SELECT * FROM template WHERE id = :id")
    fun getById(id: String): Flow<Template?>

    @Query("SELECT * FROM template WHERE isFav = 1")
    fun getFavorites(): Flow<List<Template>>
}
