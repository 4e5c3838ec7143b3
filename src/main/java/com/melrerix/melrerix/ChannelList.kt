/*
 * Fragment that shows channels in a three-column grid. When the view is created, it calls the
 * injected view model's executeDataChaine and then observes chaineList. Each emission rebuilds a
 * ListChannelSeries adapter from available_channels and installs it with a fresh grid layout
 * manager. No SelectChannel is passed, so tapping a card opens LiveStreaminExo.
 */
package com.melrerix.melrerix

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrerix.melrerix.di.viewModel
import com.melrerix.melrerix.domain.model.AvailableChannels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class ChannelList  : Hilt_ChannelList() {
    private val viewModel:viewModel by viewModels()
    val channelList = mapOf<String,AvailableChannels>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_channel_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerViewChannel=view.findViewById<RecyclerView>(R.id.list_channnel)
        viewModel.executeDataChaine()
        // The observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed
        // and resume for a recreated view.
        viewModel.chaineList.observe(viewLifecycleOwner){ chaine ->

            Log.e("TAG", "chaineList:${chaine} ")

            val adapter =ListChannelSeries(chaine.available_channels)
            recyclerViewChannel.layoutManager=GridLayoutManager(activity,3,GridLayoutManager.VERTICAL,false)
            recyclerViewChannel.adapter = adapter

        }
    }
}
