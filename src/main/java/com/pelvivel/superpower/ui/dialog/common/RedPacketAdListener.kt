/*
 * Native ad listener that keeps every default behaviour of AdListenerAdapter.
 */
package com.pelvivel.superpower.ui.dialog.common

import misc.AdListenerAdapter

class RedPacketAdListener : AdListenerAdapter() {

}
