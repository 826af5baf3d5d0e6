/*
 * Registers a factory for each of four background workers in a Dagger map keyed by worker class,
 * with ChildWorkerFactory as the value type. Each binding aliases a worker's nested Factory, which
 * must be a ChildWorkerFactory subtype.
 */
package com.galvanor.android.di.modules

import com.galvanor.android.util.ChildWorkerFactory
import com.galvanor.android.util.SendInteractionsWorker
import com.galvanor.android.util.fcm.NewEffortWorker
import com.galvanor.android.util.fcm.PartnerUpdateWorker
import com.galvanor.android.util.fcm.UpdateFcmTokenWorker

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal abstract class WorkerBindingModule {
    @Binds
    @IntoMap
    @WorkerKey(UpdateFcmTokenWorker::class)
    abstract fun bindUpdateFcmTokenWorker(factory: UpdateFcmTokenWorker.Factory): ChildWorkerFactory

    @Binds
    @IntoMap
    @WorkerKey(PartnerUpdateWorker::class)
    abstract fun bindPartnerUpdateWorker(factory: PartnerUpdateWorker.Factory): ChildWorkerFactory

    @Binds
    @IntoMap
    @WorkerKey(NewEffortWorker::class)
    abstract fun bindNewEffortWorker(factory: NewEffortWorker.Factory): ChildWorkerFactory

    /**
     * Adding a worker takes one more method shaped like this. Reusing a key already in the map
     * fails the Dagger build.
     */
    @Binds
    @IntoMap
    @WorkerKey(SendInteractionsWorker::class)
    abstract fun bindSendInteractionsWorker(factory: SendInteractionsWorker.Factory): ChildWorkerFactory
}
