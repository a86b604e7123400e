/*
 * Hosts the Compose templates screen. It builds an image loader that can decode animated images,
 * provides it to every composable below, and hands the screen four tab view models plus the main
 * one. All of these view models come from the activity's view model store, through a factory
 * obtained from Hilt's activity component manager.
 */
package com.sytavik.ui

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.navgraph.BaseMainActivity
import app.navgraph.TemplatesScreen
import app.theme.AppTheme
import coil.ImageLoader
import coil.compose.LocalImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.sytavik.viewmodel.DefaultTemplatesViewModel
import com.sytavik.viewmodel.MainViewModel
import com.sytavik.viewmodel.RedditTemplatesViewModel
import com.sytavik.viewmodel.StorageViewModel
import com.sytavik.viewmodel.TenorGifTemplatesViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

class MainActivity : BaseMainActivity(), GeneratedComponentManagerHolder {

    /**
     * Created on first use, so the component is built once per activity instance; both overrides
     * below read it.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * View models whose constructors take repositories come from the application's component.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * The lazy delegate creates it in the activity's store on first access, which happens while
     * the content first composes, and keeps it across configuration changes.
     */
    private val mainViewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Animated images: ImageDecoder from API 28 on, the GIF decoder below that.
        val imageLoader = ImageLoader.Builder(this)
            .componentRegistry {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder(this@MainActivity))
                } else {
                    add(GifDecoder())
                }
            }
            .build()

        // Inside setContent, each viewModel() call resolves against the activity as store owner
        // and is keyed by class. Recomposition therefore returns the existing instance rather than
        // building a new one.
        setContent {
            AppTheme {
                // Coil image composables under this provider use the loader built above instead of
                // a default one.
                CompositionLocalProvider(
                    LocalImageLoader provides imageLoader
                ) {
                    val defaultTemplatesViewModel = viewModel<DefaultTemplatesViewModel>()
                    val redditViewModel = viewModel<RedditTemplatesViewModel>()
                    val storageViewModel = viewModel<StorageViewModel>()
                    val tenorViewModel = viewModel<TenorGifTemplatesViewModel>()

                    TemplatesScreen(
                        mainViewModel,
                        defaultTemplatesViewModel,
                        redditViewModel,
                        storageViewModel
                        ,
                        tenorViewModel
                    )
                }
            }
        }
    }
}
