/*
 * Robolectric tests of the player activity against the local panel server that startPanel launches
 * before each test. The channel list arrives off the main thread, so each step waits with
 * idleUntil. The playing helper waits for the activity's player and reads the URI of its current
 * media item. The tests cover opening a channel from a card in the main list and toggling the
 * channel grid by button and by D-pad centre. They also cover playWhenReady and player release
 * across the lifecycle, and the choice of media source by URL suffix.
 */
package com.melrerix.melrerix

import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.google.android.material.card.MaterialCardView
import com.melrerix.Consts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveStreaminExoTest {
    @Before
    fun panel() = startPanel()

    /** The URL that the activity's player plays, once the channel list has come in. */
    private fun playing(activity: LiveStreaminExo): String {
        idleUntil { activity.player != null }
        // Each !! throws if no item is loaded, so the test fails here instead of comparing a null
        // URL.
        return activity.player!!.currentMediaItem!!.playbackProperties!!.uri.toString()
    }

    @Test
    fun aTappedCardPlaysItsChannel() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.list_channnel)
        // Waits until every card is laid out; otherwise getChildAt(2) could be null. The channel
        // table needs at least three rows for this test.
        idleUntil { list.childCount == channels.size }
        list.getChildAt(2).findViewById<View>(R.id.channel_item_card).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(LiveStreaminExo::class.java.name, intent.component!!.className)
        // The extra is the adapter position of the tapped card, here 2. The default of -1 would
        // show that the extra is missing.
        assertEquals(2, intent.getIntExtra("position", -1))

        // Starting with the card's intent makes the activity play the channel at position 2
        // instead of its default one.
        val activity = Robolectric.buildActivity(LiveStreaminExo::class.java, intent).setup().get()
        assertEquals("http://media.example:2095/USERNAME_PLACEHOLDER/PASSWORD_PLACEHOLDER/${channels[2][0]}", playing(activity))
        assertTrue(activity.player!!.playWhenReady)
        // the short tone can reach its end between two polls: either state means it played
        idleUntil { activity.player!!.playbackState in listOf(Player.STATE_READY, Player.STATE_ENDED) }
    }

    @Test
    fun theChannelGridOpensOverThePlayerAndSwitchesTheChannel() {
        val activity = Robolectric.buildActivity(LiveStreaminExo::class.java).setup().get()
        playing(activity)
        val grid = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The first click shows the grid and the second hides it; a D-pad centre key release then
        // reopens it.
        activity.play_channel.performClick()
        assertEquals(View.VISIBLE, grid.visibility)
        activity.play_channel.performClick()
        assertEquals(View.GONE, grid.visibility)
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
        assertEquals(View.VISIBLE, grid.visibility)

        idleUntil { grid.childCount == channels.size }
        val card = grid.getChildAt(1).findViewById<MaterialCardView>(R.id.channel_item_card)
        val other = grid.getChildAt(2).findViewById<MaterialCardView>(R.id.channel_item_card)
        // A focused card gets a rose stroke, and an unfocused one keeps a stroke width of 0.
        assertTrue(card.requestFocus())
        assertEquals(ContextCompat.getColor(activity, R.color.rose), card.strokeColor)
        assertEquals(0, other.strokeWidth)
        card.performClick()
        // Clicking a card switches the player to that channel's URL, built from the row's first
        // column, and hides the grid.
        assertEquals(Consts.BASE_URL + "YOUR_USERNAME/YOUR_PASSWORD/" + channels[1][0], playing(activity))
        assertEquals(View.GONE, grid.visibility)
    }

    @Test
    fun pauseStopsPlayResumeRestartsItDestroyReleasesIt() {
        val controller = Robolectric.buildActivity(LiveStreaminExo::class.java).setup()
        val activity = controller.get()
        playing(activity)
        // Pause clears playWhenReady and resume sets it again. After destroy, the play_channel
        // view no longer holds a player.
        controller.pause()
        assertFalse(activity.player!!.playWhenReady)
        controller.resume()
        assertTrue(activity.player!!.playWhenReady)
        controller.pause().stop().destroy()
        assertNull(activity.play_channel.player)
    }

    @Test
    fun theMediaSourceFollowsTheUrlType() {
        val activity = Robolectric.buildActivity(LiveStreaminExo::class.java).setup().get()
        playing(activity)
        // These suffixes are the ones ExoPlayer associates with HLS, DASH and SmoothStreaming;
        // each should load and become the current item.
        for (url in listOf("live.m3u8", "live.mpd", "live.ism/Manifest").map { Consts.BASE_URL + it }) {
            activity.setMediaVideoUrl(url)
            assertEquals(url, playing(activity))
        }
        // Any other URL type, here an rtsp one, makes setMediaVideoUrl throw
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) { activity.setMediaVideoUrl("rtsp://media.example:2095/live") }
    }
}
