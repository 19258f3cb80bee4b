package com.elrelin.dialer.extensions

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

fun Completable.observeOnIo(): Completable {
    // Subscription and delivery both use Schedulers.io(). Results do not come back on the main
    // thread.
    return subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
}

fun <T : Any> Observable<T>.observeOnIo(): Observable<T> {
    return subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
}

fun <T : Any> Single<T>.observeOnIo(): Single<T> {
    return subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
}

fun Completable.observeOnMain(): Completable {
    // Work subscribes on Schedulers.io(), and results arrive on the Android main thread, where
    // subscribers may touch views.
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

fun <T : Any> Observable<T>.observeOnMain(): Observable<T> {
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

fun <T : Any> Single<T>.observeOnMain(): Single<T> {
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/**
 * Work subscribes on the io scheduler and results arrive on the main thread: the name the screens
 * use for observeOnMain.
 */
fun <T : Any> Single<T>.applySchedulers(): Single<T> = observeOnMain()

fun <T : Any> Observable<T>.applySchedulers(): Observable<T> = observeOnMain()
