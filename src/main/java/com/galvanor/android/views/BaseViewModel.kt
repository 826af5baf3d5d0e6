/*
 * Open base for ViewModels that adds nothing to ViewModel; MainViewModel extends it.
 */
package com.galvanor.android.views

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
