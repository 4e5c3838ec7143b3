/*
 * Robolectric tests showing that MainActivity opens on the ChannelList fragment. Its grid shows
 * one card per row of the panel's channel table, three columns wide, with names in table order.
 */
package com.melrerix.melrerix

import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun panel() = startPanel()

    @Test
    fun startsOnTheChannelList() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.channel_list)
        assertTrue(fragment is ChannelList)
        // isShown holds only when the list and all its ancestors are visible and attached to the
        // window.
        assertTrue(fragment!!.requireView().findViewById<RecyclerView>(R.id.list_channnel).isShown)
    }

    @Test
    fun listsEveryChannelOfThePanel() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list_channnel)
        // The list fills only after the panel answers on another thread, so the test polls until
        // every row has a card.
        idleUntil { list.childCount == channels.size }
        assertEquals(3, (list.layoutManager as GridLayoutManager).spanCount)
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textView).text.toString() }
        // Column 1 of each row is the name, so this checks both the count and the order of the
        // names.
        assertEquals(channels.map { it[1] }, names)
    }
}
