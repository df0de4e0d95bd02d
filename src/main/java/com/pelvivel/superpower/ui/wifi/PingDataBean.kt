/*
 * A Parcelable holder for the list of ping delays. It is written as one long array and a
 * LinkedList is rebuilt from it, so the order of the delays is kept through the parcel.
 */
package com.pelvivel.superpower.ui.wifi

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedList

/** The ping screen's results: one round-trip time (ms) per site, in the list's order. */
class PingDataBean() : Parcelable {
    var delays: LinkedList<Long> = LinkedList()

    private constructor(parcel: Parcel) : this() {
        // A null array read back becomes an empty list instead of failing.
        val array = parcel.createLongArray() ?: LongArray(0)
        delays = LinkedList(array.toList())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLongArray(delays.toLongArray())
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PingDataBean> {
        override fun createFromParcel(parcel: Parcel): PingDataBean = PingDataBean(parcel)
        override fun newArray(size: Int): Array<PingDataBean?> = arrayOfNulls(size)
    }
}
