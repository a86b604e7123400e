/*
 * Loads the templates for one index from Firestore into the local cache. The query matches
 * documents whose "index" field equals the argument, maps them to Template objects and passes them
 * to TemplateCache.insertAll. Any exception is logged and reported as false.
 */
package app.repository

import android.util.Log

import app.template.TemplateCache

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.sytavik.model._default.Template

import kotlinx.coroutines.tasks.await

class DefaultTemplatesRepository(val cache: TemplateCache) {
    private val firestore = FirebaseFirestore.getInstance()

    suspend fun updateCacheFromNetwork(index: Int): Boolean {
        try {
            Log.d("DefaultTemplatesRepo", "updating, $index")
            val result: List<Template> = firestore.collection("templates").whereEqualTo("index", index)
                .orderBy("index", Query.Direction.DESCENDING).get().await()
                .toObjects(Template::class.java)

            cache.insertAll(result)
            // True only when at least one document matched; an empty result still calls insertAll,
            // with an empty list.
            return result.isNotEmpty()
        } catch (e: Exception) {
            Log.d("DefaultTemplatesRepo", e.toString())
        }
        // Reached only after a caught exception.
        return false
    }
}
