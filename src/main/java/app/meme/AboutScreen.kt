/*
 * Builds the scrollable about screen: a settings section with theme and dark-meme rows, an info
 * section with the app version and, in non-pro builds, an upgrade banner, then what's-new and
 * upcoming content. AboutScreen stacks these in one column and composes small helpers for headers,
 * dividers, spacing and two kinds of row cards. Its only input is the upgrade callback, which
 * passes straight through to the banner.
 */
package app.meme

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sytavik.pro.R
import kotlinx.coroutines.CoroutineScope

@Composable
fun AboutScreen(onUpgradeToProClick: () -> Unit) {
    // Read once here and handed to the settings rows below, together with the remembered scope.
    val context = LocalContext.current
    // Remembered so the same scope survives recompositions; it is cancelled when this composable
    // leaves the composition.
    val scope: CoroutineScope = rememberCoroutineScope()
    // In dark theme the surface takes the top app bar's elevation; in light theme it stays flat at
    // 0 dp.
    Surface(
        color = MaterialTheme.colors.background,
        elevation = if (isSystemInDarkTheme()) AppBarDefaults.TopAppBarElevation else 0.dp
    ) {
        // Scrolls vertically so every section stays reachable when the content is taller than the
        // screen.
        Column(
            modifier = Modifier
                .verticalScroll(
                    state = rememberScrollState(), enabled = true
                )
                .padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SectionHeader(stringResource(R.string.settings))
            SettingsCard {
                // ThemeRowContent returns content that needs a RowScope receiver; passing this
                // runs it inside the card's row.
                ThemeRowContent(context, scope)(this)
            }
            SettingsDivider()
            SettingsCard {
                DarkMemeRow(context, scope)
            }
            SettingsDivider()
            VerticalSpace()

            SectionHeader(stringResource(R.string.info))
            SettingsCard(AboutSections.appVersionRow)
            // Reads a boolean resource, so the upgrade card appears only in builds where isPro is
            // false.
            if (!LocalContext.current.resources.getBoolean(R.bool.isPro)) {
                ProUpgradeCard(onUpgradeToProClick)
            }
            SectionHeader(stringResource(R.string.whats_new))
            ContentCard(AboutSections.whatsNewRow)
            SettingsDivider()
            VerticalSpace()
            SectionHeader(stringResource(R.string.upcoming))
            ContentCard(AboutSections.upcomingRow)
        }
    }
}

@Composable
fun HeaderText(text: String) {
    Text(
        text = text, style = MaterialTheme.typography.h6
    )
}

@Composable
fun SettingsDivider() {
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    )
}

@Composable
fun SectionHeader(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.subtitle1.copy(fontSize = 15.sp)
    )
}

/**
 * Spreads children with SpaceBetween, so with two children one sits at each end; ContentCard below
 * omits this and packs its children from the start.
 */
@Composable
fun SettingsCard(content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}

@Composable
fun ContentCard(content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}

@Composable
fun VerticalSpace() {
    Spacer(modifier = Modifier.height(8.dp))
}


/**
 * RoundedCornerShape(25) rounds each corner by 25 percent of the shorter side, and the outline
 * uses the theme's primary color.
 */
@Composable
fun ProUpgradeCard(onUpgradeToProClick: () -> Unit) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        shape = RoundedCornerShape(25),
        color = MaterialTheme.colors.background,
        border = BorderStroke(1.dp, SolidColor(MaterialTheme.colors.primary))
    ) {
        // UpgradeBannerContent returns composable content, which is invoked at once inside the
        // bordered surface.
        UpgradeBannerContent(onUpgradeToProClick)()
    }
}
