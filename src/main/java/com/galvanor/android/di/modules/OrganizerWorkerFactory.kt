/*
 * Lets WorkManager create workers through Dagger: a map bound elsewhere links worker classes to
 * providers of ChildWorkerFactory. createWorker matches the requested class name against that
 * map's keys and delegates construction to the matching child factory, or else builds the worker
 * reflectively.
 */
package com.galvanor.android.di.modules

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

import com.galvanor.android.util.ChildWorkerFactory

import javax.inject.Inject
import javax.inject.Provider

class OrganizerWorkerFactory @Inject constructor(
        private val workerFactories: MutableMap<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<ChildWorkerFactory>>
) : WorkerFactory() {

    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        // isAssignableFrom matches a key equal to the requested class or any subclass of it, and
        // the first such entry in map iteration order wins.
        val factoryEntry = workerFactories.entries.find {
            Class.forName(workerClassName).isAssignableFrom(it.key)
        }

        // Workers without a registered factory are built through their (Context, WorkerParameters) constructor
        val factoryProvider = factoryEntry?.value
                ?: return Class.forName(workerClassName).asSubclass(Worker::class.java).run {
                    // Throws if the class is not a Worker subclass or lacks this constructor.
                    getDeclaredConstructor(Context::class.java, WorkerParameters::class.java)
                            .newInstance(appContext, workerParameters)
                }

        // get() runs once per worker, so child factories are created or reused according to their
        // own bindings.
        return factoryProvider
                .get()
                .create(appContext, workerParameters)
    }
}
