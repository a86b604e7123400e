/*
 * Maps menu display names to bundled font resources and turns them into Compose FontFamily or
 * Android Typeface objects. loadFont builds a new FontFamily on every call and prints how long
 * that took. getTypeface keeps a per-name cache. An unknown name falls back to open_sans by
 * default in loadFont, and always to impact in getTypeface.
 */
package app.meme.draw

import android.content.Context
import android.graphics.Typeface
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.core.content.res.ResourcesCompat
import com.sytavik.pro.R

internal object FontManager {
    /**
     * mapOf keeps insertion order, so getFontNames returns the names in exactly this order; if a
     * key were repeated, only the later value would remain.
     */
    private val fontResIds = mapOf(
        "ABeeZee" to R.font.abeezee,
        "Aileron Regular" to R.font.aileron_regular,
        "Aileron SemiBold" to R.font.aileron_semibold,
        "Aileron Bold" to R.font.aileron_bold,
        "Allerta" to R.font.allerta,
        "Allerta Stencil" to R.font.allerta_stencil,
        "Amaranth" to R.font.amaranth,
        "Amatic SC" to R.font.amatic_sc,
        "Amatic SC Bold" to R.font.amatic_sc_bold,
        "Archivo Black" to R.font.archivo_black,
        "Arial Black" to R.font.ariblk,
        "Arimo" to R.font.arimo,
        "Arimo Bold" to R.font.arimo_bold,
        "Arimo Italic" to R.font.arimo_italic,
        "Bahnschrift" to R.font.bahnschrift,
        "Bungee Inline" to R.font.bungee_inline,
        "Cabin" to R.font.cabin,
        "Chivo" to R.font.chivo,
        "Comic Sans" to R.font.comic,
        "Comic Sans MS Bold" to R.font.comicbd,
        "Consolas" to R.font.consola,
        "Consolas Bold" to R.font.consolab,
        "Courier New" to R.font.cour,
        "Courier New Bold" to R.font.courbd,
        "Faster One" to R.font.faster_one,
        "Francois One" to R.font.francois_one,
        "Impact" to R.font.impact,
        "Lucida Console" to R.font.lucon,
        "Montserrat" to R.font.montserrat,
        "Open Sans" to R.font.open_sans,
        "Open Sans Bold" to R.font.open_sans_bold,
        "Open Sans SemiBold" to R.font.open_sans_semibold,
        "Oxygen" to R.font.oxygen,
        "Permanent Marker" to R.font.permanent_marker,
        "Press Start 2P" to R.font.press_start_2p,
        "Roboto" to R.font.roboto,
        "Schoolbell" to R.font.schoolbell,
        "Segoe UI Black" to R.font.seguibl,
        "Trebuchet MS" to R.font.trebuc,
        "Trebuchet MS Bold" to R.font.trebucbd,
        "Verdana" to R.font.verdana,
    )

    fun loadFont(fontName: String, backupFont: Int = R.font.open_sans): FontFamily {
        val startTime = System.currentTimeMillis()
        // A name missing from the map is not an error; it simply resolves to backupFont.
        val fontRes = fontResIds[fontName] ?: backupFont


        return FontFamily(
            Font(fontRes)
        ).also {
            val endTime = System.currentTimeMillis()
            // Prints the elapsed milliseconds to standard output after the FontFamily is built.
            println("Time took for font $fontName: ${(endTime - startTime)}")
        }
    }

    /**
     * Display names in the menu's order.
     */
    fun getFontNames(context: Context): List<String> = fontResIds.keys.toList()

    /**
     * Keyed by the requested name, not the resolved resource, so two different unknown names each
     * get their own entry holding an impact typeface.
     */
    private val typefaceCache = hashMapOf<String, Typeface>()

    fun getTypeface(context: Context, fontName: String): Typeface? {
        val cached = typefaceCache[fontName]

        if (cached != null) {
            return cached
        }

        val fontRes = fontResIds[fontName] ?: R.font.impact
        val typeface = ResourcesCompat.getFont(context, fontRes)
        // A null from getFont is not cached, so the next call with the same name tries loading the
        // resource again.
        if (typeface != null) {
            typefaceCache[fontName] = typeface
        }
        return typeface
    }


}
