/*
 * Builds the text editing controls: a reusable dropdown button and menu pair, an editor for text
 * content, colors and scale, and a row for font, outline preset and alignment. The dropdown pieces
 * keep no open state themselves; FontOutlineEditor holds each menu's flag and passes it in. The
 * editors keep only which menu or color picker is open. They send every value change back through
 * callbacks, so they show a new value only after the caller recomposes with it.
 */
package meme.creator

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.FormatAlignCenter
import androidx.compose.material.icons.filled.FormatAlignLeft
import androidx.compose.material.icons.filled.FormatAlignRight
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.meme.draw.FontManager
import app.meme.draw.ShadowPresets
import app.meme.draw.ShadowStyle
import app.meme.draw.ToolDefaults
import colorpicker.ColorPicker
import com.sytavik.pro.R

/**
 * A text button that shows buttonContent followed by an arrow, which turns to 180 degrees while
 * expanded and back to 0 when collapsed. The button only calls onClick and never changes expanded
 * itself.
 */
@Composable
fun ExpandableDropdownButton(
    expanded: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
    buttonContent: @Composable RowScope.() -> Unit
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.onSurface)
    ) {
        // animateFloatAsState eases between the two targets instead of jumping; for example,
        // switching expanded from false to true animates from 0 to 180 degrees over several
        // frames.
        val rotation by animateFloatAsState(if (expanded) 180f else 0f)
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // buttonContent runs in this Row's RowScope, so callers can give its children weight,
            // as the font name Text does.
            buttonContent()
            Icon(
                Icons.Filled.ArrowDropDown,
                contentDescription = stringResource(R.string.dropdown),
                modifier = Modifier.rotate(rotation)
            )
        }
    }
}

/**
 * Pairs an ExpandableDropdownButton with a DropdownMenu. The caller owns expanded and must set it
 * true in onClick, false in onDismiss, and false after an item is picked, as FontOutlineEditor
 * does.
 */
@Composable
fun DropdownMenuSection(
    expanded: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onDismiss: () -> Unit,
    buttonContent: @Composable RowScope.() -> Unit,
    menuContent: @Composable () -> Unit
) {
    // The menu and the button share this Box, so the DropdownMenu is anchored to the area the
    // button occupies.
    Box(modifier) {
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismiss
        ) {
            menuContent.invoke()
        }
        // The caller's modifier goes on the Box rather than here, so its weight and padding apply
        // to the whole section.
        ExpandableDropdownButton(
            expanded = expanded,
            modifier = Modifier,
            onClick = onClick,
            buttonContent = buttonContent
        )
    }
}

/**
 * Edits a text element's content, outline and text colors, and scale. Values come in as parameters
 * and every change leaves through a callback, so the field and slider update only once the caller
 * passes the new value back.
 */
@Composable
fun TextStyleEditor(
    text: String,
    outlineColor: Color,
    textColor: Color,
    scale: Float,
    showOutlineColor: Boolean,
    onTextChange: (String) -> Unit,
    onOutlineColorChange: (Color) -> Unit,
    onTextColorChange: (Color) -> Unit,
    onScaleChange: (Float) -> Unit,
) {
    // These two flags decide whether the shared ColorPicker is shown and which color it edits;
    // when both are true, the text color choice wins every branch below.
    var selectTextColor by remember { mutableStateOf(false) }
    var selectOutlineColor by remember { mutableStateOf(false) }
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.weight(1f).padding(start = 16.dp)) {
                // onValueChange only forwards the text. The field shows whatever text the caller
                // passes back, so if the caller does not store the change, the field keeps its old
                // content.
                BasicTextField(
                    value = text,
                    onValueChange = { onTextChange(it) },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = MaterialTheme.typography.body2.copy(color = MaterialTheme.colors.onSurface),
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                    maxLines = 2,
                    cursorBrush = SolidColor(MaterialTheme.colors.onSurface)
                )
                // Placeholder shown while the field is empty
                if (text.isEmpty()) {
                    // Stacked over the field inside the same Box, in medium alpha so it reads as a
                    // hint rather than as content.
                    Text(
                        stringResource(R.string.enter_text_here),
                        color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
                        style = MaterialTheme.typography.body2
                    )
                }
            }

            // The outline color button appears only when showOutlineColor is true.
            if (showOutlineColor) {
                // Opens the shared picker in outline mode; the button is absent for elements with
                // no outline style.
                IconButton(onClick = { selectOutlineColor = true }) {
                    ColorToolIcons.outlineColorIcon()
                }
            }

            IconButton(onClick = { selectTextColor = true }) {
                ColorToolIcons.textColorIcon()
            }

            // One picker serves both colors: its title, shown color and callback are all chosen
            // from selectTextColor, and dismissing it clears both flags so the next button press
            // starts clean.
            if (selectTextColor || selectOutlineColor) {
                ColorPicker(
                    title = if (selectTextColor) stringResource(R.string.select_text_color)
                    else stringResource(R.string.select_outline_color),
                    color = if (selectTextColor) textColor else outlineColor,
                    onColorChange = if (selectTextColor) onTextColorChange else onOutlineColorChange,
                    onDismissRequest = {
                        selectTextColor = false
                        selectOutlineColor = false
                    }
                )
            }
        }
        // The slider is drawn at scale, limited to ToolDefaults.zoomRange, and each drag step
        // goes to onScaleChange.
        Slider(
            value = scale,
            onValueChange = onScaleChange,
            modifier = Modifier.padding(horizontal = 16.dp),
            valueRange = ToolDefaults.zoomRange
        )
    }
}

