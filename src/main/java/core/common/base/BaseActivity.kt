package core.common.base

import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Common base of the app's activities; subclasses may cache their view look-ups.
 */
open class BaseActivity : AppCompatActivity() {
    open fun findCachedViewById(id: Int): View? = findViewById(id)
}
