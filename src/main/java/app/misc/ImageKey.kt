package app.misc

import com.bumptech.glide.load.Key
import java.nio.ByteBuffer
import java.security.MessageDigest

/** A picture's cache key for Glide: the resource it is drawn from. */
class ImageKey(private val resId: Int) : Key {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ByteBuffer.allocate(4).putInt(resId).array())
    }

    override fun equals(other: Any?): Boolean = other is ImageKey && other.resId == resId

    override fun hashCode(): Int = resId
}
