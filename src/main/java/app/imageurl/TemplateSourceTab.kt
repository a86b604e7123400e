package app.imageurl

import androidx.annotation.StringRes
import com.sytavik.pro.R

/**
 * The Home tab's pages, in tab order: curated templates, Reddit, Tenor GIFs.
 */
enum class TemplateSourceTab(@StringRes val titleRes: Int) {
    Default(R.string.templates_tab),
    Reddit(R.string.reddit_tab),
    TenorGif(R.string.gifs_tab),
}
