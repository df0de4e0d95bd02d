package com.pelvivel.superpower.scan.beans

/** The recognition's answer for a picture of text: its lines, top first. */
class WebImageResult(val words_result_num: Int, val words_result: List<Words>) {
    class Words(val words: String)
}
