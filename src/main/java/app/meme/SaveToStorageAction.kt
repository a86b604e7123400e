/*
 * A no-argument callback that hands savedState and false to setFlag, navigates to the storage tab
 * route, and then shows a short toast with the saved_to_storage string.
 */
package app.meme

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.imageurl.setFlag
import app.navgraph.NavRoute
import com.sytavik.pro.R

class SaveToStorageAction(
    private val navController: NavController,
    private val context: Context,
    private val savedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setFlag(savedState, false)
        navController.navigate(NavRoute.BottomTabRoute.StorageTab.route)
        Toast.makeText(context, context.getString(R.string.saved_to_storage),Toast.LENGTH_SHORT).show()
    }
}
