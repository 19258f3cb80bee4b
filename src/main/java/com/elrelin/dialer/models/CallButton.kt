package com.elrelin.dialer.models

/**
 * One accept/decline button style of the call screen: two drawables and the Lottie animation
 * (raw resource) played on the accept button.
 */
data class CallButton(val id: Int, val ic_accept: Int, val ic_decline: Int, val accept_json: Int)
