/*
 * Fetches a Chaine from ChaineProvider when executeDataChaine is called and publishes it through
 * chaineList for observers.
 */
package com.melrerix.melrerix.di

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melrerix.melrerix.domain.model.Chaine
import com.melrerix.melrerix.interactors.ChaineProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class viewModel @Inject constructor(
    val chaineProvider: ChaineProvider,
) : ViewModel() {

    val chaineList = MutableLiveData<Chaine>()

    fun executeDataChaine() {
        Log.e("TAG", "executeDataChaine:", )
        // viewModelScope runs on the main thread, so value can be set directly, and the job is
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val chaine = chaineProvider.getListChaineFromNetwork()
            chaineList.value = chaine
        }
    }

}
