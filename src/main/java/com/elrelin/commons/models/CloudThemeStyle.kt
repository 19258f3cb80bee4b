/*
 * Holds one theme's settings as a flat record of mutable properties, all passed through a single
 * constructor: mostly strings, plus a few booleans and ints and one list of strings. As a data
 * class, it gets equals, hashCode, toString, copy and componentN functions built from every
 * constructor property, and it also extends ThemeStyle.
 */
package com.elrelin.commons.models

import java.util.ArrayList

/**
 * Every property is a var, so changing one after an instance is used as a map key or set element
 * changes its hashCode. copy() is shallow: the copy and its source share the same
 * listBackgroundNumber ArrayList, so adding to one shows in both. Equality compares that list by
 * content, in order.
 */
data class CloudThemeStyle(
        var name: String,
        var themeStyle: Int,
        var fontFamily: String,
        var backgroundTheme: String,
        var backgroundAvatar: String,
        var preview: String,
        var iconTab: String,
        var backgroundDialPadPlus: String,
        var folderStorage: String,
        var folderLocal: String,
        var textColorPrimary: String,
        var textColorSecondary: String,
        var textColorTertiary: String,
        var switchThumbEnabled: String,
        var switchThumbDisable: String,
        var colorTheme: String,
        var tabTextColor: String,
        var tabSelectedTextColor: String,
        var colorIconTab: String,
        var isCustomAvatar: Boolean,
        var colorAvatar: String,
        var colorTextDialPad: String,
        var colorDialPadInput: String,

        var iconColorByTheme: String,

        var backgroundDialog: String,
        var iconTitleSetting: String,
        var textColorButtonDialpadAndPlus: String,
        var iconColorButtonCall: String,
        var textColorBtnApply: String,
        var backgroundBtnApply: String,
        var colorIconCallRecent: String,
        var textColorCalling: String,
        var textColorSecondarySetting: String,
        var textColorSetting: String,
        var textColorDateRecent: String,
        var textColorHighlightSearch: String,
        var colorToolBar: String,
        var colorIconClearChar: String,
        var colorUnderLineInputNumber: String,
        var colorLineInputNumber: String,
        var textColorTitle: String,
        var divider: String,
        var colorPrimaryDark: String,
        var colorPrimary: String,
        var colorBackgroundKeyBoard: String,

        var backgroundBtnClearChar: String,
        var backgroundNumber: String,
        var backgroundPlaceholderColor: String,

        var isStatusBarLight: Boolean,
        var isChangeSizeDialPad: Boolean,
        var typeDialPad: Int,
        var fontId: Int,

        var isMultiBackgroundNumber: Boolean,
        var listBackgroundNumber: ArrayList<String>
) : ThemeStyle()
