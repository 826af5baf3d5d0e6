/*
 * Dagger map key that files an entry under a ListenableWorker subclass; that class becomes the
 * map's key.
 */
package com.galvanor.android.di.modules

import androidx.work.ListenableWorker

import dagger.MapKey

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.reflect.KClass

@MapKey
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
internal annotation class WorkerKey(val value: KClass<out ListenableWorker>)
