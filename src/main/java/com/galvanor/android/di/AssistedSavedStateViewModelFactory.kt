package com.galvanor.android.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Defines the assisted injection factory for a [ViewModel] class.
 */
interface AssistedSavedStateViewModelFactory<T : ViewModel> {
    /**
     * For ViewModels that need a SavedStateHandle, which a plain Provider cannot supply.
     */
    fun create(savedStateHandle: SavedStateHandle): T
}
