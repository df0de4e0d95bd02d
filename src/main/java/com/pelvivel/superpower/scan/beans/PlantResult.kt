package com.pelvivel.superpower.scan.beans

/** The recognition's answer for a plant picture: the likely plants, best first. */
class PlantResult(val result: List<Item>) {
    class Item(val name: String, val score: String, val baike_info: BaikeInfo)
}
