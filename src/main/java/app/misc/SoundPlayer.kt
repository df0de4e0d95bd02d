package app.misc

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import androidx.annotation.RawRes

/** Plays the dialogs' short sounds (res/raw) once each. */
class SoundPlayer(private val context: Context) {
    private val pool: SoundPool = SoundPool.Builder().setMaxStreams(2)
        .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build()

    init {
        pool.setOnLoadCompleteListener { soundPool, sampleId, status ->
            if (status == 0) soundPool.play(sampleId, 1f, 1f, 1, 0, 1f)
        }
    }

    fun play(@RawRes resId: Int) {
        pool.load(context, resId, 1)
    }

    /** Loads the sound of [resId]; like [play], it sounds once loaded. */
    fun load(@RawRes resId: Int) = play(resId)

    /** Pauses what plays (the sound of [resId] among it). */
    fun pause(@RawRes resId: Int) = pool.autoPause()

    fun release() = pool.release()
}
