package com.pelvivel.superpower.scan.beans

/** The recognition's answer for an animal picture: the likely animals, best first. */
class AnimalBean(val result: List<Item>) {
    class Item(val name: String, val score: String, val baike_info: BaikeInfo)
}

/** What the encyclopedia says about a recognised thing (either part may be missing). */
class BaikeInfo(val image_url: String?, val description: String?)
