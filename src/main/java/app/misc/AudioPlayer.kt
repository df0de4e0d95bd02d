/*
 * Keeps one shared MediaPlayer that plays a looping source from a path or URL. play stops and
 * resets any current player, or creates one, prepares it asynchronously and starts it from the
 * prepared callback. release frees the player and clears the field so the next play builds a new
 * one. All three methods work on the same unsynchronized field.
 */
package app.misc

import android.media.AudioManager
import android.media.MediaPlayer

//播放音频
object AudioPlayer{
    var player:MediaPlayer?=null
    fun play(url:String?){
        try {
            // A null url skips the whole block, leaving p null for the check below.
            val p = url?.also {assetFile ->
                sd("")
                player?.takeIf {
                    it.isPlaying
                }?.stop()
                // reset puts the player back in the idle state, where setDataSource may be called
                // again.
                player?.reset()
                if (player == null){
                    player = MediaPlayer()
                }
                player?.run {
                    setDataSource(assetFile)
                    setAudioStreamType(AudioManager.STREAM_MUSIC)
                    //异步准备完成，会回调监听
                    prepareAsync()
                    // 设置是否循环播放
                    setLooping(true);
                    // Starts through the field, so nothing starts if release cleared it before
                    // preparation finished.
                    setOnPreparedListener {
                        player?.start()
                    }
                    player?.apply {
                        setOnCompletionListener {
                            AudioPlayer.release()
                        }
                    }
                }


            }
            if (p == null) {
                sd("")
                sd("")
            }
        } catch (e:Exception){
            // Any failure, such as an unreadable source, frees the player so the next play starts
            // from a fresh instance.
            sd("")
            val logPlayFail = sd("").plus(e.printStackTrace())
            release()
        }
    }

    fun release(){
        sd("")
        player?.takeIf {
            //检查释放音乐
            it.isPlaying
        }?.pause()
        player?.release()
        // A released MediaPlayer cannot be reused, so the field is cleared to make play create a
        // new one.
        player = null

    }

    fun stop() {
        // Keeps the instance; the next play resets and reuses it.
        player?.let { if (it.isPlaying) it.stop() }
    }
}
