package com.galvanor.android.di.modules

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import dagger.Module
import dagger.Provides

/**
 * Hands the application context, its resources and its default SharedPreferences to the graph.
 */
@Module
class ContextModule(private val context: Context) {

    @Provides
    internal fun provideContext(): Context = context

    @Provides
    internal fun provideResources(): Resources = context.resources

    @Provides
    internal fun provideSharedPreferences(): SharedPreferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
}
