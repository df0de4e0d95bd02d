package com.pelvivel.superpower.scan.beans

/** The recognition's answer for a fruit or vegetable picture: the likely ones, best first. */
class IngredientResult(val result: List<Item>) {
    class Item(val name: String, val score: String)
}
