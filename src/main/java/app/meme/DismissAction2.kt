package app.meme

import androidx.navigation.NavController

/**
 * Nothing runs until the returned lambda is invoked. Each invocation calls model.popBackStack().
 */
@Suppress("FunctionName")
internal fun DismissAction(model: NavController): () -> Unit = { model.popBackStack() }
