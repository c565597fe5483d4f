/*
 * Callback pair: onFound passes a found host string, onStopped takes no arguments.
 */
package com.example.android.link.rainbow.features.main

interface NsListener {
    fun onFound(host: String)

    fun onStopped()
}
