package app.meme

import androidx.navigation.NavController

/**
 * Nothing runs until the returned lambda is invoked. Each invocation calls navController.popBackStack().
 */
@Suppress("FunctionName")
internal fun PopBackStackAction(navController: NavController): () -> Unit = { navController.popBackStack() }
