package com.galvanor.android.di

/**
 * Marker interface for injectable classes.
 */
interface Injectable
