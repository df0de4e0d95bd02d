package com.elrivel.ttt.at

import com.elrivel.ttt.ui.WifiNetActivity

/** The Wi-Fi signal scene screen under the name its handler starts. */
internal class WNA : WifiNetActivity()
