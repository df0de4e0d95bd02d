package com.pelvivel.superpower.scan.beans

/** The recognition's answer for a car picture: its colour and the likely models, best first. */
class CarBean(val color_result: String, val result: List<Item>) {
    class Item(val name: String, val score: String, val year: String)
}
