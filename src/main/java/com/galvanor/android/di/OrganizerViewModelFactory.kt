/*
 * Builds ViewModels from two injected maps keyed by class: assisted factories that need a
 * SavedStateHandle, and plain providers. The create(owner) wrapper returns a saved-state factory
 * that tries the assisted map first and falls back to the plain map. Each lookup tries an exact
 * key first, then the first entry whose key is a subclass of the requested class.
 */
package com.galvanor.android.di

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Suppress("UNCHECKED_CAST")
@Singleton
class OrganizerViewModelFactory @Inject constructor(
    private val assistedFactories:
        @JvmSuppressWildcards
        Map<Class<out ViewModel>, AssistedSavedStateViewModelFactory<out ViewModel>>,
    private val creators:
        @JvmSuppressWildcards
        Map<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {

    fun create(
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle? = null
    ): AbstractSavedStateViewModelFactory {
        return object : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
            override fun <T : ViewModel> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle
            ): T {

                // If no assisted factory fits, a plain provider builds the model, and the handle
                // is not passed to it.
                return (createAssistedInjectViewModel(modelClass, handle)
                    // try to find a no-arg factory
                    ?: this@OrganizerViewModelFactory.create(modelClass)
                    ?: throw IllegalArgumentException("Unknown model class $modelClass")) as T

            }
        }
    }

    private fun <T : ViewModel> createAssistedInjectViewModel(
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): ViewModel? {
        // find the assisted factory for this type or any of its subtypes
        val factory = assistedFactories[modelClass] ?: assistedFactories.entries.firstOrNull {
            // isAssignableFrom accepts keys that are subclasses of modelClass, so asking for a
            // base class can return a subclass. When several keys fit, the map's iteration order
            // decides which one is used.
            modelClass.isAssignableFrom(it.key)
        }?.value ?: return null

        return factory.create(handle)
    }

    /**
     * Called directly for no-arg models, and as the fallback from the saved-state factory. It
     * throws IllegalArgumentException when no key fits.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val creator: Provider<ViewModel> = creators[modelClass] ?: creators.asIterable().firstOrNull {
            modelClass.isAssignableFrom(it.key)
        }?.value ?: throw IllegalArgumentException("unknown model class $modelClass")

        try {
            // Any exception from the provider is rethrown wrapped in a RuntimeException, with the
            // original as its cause.
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
