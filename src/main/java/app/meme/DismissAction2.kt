package app.meme

import p3.r_2

/**
 * Nothing runs until the returned lambda is invoked. Each invocation calls model.l().
 */
@Suppress("FunctionName")
internal fun DismissAction(model: r_2): () -> Unit = { model.l() }
