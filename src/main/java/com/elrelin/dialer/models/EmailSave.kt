/*
 * Email entry for display, with an optional icon and avatar.
 */
package com.elrelin.dialer.models

class EmailSave(var icon: Int?, var avatar: String?, var name: String)
