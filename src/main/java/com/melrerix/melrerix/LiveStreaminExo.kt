/*
 * Full-screen activity that plays a live channel stream with ExoPlayer and shows a three-column
 * channel grid over the video. On create it asks the view model to load channel data. When
 * chaineList emits, it fills the grid and starts the channel found at the intent's "position"
 * index. A pick in the grid comes back through selectCurrentChannel, which hides the grid and
 * builds a new player for the chosen URL. isOpen tracks whether the grid is shown, and the
 * lifecycle callbacks pause, resume and release the current player.
 */
package com.melrerix.melrerix

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.melrerix.melrerix.di.viewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class LiveStreaminExo : SelectChannel,  Hilt_LiveStreaminExo(){
    lateinit var recyclerView: RecyclerView
    var trackSelector: DefaultTrackSelector? = null
    /**
     * Replaced by a new instance on every channel change, so onResume and onPause act on whichever
     * player was built last.
     */
    var player: SimpleExoPlayer? = null
    lateinit var play_channel: PlayerView
    /**
     * Mirrors the grid's visibility; every place that shows or hides recyclerView also sets this
     * flag, which keeps the tap toggle and the key handler in step.
     */
    var isOpen = false
private val viewModel: viewModel by viewModels<viewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The flag is set before the content view is installed, so the layout is drawn full screen
        // from the start.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_streamin_exo)

        play_channel = findViewById(R.id.play_channel)


        // Loading is asynchronous; playback can only start once chaineList delivers data in the
        // observer below.
        viewModel.executeDataChaine()
         // Index into the channel map's key order; it defaults to 0 when the launching intent
         // carries no position.
         val pos=intent.getIntExtra("position",0)

        val parent = findViewById<ConstraintLayout>(R.id.parent_live_strema)
        recyclerView = findViewById<RecyclerView>(R.id.recycler_view)

        // Runs on every emission, so each list update rebuilds the adapter and restarts the
        // channel at pos.
        viewModel.chaineList.observe(this){
            // The activity is passed in as the SelectChannel callback, so a grid pick arrives in
            // selectCurrentChannel.
            val adapter=ListChannelSeries(it.available_channels,this)
            recyclerView.apply {
                layoutManager= GridLayoutManager(this@LiveStreaminExo,3, LinearLayoutManager.VERTICAL,false)
                this.adapter=adapter
            }
            // Keys are taken in the map's iteration order; for example, pos 2 picks the third key.
            var key = it.available_channels.keys.elementAt(pos)
            Log.e("TAG", "channel:${key} &&  position:${pos}")
            // The stream URL is the base path followed by the channel's num; num 15 gives a URL
            // ending in /15.
            setMediaVideoUrl(it.available_channels[key]?.num.let { list -> "http://media.example:2095/USERNAME_PLACEHOLDER/PASSWORD_PLACEHOLDER/"+list })

        }
        // A tap on the video toggles the grid between shown and hidden.
        play_channel.setOnClickListener {
            Log.e("TAG", "setOnClickListener: "+isOpen )
            if (isOpen==false) {
                recyclerView.visibility = View.VISIBLE
                isOpen=true
            }
            else{
                recyclerView.visibility = View.GONE
                isOpen=false
            }


        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the view's reference after release keeps the view from holding a released
        // player.
        play_channel.player?.release()
        play_channel.player = null
    }

    fun setMediaVideoUrl(channelUrl: String) {

        // The old player is released before the new one is built, so two streams never play at
        // once.
        play_channel.player?.release()
        play_channel.player = null
        try {
            trackSelector = DefaultTrackSelector(this)
            play_channel.player?.release()
            // Each call builds a fresh player around the track selector created just above it.
            player = SimpleExoPlayer.Builder(this)
                .setTrackSelector(trackSelector!!)
                .build()
            play_channel.player = player
            Log.e("Debug", "current channel:$channelUrl")
            val mediaSource = buildMediaSource(channelUrl)
            // Preparing starts loading the source, and playWhenReady makes playback begin as soon
            // as enough is buffered.
            player?.prepare(mediaSource)
            player?.playWhenReady = true
        } catch (ex: IndexOutOfBoundsException) {
        }
    }

    private fun buildMediaSource(videoUrl: String): MediaSource {
        val dataSourceFactory = DefaultDataSourceFactory(
            this,
            Util.getUserAgent(this, "ExoPlayer")
        )
        val videoUri = Uri.parse(videoUrl)
        // The type is inferred from the URI text: for example ".m3u8" gives HLS, ".mpd" DASH;
        // anything unrecognised falls to the C.TYPE_OTHER branch.
        return when (Util.inferContentType(videoUri)) {
            C.TYPE_DASH -> {
                Log.e("ContentValues", "buildMediaSource TYPE_DASH: $videoUrl")
                DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(videoUri))
            }
            C.TYPE_SS -> {
                Log.e("ContentValues", "buildMediaSource TYPE_SS: $videoUrl")
                SsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(videoUri))
            }
            C.TYPE_HLS -> {
                Log.e("ContentValues", "buildMediaSource TYPE_HLS: $videoUrl")
                // Non-IDR keyframes are accepted as start points in TS segments, and chunkless
                // preparation lets the player get ready from playlist data without first
                // downloading media chunks.
                HlsMediaSource.Factory(dataSourceFactory)
                    .setExtractorFactory(
                        DefaultHlsExtractorFactory(
                            DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES,
                            true
                        )
                    )
                    .setAllowChunklessPreparation(true)
                    .createMediaSource(MediaItem.fromUri(videoUri))
            }
            // Plain stream URLs such as the numbered channel paths are played as progressive
            // media.
            C.TYPE_OTHER -> {
                Log.e("ContentValues", "buildMediaSource TYPE_OTHER: $videoUrl")
                ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(videoUri))
            }
            else -> {
                // The exception reaches setMediaVideoUrl's caller, because that method catches
                // only IndexOutOfBoundsException.
                throw IllegalStateException("Unsupported type: $videoUri")
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // Until the first channel loads, player is null and there is nothing to resume.
        if (player != null) {
            player?.playWhenReady = true
        }
    }

    override fun onPause() {
        super.onPause()
        if (player != null) {
            player?.playWhenReady = false
        }
    }


    /**
     * The grid is hidden and the flag reset before switching, so the new stream plays uncovered.
     */
    override fun selectCurrentChannel(url: String) {
        recyclerView.visibility= View.GONE
        isOpen=false
        setMediaVideoUrl(url)
    }

    /**
     * On key release, D-pad center only opens the grid; it is closed by picking a channel or
     * tapping the video. Passing the event to super keeps normal focus navigation working.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {

        if (event != null) {
            if (event.action == KeyEvent.ACTION_UP) {
                Log.e("TAG", "event.keyCode: "+event.keyCode )
                if (event != null) {
                    if (event.keyCode== KeyEvent.KEYCODE_DPAD_CENTER) if (!isOpen) {
                        recyclerView.visibility = View.VISIBLE
                        isOpen=true
                    }
                }

            }
        }
        return super.dispatchKeyEvent(event)
    }
}
