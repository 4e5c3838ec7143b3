/*
 * RecyclerView holder whose item view is inflated from channel_item and left unattached, because
 * RecyclerView adds item views itself.
 */
package com.melrerix.melrerix

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ListChannelViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.channel_item, parent, false))
