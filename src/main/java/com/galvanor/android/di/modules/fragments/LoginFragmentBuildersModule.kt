/*
 * Declares an empty Dagger module that contributes no bindings.
 */
package com.galvanor.android.di.modules.fragments

import dagger.Module

@Module
abstract class LoginFragmentBuildersModule