/**
 * Shows a row with a font dropdown, an outline preset dropdown and an alignment button. Each
 * choice is passed out through its callback, and each menu closes itself after a pick. The current
 * font, outline and alignment come in as parameters and are only displayed here.
 */
@Composable
fun FontOutlineEditor(
    fontName: String,
    alignment: TextAlign,
    outline: ShadowStyle,
    onAlignmentChange: (TextAlign) -> Unit,
    onOutlineChange: (ShadowStyle) -> Unit,
    onFontChange: (String) -> Unit
) {
    // Taken once during composition and captured by the font menu lambda to ask FontManager for
    // the available names.
    val context = LocalContext.current
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Each menu's open flag is remembered inside this Row so it survives recomposition.
        // Picking an item or dismissing the menu sets the flag back to false.
        var fontMenuExpanded by remember { mutableStateOf(false) }
        DropdownMenuSection(
            expanded = fontMenuExpanded,
            modifier = Modifier.weight(1f).padding(4.dp),
            onClick = { fontMenuExpanded = true },
            onDismiss = { fontMenuExpanded = false },
            buttonContent = {
                Text(
                    fontName,
                    modifier = Modifier.weight(1f),
                    fontFamily = FontManager.loadFont(fontName),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            },
            menuContent = {
                FontManager.getFontNames(context).forEach { name ->
                    DropdownMenuItem(
                        onClick = {
                            onFontChange(name)
                            fontMenuExpanded = false
                        }
                    ) {
                        // Each item is rendered with the FontFamily that FontManager.loadFont
                        // returns for its name, so the list previews the fonts, as the button text
                        // does for the current one.
                        Text(name, fontFamily = FontManager.loadFont(name))
                    }
                }
            })

        // Kept separate from the font flag, so the two menus open and close independently.
        var outlineMenuExpanded by remember { mutableStateOf(false) }
        DropdownMenuSection(
            expanded = outlineMenuExpanded,
            modifier = Modifier,
            onClick = { outlineMenuExpanded = true },
            onDismiss = { outlineMenuExpanded = false },
            buttonContent = {
                Column {
                    Text(text = stringResource(R.string.outline), style = MaterialTheme.typography.overline)
                    // Shows the current preset's label under a small overline caption, indented by
                    // 4 dp.
                    Text(text = outline.label, modifier = Modifier.padding(start = 4.dp), fontSize = 12.sp)
                }
            },
            menuContent = {
                ShadowPresets.PRESETS.forEach {
                    // There is one item for each entry in ShadowPresets.PRESETS; choosing one
                    // passes that ShadowStyle to onOutlineChange and closes the menu.
                    DropdownMenuItem(
                        onClick = {
                            onOutlineChange(it)
                            outlineMenuExpanded = false
                        }
                    ) {
                        Text(it.label)
                    }
                }
            })

        // Cycles the alignment: left -> center -> right -> left
        IconButton(
            onClick = {
                onAlignmentChange(
                    when (alignment) {
                        // For example, Center maps to Right, while Right falls to the else branch
                        // and maps to Left. Any alignment other than Left and Center, such as
                        // Justify or Start, also becomes Left.
                        TextAlign.Left -> TextAlign.Center
                        TextAlign.Center -> TextAlign.Right
                        else -> TextAlign.Left
                    }
                )
            }
        ) {
            // Alignments outside the three handled ones show the left icon, which matches the else
            // branch of the cycle above.
            Icon(
                when (alignment) {
                    TextAlign.Left -> Icons.Filled.FormatAlignLeft
                    TextAlign.Center -> Icons.Filled.FormatAlignCenter
                    TextAlign.Right -> Icons.Filled.FormatAlignRight
                    else -> Icons.Filled.FormatAlignLeft
                },
                contentDescription = stringResource(R.string.align_text)
            )
        }
    }
}
