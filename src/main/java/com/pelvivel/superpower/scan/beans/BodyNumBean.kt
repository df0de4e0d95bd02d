package com.pelvivel.superpower.scan.beans

/** The recognition's answer for counting people: how many it found. */
class BodyNumBean(val person_num: Int)
