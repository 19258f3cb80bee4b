package com.elrelin.dialer

import android.app.TaskStackBuilder
import android.content.Context
import android.os.Bundle
import android.os.UserHandle
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers

/**
 * The host's part: Robolectric 4.18 records no activities that TaskStackBuilder starts on SDK 35 (it goes
 * through Instrumentation.execStartActivitiesAsUser, which has no shadow), so they are started through
 * Context.startActivities, which Robolectric records like a device starts them.
 */
@Implements(TaskStackBuilder::class)
class HostTaskStackBuilder {
    @RealObject
    private lateinit var real: TaskStackBuilder

    @Implementation
    protected fun startActivities(options: Bundle?, userHandle: UserHandle?) {
        ReflectionHelpers.getField<Context>(real, "mSourceContext").startActivities(real.intents, options)
    }
}
