package com.elrelin.dialer.activities

import com.elrelin.dialer.extensions.SettingsHelper
import com.elrelin.dialer.extensions.getHelperInstance
import com.elrelin.dialer.helpers.EventBusHolder
import com.elrelin.dialer.helpers.HelperHolder
import kotlin.system.exitProcess
import language.LanguageItem

class SettingsActivity() : SimpleActivity() {
    object ResetSettingsAction : () -> Unit {
        override fun invoke() {
            EventBusHolder.post(HelperHolder.SettingsChanged())
        }
    }

    class SettingsValueListener(private val activity: SettingsActivity) : (Any) -> Unit {
        override fun invoke(it: Any) {
            // The value must be an Int; anything else throws ClassCastException before the label
            // is refreshed.
            activity.getHelperInstance().selectedOption = it as Int
            activity.binding.tvSelectedOption.setText(activity.getSelectedOptionText())
        }
    }

    class RefreshSettingsAction(private val activity: SettingsActivity) : () -> Unit {
        override fun invoke() {
            activity.callRequestOverlayPermission()
        }
    }

    class SettingsResultListener(private val activity: SettingsActivity) : (LanguageItem?) -> Unit {
        override fun invoke(item: LanguageItem?) {
            // A null item means no language was picked, so nothing changes.
            if (item != null) {
                activity.changeLanguage(item, ExitAppAction)
            }
        }

        object ExitAppAction : () -> Unit {
            override fun invoke() {
                // On Android 13 and later the process keeps running after the language change; on
                // older versions it is ended with status 0.
                if (!SettingsHelper.isAndroid13OrLater()) {
                    exitProcess(0)
                }
            }
        }
    }
}
