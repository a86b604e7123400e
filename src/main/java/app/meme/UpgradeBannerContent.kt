/*
 * Renders a full-width, centered banner with an ads message and an upgrade button that runs the
 * injected click handler.
 */
package app.meme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.sytavik.pro.R

/**
 * onUpgradeClick is the click handler passed to the Button's onClick.
 */
class UpgradeBannerContent(private val onUpgradeClick: Function0<Unit>) {
    @Composable
    operator fun invoke() {
        // The Box centers the Row horizontally, and the Row keeps the text and button side by side
        // at their own widths.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            Row {
                HeaderText(stringResource(R.string.tired_of_ads))
                // The button's label comes from the shared upgradeButton content.
                Button(
                    onClick = onUpgradeClick,
                    content = AboutSections.upgradeButton
                )
            }
        }
    }
}
