package com.elrelin.dialer.helpers

import com.elrelin.commons.models.SimpleContact
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * The app's one event bus. Screens post event objects (Events.ThemeChanged, HelperHolder.*) and
 * listen by class; "refresh" (true after a call or a change that the main tabs must show) and
 * "pin this contact" travel on their own subjects. MainEvents, CallEventBus, CallStateRelay and
 * CallStateBus are other names of this object.
 */
object EventBusHolder {
    private val bus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    val refreshEvents: Subject<Boolean> = PublishSubject.create<Boolean>().toSerialized()

    val shortcutEvents: Subject<SimpleContact> = PublishSubject.create<SimpleContact>().toSerialized()

    fun post(event: Any) {
        bus.onNext(event)
    }

    /**
     * Events of the given class or of its subclasses.
     */
    fun <T : Any> listen(eventType: Class<T>): Observable<T> = bus.ofType(eventType)

    fun getSubject(): Subject<Boolean> = refreshEvents

    fun events(): Subject<Boolean> = refreshEvents
}

typealias MainEvents = EventBusHolder

typealias CallEventBus = EventBusHolder

typealias CallStateRelay = EventBusHolder

typealias CallStateBus = EventBusHolder
