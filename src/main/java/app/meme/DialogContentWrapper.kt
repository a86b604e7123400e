/*
 * Emits only VerticalSpace with its default arguments and takes no content.
 */
package app.meme

import androidx.compose.runtime.Composable

@Suppress("FunctionName")
@Composable
internal fun DialogContentWrapper() = VerticalSpace()
