/*
 * RecyclerView adapter that shows one card per entry of a channel map, with the channel name and
 * an icon loaded by Glide. Each row finds its entry by position, using the map's key iteration
 * order. A card starts highlighted only at selectedPosition and gets a thicker rose stroke while
 * focused. Tapping opens LiveStreaminExo with the position when no SelectChannel is given;
 * otherwise it passes a stream URL built from Consts.BASE_URL and the channel's num.
 */
package com.melrerix.melrerix

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.melrerix.Consts
import com.melrerix.melrerix.domain.model.AvailableChannels

class ListChannelSeries(private val channelList: Map<String, AvailableChannels>,private val selectChannel:SelectChannel?=null):RecyclerView.Adapter<ListChannelViewHolder>() {
    /**
     * Starts at 0, so the first card gets the initial highlight and focus request.
     */
    var selectedPosition=0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListChannelViewHolder {
        val inflater =LayoutInflater.from(parent.context)
        return ListChannelViewHolder(inflater, parent)


    }

    override fun onBindViewHolder(holder: ListChannelViewHolder, position: Int) {
           val item=holder.itemView.findViewById<MaterialCardView>(R.id.channel_item_card)
             val image =holder.itemView.findViewById<ImageView>(R.id.imageView)
             val header=holder.itemView.findViewById<TextView>(R.id.textView)


        if (position==selectedPosition){
        holder.itemView.requestFocus()
        item.strokeColor=ContextCompat.getColor(holder.itemView.context,R.color.rose)
        item.strokeWidth=3
        }
        else {
            item.strokeColor=ContextCompat.getColor(holder.itemView.context,R.color.white)
            item.strokeWidth=0
        }
        // Focus overrides the bind-time style: focused cards get width 5, and unfocused ones lose
        // the stroke, including the initially selected card.
        item.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus){
                item.strokeColor=ContextCompat.getColor(holder.itemView.context,R.color.rose)
                item.strokeWidth=5
            }
            else {
                item.strokeColor=ContextCompat.getColor(holder.itemView.context,R.color.white)
                item.strokeWidth=0
            }
        }


            if(channelList.isNotEmpty()){

                // elementAt walks the key set, so each bind costs O(position); the order follows
                // the map's key iteration order.
                val key=channelList.keys.elementAt(position)
                header.text=channelList[key]?.name.toString()
                Glide.with(holder.itemView.context).load(channelList[key]?.stream_icon.toString()).thumbnail(0.1f).into(image)
                item.setOnClickListener {
                    if (selectChannel==null){
                    // Only the row position is passed, as the "position" extra, not the key or
                    // stream data.
                    val im=Intent(holder.itemView.context, LiveStreaminExo::class.java)
                    im.putExtra("position",position)
                    holder.itemView.context.startActivity(im)
                    }
                    else{
                        // stream URL: base, account path, channel number
                        selectChannel.selectCurrentChannel("${Consts.BASE_URL}YOUR_USERNAME/YOUR_PASSWORD/" +
                                "${channelList[key]?.num}")
                    }


                }

            }



        }

    override fun getItemCount(): Int {
        return channelList.size
    }
}
