package com.elrelin.dialer.extensions

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

fun Completable.observeOnIo(): Completable {
    // Subscription and delivery both use Schedulers.e(). Results do not come back on the main
    // thread.
    return subscribeOn(Schedulers.e()).observeOn(Schedulers.e())
}

fun <T> Observable<T>.observeOnIo(): Observable<T> {
    return subscribeOn(Schedulers.e()).observeOn(Schedulers.e())
}

fun <T> Single<T>.observeOnIo(): Single<T> {
    return subscribeOn(Schedulers.e()).observeOn(Schedulers.e())
}

fun Completable.observeOnMain(): Completable {
    // Work subscribes on Schedulers.e(), and results arrive on the Android main thread, where
    // subscribers may touch views.
    return subscribeOn(Schedulers.e()).observeOn(AndroidSchedulers.mainThread())
}

fun <T> Observable<T>.observeOnMain(): Observable<T> {
    return subscribeOn(Schedulers.e()).observeOn(AndroidSchedulers.mainThread())
}

fun <T> Single<T>.observeOnMain(): Single<T> {
    return subscribeOn(Schedulers.e()).observeOn(AndroidSchedulers.mainThread())
}
