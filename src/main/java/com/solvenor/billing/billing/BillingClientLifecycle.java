/*
 * Wraps the Play Billing client as a process-wide singleton that follows an Android lifecycle
 * owner. ON_CREATE builds the client and connects, and ON_DESTROY disposes Rx subscriptions and
 * ends the connection. After setup reports OK, owned in-app and subscription purchases are
 * queried, sorted by state, acknowledged where needed, and published through LiveData, one-shot
 * events and BillingCache. Purchases returned by the billing flow go through the same acknowledge
 * path with pending=true, which adds to the cached purchases instead of replacing them. Product
 * details are fetched as Rx Singles or Completables and stored both in the cache and in a map
 * keyed by SKU.
 */
package com.solvenor.billing.billing;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import billing.common.util.BillingCache;
import billing.common.util.SingleLiveEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmStatic;

/**
 * Acts as the lifecycle observer, the purchase listener and the connection listener at once, so
 * billing callbacks land on this instance. billingClient and compositeDisposable are only set in
 * create(), so the owner must register this as an observer before other calls.
 */
public final class BillingClientLifecycle implements LifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {
  private final static String TAG = "BillingLifecycle";

  /**
   * Set true when the first setup callback arrives, whether or not setup succeeded.
   */
  private boolean billingSetupFinish;
  /**
   * Holds -1 until onBillingSetupFinished stores the real response code.
   */
  private int billingSetupCode = -1;
  /**
   * Created in create(). loadSkuDetails adds its inner subscription here so that destroy() can
   * cancel it.
   */
  private CompositeDisposable compositeDisposable;

  @NotNull
  private final Application app;
  /**
   * Starts true. It becomes false when setup returns a non-OK code and true again once the
   * purchase query after an OK setup ends.
   */
  private boolean billingSupport = true;

  public BillingClientLifecycle(@NotNull Application app) {
    this.app = app;
  }

  /**
   * Stays null until initBillingClient runs from create().
   */
  @Nullable
  private BillingClient billingClient;

  @NotNull
  private SingleLiveEvent<List<Purchase>> validPurchaseUpdateEvent = new SingleLiveEvent<>();

  @NotNull
  private final SingleLiveEvent<PurchaseUpdateEvent> onPurchaseUpdateEvent = new SingleLiveEvent<>();

  @NotNull
  private final MutableLiveData<List<Purchase>> validPurchases = new MutableLiveData<>();

  /**
   * Mirrors the cache's pending list after every processPurchases call.
   */
  @NotNull
  private final MutableLiveData<List<Purchase>> pendingPurchase = new MutableLiveData<>();

  @NotNull
  private final SingleLiveEvent<BillingResult> onBillingSetupFinished = new SingleLiveEvent<>();

  @NotNull
  private final SingleLiveEvent<Void> onBillingServiceDisconnect = new SingleLiveEvent<>();

  @NotNull
  private final SingleLiveEvent<Void> onBillingServiceConnected = new SingleLiveEvent<>();

  /**
   * Maps each SKU to its details. loadSkuDetails replaces the whole map each time.
   */
  @NotNull
  private final MutableLiveData<Map<String, SkuDetails>> skusWithSkuDetails = new MutableLiveData<>();


  /**
   * enablePendingPurchases lets PENDING purchases reach onPurchasesUpdated. The client must be
   * assigned before startConnection, because startConnection reads the field.
   */
  private void initBillingClient() {
    billingClient = BillingClient.newBuilder(app).enablePendingPurchases().setListener(this).build();
    startConnection();
  }

  private Completable processPurchases(
          List<? extends Purchase> purchasesList,
          boolean pending
  ) {
    // A full refresh (pending false) returns every owned purchase, so stale pending and
    // unspecified entries are cleared first. Incremental updates keep them and append to them.
    if (!pending) {
      BillingCache.Companion.getInstance().clearPendingPurchase();
      BillingCache.Companion.getInstance().clearUnspecifiedPurchase();
    }

    List<Purchase> nonConsumablePurchase = new ArrayList<>();
    List<Purchase> subscribedPurchaseList = new ArrayList<>();

    // The sorting runs as soon as this method is called, not on subscribe. For example, a
    // PURCHASED, a PENDING and an UNSPECIFIED purchase go to acknowledgment, the pending cache and
    // the unspecified cache, in that order.
    for (Purchase purchase : purchasesList) {
      switch (purchase.getPurchaseState()) {
        case Purchase.PurchaseState.PURCHASED:
          nonConsumablePurchase.add(purchase);
          break;
        case Purchase.PurchaseState.PENDING:
          subscribedPurchaseList.add(purchase);
            BillingCache.Companion.getInstance().addPendingPurchase(purchase);
          break;
        default:
            BillingCache.Companion.getInstance().addUnspecifiedPurchase(purchase);
            break;
      }
    }

    // setValue must run on the main thread. queryPurchases switches to it before calling this
    // method.
    pendingPurchase.setValue(BillingCache.Companion.getInstance().getPendingPurchase());

    // Only PURCHASED items are acknowledged and can become valid purchases.
    return acknowledgePurchases(nonConsumablePurchase, pending);
  }

  /**
   * Compares the lists without regard to order by sorting both copies by purchase token and then
   * using list equality. For example, [A,B] and [B,A] are equal. Two nulls count as equal, and one
   * null against a list counts as different.
   */
  private boolean purchasesEqual(List<? extends Purchase> old, List<? extends Purchase> now) {
    if (old == null && now == null) return true;
    if (old == null) return false;
    if (now == null) return false;

    return Objects.equals(
            CollectionsKt.sortedWith(old, new Comparator<Purchase>() {
              @Override
              public int compare(Purchase o1, Purchase o2) {
                return o1.getPurchaseToken().compareTo(o2.getPurchaseToken());
              }
            }),
            CollectionsKt.sortedWith(now, new Comparator<Purchase>() {
              @Override
              public int compare(Purchase o1, Purchase o2) {
                return o1.getPurchaseToken().compareTo(o2.getPurchaseToken());
              }
            })
    );
  }

  @Nullable
  public static BillingClientLifecycle getInstance() {
    return instance;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public final void destroy() {
    // Dereferences compositeDisposable and billingClient, so create() must have run first. The
    // connection is ended only if it is currently ready.
    compositeDisposable.dispose();
    if (billingClient.isReady()) {
      billingClient.endConnection();
    }
  }

  @Override
  public void onPurchasesUpdated(
      @NotNull BillingResult billingResult,
      @Nullable List<Purchase> purchases
  ) {
    // A non-OK result, such as a cancelled flow, skips processing and emits the event at once with
    // the list it was given.
    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
      if (purchases == null) {
        onPurchaseUpdateEvent.setValue(new PurchaseUpdateEvent(billingResult, purchases));
      } else {
        // Treated as incremental (pending=true), so the new purchases are added to the cache
        // rather than replacing it. The event is emitted whether acknowledgment completes or
        // errors.
        Completable processPurchases = processPurchases(purchases, true);
        processPurchases.subscribe(new CompletableObserver() {
          @Override
          public void onSubscribe(@Nullable Disposable d) {
          }

          @Override
          public void onComplete() {
            onPurchaseUpdateEvent.setValue(new PurchaseUpdateEvent(billingResult, purchases));
          }

          @Override
          public void onError(@Nullable Throwable e) {
            onPurchaseUpdateEvent.setValue(new PurchaseUpdateEvent(billingResult, purchases));
          }
        });
      }
    } else {
      onPurchaseUpdateEvent.setValue(new PurchaseUpdateEvent(billingResult, purchases));
    }
  }


  @NotNull
  public final Completable queryPurchases() {
    // Billing 5+ has no synchronous queryPurchases: both types are queried asynchronously, then processed together.
    BillingClient client = billingClient;
    // Each Single calls onSuccess exactly once. A missing client or a null list becomes an empty
    // list, and the result code is not checked, so the zip below always receives two lists.
    Single<List<Purchase>> inApp = Single.create(emitter -> {
      if (client == null) emitter.onSuccess(new ArrayList<>());
      else client.queryPurchasesAsync(BillingClient.SkuType.INAPP, (result, list) -> emitter.onSuccess(list != null ? list : new ArrayList<>()));
    });
    BillingClient subsClient = billingClient;
    Single<List<Purchase>> subs = Single.create(emitter -> {
      if (subsClient == null) emitter.onSuccess(new ArrayList<>());
      else subsClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (result, list) -> emitter.onSuccess(list != null ? list : new ArrayList<>()));
    });

    // zip waits for both queries and puts in-app purchases before subscriptions. The result moves
    // to the main thread because processPurchases writes LiveData, and pending=false makes this a
    // full replacement.
    return inApp.zipWith(subs, (purchases1, purchasesSubs) -> {
      List<Purchase> all = new ArrayList<>(purchases1);
      all.addAll(purchasesSubs);
      return all;
    }).observeOn(AndroidSchedulers.mainThread()).flatMapCompletable(all -> processPurchases(all, false));
  }

  @NotNull
  public final Completable consumeValidPurchases() {
    // Reads validPurchases when subscribed and sends one consume request per purchase token,
    // ignoring each callback. It completes right after the requests are issued, not when
    // consumption finishes. A null list or a null client means nothing is sent.
    return Completable.create(emitter -> {
      List<Purchase> purchases = validPurchases.getValue();
      if (purchases != null) {
        for (Purchase purchase : purchases) {
          ConsumeParams consumeParams =
              ConsumeParams.newBuilder()
                  .setPurchaseToken(purchase.getPurchaseToken())
                  .build();
          BillingClient client = billingClient;
          if (client == null) {
            continue;
          }
          client.consumeAsync(consumeParams,
              (billingResult, purchaseToken) -> {
              });
        }
      }

      emitter.onComplete();
    });
  }

  @NotNull
  public final BillingResult launchBillingFlow2(@NotNull Activity activity, @NotNull BillingFlowParams params) {
    assert billingClient != null;
    if (!billingClient.isReady()) {
      Log.e(TAG, "launchBillingFlow: BillingClient is not ready");
    }
    assert billingClient != null;
    BillingResult billingResult = billingClient.launchBillingFlow(activity, params);
    return billingResult;
  }

  @NotNull
  public final Single<SkuDetails> querySingleSkuDetail(@NotNull String sku, @NotNull String skuType) {
    BillingClientLifecycle billingClientLifecycle = this;
    // Nothing is queried until the Single is subscribed, and each subscription sends a new
    // request.
    Single<SkuDetails> skuDetailsSingle = Single.create(emitter -> {
      querySingleSkuDetails(skuType, sku, billingClientLifecycle, emitter);
    });

    return skuDetailsSingle;
  }

  public final boolean isBillingSetupFinish() {
    return billingSetupFinish;
  }

  @NotNull
  public final Single<List<SkuDetails>> querySkuDetailsList(@NotNull List<String> skus, @NotNull String skuType) {
    BillingClientLifecycle billingClientLifecycle = this;
    // Deferred the same way as querySingleSkuDetail. Each subscription sends a new query for the
    // whole list.
    Single<List<SkuDetails>> rSkuDetails = Single.create(emitter -> querySkuDetailsForSkus(skuType, skus, billingClientLifecycle, emitter));
    return rSkuDetails;
  }


  public final int getBillingSetupCode() {
    return this.billingSetupCode;
  }

  @Override
  public void onBillingSetupFinished(@NotNull BillingResult bResult) {
    int responseCode = bResult.getResponseCode();
    String debugMessage = bResult.getDebugMessage();
    String message = "onBillingSetupFinished: " + responseCode + " " + debugMessage;
    this.billingSetupCode = responseCode;
    if (responseCode == BillingClient.BillingResponseCode.OK) {
      // After an OK setup, owned purchases are loaded. Both completion and error then signal
      // connected, so listeners are not blocked by an acknowledgment failure.
      Completable queryPurchase = this.queryPurchases();
      queryPurchase.subscribe(new CompletableObserver() {
        @Override
        public void onSubscribe(@Nullable Disposable d) {
        }

        @Override
        public void onComplete() {
          onBillingServiceConnected.call();
          billingSupport = true;
        }

        @Override
        public void onError(@Nullable Throwable e) {
          onBillingServiceConnected.call();
          billingSupport = true;
        }
      });

    } else {
      billingSupport = false;
    }

    billingSetupFinish = true;
    this.onBillingSetupFinished.postValue(bResult);
  }

  @Override
  public void onBillingServiceDisconnected() {
    // Observers hear about the disconnect before a reconnect is attempted. startConnection does
    // nothing if the client already reports ready.
    this.onBillingServiceDisconnect.call();
    startConnection();
  }


  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  public final void create() {
    // The disposable container must exist before anything can add to it, so it is created before
    // the client.
    this.compositeDisposable = new CompositeDisposable();
    initBillingClient();
  }

  /**
   * On OK with a non-null list, the list is emitted first and then cached. A non-OK result errors
   * with the response code and debug message joined by ": ".
   */
  private static final void querySkuDetailsForSkus(String skuType, List skus, BillingClientLifecycle this$0, SingleEmitter emitter) {
    SkuDetailsParams params = SkuDetailsParams.newBuilder()
            .setType(skuType)
            .setSkusList(skus)
            .build();

    assert this$0.billingClient != null;
    this$0.billingClient.querySkuDetailsAsync(
            params,
            (final BillingResult billingResult, final List<SkuDetails> list) -> {
              if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (list == null) {
                  emitter.onError(new Throwable("null sku detail"));
                } else {
                  emitter.onSuccess(list);
                  //Record the skuDetailsList to cache
                  BillingCache.Companion.getInstance().addSkuDetails(list);
                }
              } else {
                emitter.onError(new Throwable(billingResult.getResponseCode() + ": " + billingResult.getDebugMessage()));
              }
            }
    );
  }

  /**
   * Only the first returned detail is emitted and cached. An OK response with an empty or null
   * list still errors, with the OK code in the message.
   */
  private static final void querySingleSkuDetails(
          String skuType,
          String sku,
          BillingClientLifecycle this$0,
          SingleEmitter emitter
  ) {
    SkuDetailsParams params = SkuDetailsParams.newBuilder()
            .setType(skuType)
            .setSkusList(CollectionsKt.listOf(sku))
            .build();

    assert this$0.billingClient != null;
    this$0.billingClient.querySkuDetailsAsync(params, (billingResult, list) -> {
      if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
        if (list != null && !list.isEmpty()) {
          emitter.onSuccess(list.get(0));
          // Record the SkuDetail
          BillingCache instance = BillingCache.Companion.getInstance();
          Object obj = list.get(0);
          instance.addSkuDetail((SkuDetails)obj);
        } else {
          emitter.onError(new Throwable(
                  billingResult.getResponseCode() + ": " + billingResult.getDebugMessage()));
        }
      } else {
        emitter.onError(new Throwable(
                billingResult.getResponseCode() + ": " + billingResult.getDebugMessage()));
      }
    });
  }

  /**
   * Builds one Single per purchase. Each is retried twice, so it runs up to three times, and its
   * error is swallowed so a failure only drops that purchase. concat runs the Singles one after
   * another, so successful purchases keep their input order. For example, if the second of three
   * always fails, the result holds the first and the third.
   */
  private final Completable acknowledgePurchases(
          List<? extends Purchase> purchasesList,
          boolean pending
  ) {

    List<Purchase> acknowledgePurchase = new ArrayList<>();
    List<Single<Purchase>> singleList = new ArrayList<>();

    for (Purchase purchase : purchasesList) {
      singleList.add(acknowledgePurchase2(purchase));
    }

    Collection<Observable<Purchase>> observableList = new ArrayList<>(singleList.size());
    for (Single<Purchase> singleItem : singleList) {
      observableList.add(singleItem.toObservable().retry(2L).onErrorResumeWith(Observable.empty()));

    }
    Completable completable = Observable.concat(observableList)
            .doOnNext(purchase -> {
              acknowledgePurchase.add(purchase);
            })
            .doOnError(
                    e -> {
                      String message = "onError: " + e.getMessage();
                    }
            )
            .doOnComplete(() -> {
              // A full refresh replaces the cached purchases. LiveData and the event update only
              // when the set of tokens changed.
              if (!pending) {
                // Record the Cache
                BillingCache.Companion.getInstance().setPurchases(acknowledgePurchase);
                if (!purchasesEqual(validPurchases.getValue(), acknowledgePurchase)) {
                  validPurchases.setValue(acknowledgePurchase);
                  validPurchaseUpdateEvent.setValue(acknowledgePurchase);
                }
              } else {
                // For an incremental update, the new batch is added to the cache. validPurchases
                // is compared with this batch alone but set to the whole cached list. For example,
                // with valid [A] and a new batch [B], the two differ, so the cache's merged list
                // is published.
                BillingCache.Companion instance = BillingCache.Companion;
                instance.getInstance().addPurchase(acknowledgePurchase);
                if (!purchasesEqual(validPurchases.getValue(), acknowledgePurchase)) {
                  validPurchases.setValue(instance.getInstance().getPurchase());
                  validPurchaseUpdateEvent.setValue(instance.getInstance().getPurchase());
                }
              }
            }).ignoreElements();
    return completable;

  }

  /**
   * Single.create re-runs this block on every retry, so each retry sends a fresh acknowledge
   * request. An already acknowledged purchase succeeds without any call.
   */
  private final Single<Purchase> acknowledgePurchase2(Purchase purchase) {
    BillingClientLifecycle billingClientLifecycle = this;
    Single<Purchase> rPurchase = Single.create((SingleEmitter<Purchase> emitter) -> {
      if (purchase.isAcknowledged()) {
        emitter.onSuccess(purchase);
      } else {
        AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();

        assert billingClientLifecycle.billingClient != null;
        billingClientLifecycle.billingClient.acknowledgePurchase(acknowledgeParams, (billingResult) -> {
          if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            assert emitter != null;
            emitter.onSuccess(purchase);
          } else {
            assert emitter != null;
            emitter.onError(new Throwable(
                    billingResult.getResponseCode() + ": " + billingResult.getDebugMessage()));
          }
        });
      }
    });

    return rPurchase;
  }

  @NotNull
  public final Completable loadSkuDetails(@NotNull List<String> oneTimeProducts, @NotNull List<String> subscriptionProducts) {
    BillingClientLifecycle that = this;

    Completable complete = Completable.create(completableEmitter -> {
      List<SkuDetails> skuDetailsList = new ArrayList<>();

      // mergeDelayError lets both sources run in parallel and emit in whatever order they finish.
      Observable.mergeDelayError(
                      that.queryInAppSkuDetails(oneTimeProducts).toObservable().onErrorResumeWith(Observable.empty()),
                      that.querySubsSkuDetails(subscriptionProducts).toObservable().onErrorResumeWith(Observable.empty()))
              .doOnSubscribe(disposable -> that.compositeDisposable.add(disposable))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread(), true)
              .subscribe(new Observer<List<? extends SkuDetails>>() {

        @Override
        public void onSubscribe(@Nullable Disposable d) {
        }

        @Override
        public void onNext(@NotNull List<? extends SkuDetails> skuDetails) {
          skuDetailsList.addAll(skuDetails);
        }

        @Override
        public void onError(@NotNull Throwable e) {
          // onError mirrors onComplete, so the Completable still completes with whatever details
          // arrived. When a SKU repeats, the later entry overwrites the earlier one in the map.
          Map<String, SkuDetails> newSkusDetailList = new HashMap<>();
          Iterator<SkuDetails> iterator = skuDetailsList.iterator();

          while (iterator.hasNext()) {
            SkuDetails skuDetail = iterator.next();
            String sku = skuDetail.getSku();
            newSkusDetailList.put(sku, skuDetail);
          }

          that.getSkusWithSkuDetails().postValue(newSkusDetailList);
          // Record the skuDetailsList to cache
          BillingCache.Companion instance = BillingCache.Companion;
          instance.getInstance().addSkuDetails(skuDetailsList);
          completableEmitter.onComplete();
        }

        @Override
        public void onComplete() {
          // Keys the accumulated details by SKU. A SKU that appears twice keeps the last one seen.
          Map<String, SkuDetails> newSkusDetailList = new HashMap<>();
          Iterator<SkuDetails> iterator = skuDetailsList.iterator();

          while (iterator.hasNext()) {
            SkuDetails skuDetail = iterator.next();
            String sku = skuDetail.getSku();
            newSkusDetailList.put(sku, skuDetail);
          }

          // postValue delivers asynchronously, so observers may see the map after the Completable
          // has already completed.
          that.getSkusWithSkuDetails().postValue(newSkusDetailList);

          // Record the skuDetailsList to cache
          BillingCache.Companion instance = BillingCache.Companion;
          instance.getInstance().addSkuDetails(skuDetailsList);
          completableEmitter.onComplete();
        }
      });
    });

    return complete;
  }

  /**
   * Shared helper for the in-app and subscription detail queries. It requires a built client.
   */
  private final void querySkuDetailsAsync2(
          final List<String> skus,
          final String skuType,
          final SkuDetailsResponseListener listener
  ) {
    SkuDetailsParams params = SkuDetailsParams.newBuilder()
        .setType(skuType)
        .setSkusList(skus)
        .build();
    BillingClient client = billingClient;
    assert client != null;
    client.querySkuDetailsAsync(params, listener);
  }

  @NotNull
  public final SingleLiveEvent<Void> getOnBillingServiceConnected() {
    return this.onBillingServiceConnected;
  }

  @NotNull
  public final SingleLiveEvent<Void> getOnBillingServiceDisconnect() {
    return this.onBillingServiceDisconnect;
  }

  @NotNull
  public final SingleLiveEvent<BillingResult> getOnBillingSetupFinished() {
    return this.onBillingSetupFinished;
  }

  @NotNull
  public final SingleLiveEvent<PurchaseUpdateEvent> getOnPurchaseUpdateEvent() {
    return this.onPurchaseUpdateEvent;
  }

  @NotNull
  public final MutableLiveData<List<Purchase>> getPendingPurchase() {
    return this.pendingPurchase;
  }

  @NotNull
  public final MutableLiveData<Map<String, SkuDetails>> getSkusWithSkuDetails() {
    return this.skusWithSkuDetails;
  }

  @NotNull
  public final SingleLiveEvent<List<Purchase>> getValidPurchaseUpdateEvent() {
    return this.validPurchaseUpdateEvent;
  }

  @NotNull
  public final MutableLiveData<List<Purchase>> getValidPurchases() {
    return this.validPurchases;
  }

  @NotNull
  private final Single<List<SkuDetails>> queryInAppSkuDetails(List<String> ids) {
    // Emits only on an OK response. A null list becomes an empty one, so loadSkuDetails always
    // receives a list from a successful query.
    return Single.create(emitter -> {
      SkuDetailsResponseListener listener = (billingResult, list) -> {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
          if (list == null) {
            assert emitter != null;
            emitter.onSuccess(new ArrayList<>());
          } else {
            assert emitter != null;
            emitter.onSuccess(list);
          }
        }
      };
      querySkuDetailsAsync2(ids, BillingClient.SkuType.INAPP, listener);
    });
  }

  @NotNull
  private final Single<List<SkuDetails>> querySubsSkuDetails(
      List<String> ids
  ){
    // Same as queryInAppSkuDetails but for the subscription SKU type.
    return Single.create(emitter-> {
      SkuDetailsResponseListener listener = (billingResult, list) -> {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
          if (list == null) {
            assert emitter != null;
            emitter.onSuccess(new ArrayList<>());
          } else {
            assert emitter != null;
            emitter.onSuccess(list);
          }
        }
      };
      querySkuDetailsAsync2(ids, BillingClient.SkuType.SUBS, listener);

    });
  }

  @JvmStatic
  @NotNull
  public static final BillingClientLifecycle obtainInstance(@NotNull Application app) {
    return Companion.getInstance(app);
  }

  public static final class Companion {
    private Companion() {
    }

    @JvmStatic
    @NotNull
    public final BillingClientLifecycle getInstance(@NotNull Application app) {
      if (BillingClientLifecycle.getInstance() == null) {
        synchronized (BillingClientLifecycle.class) {
          if (BillingClientLifecycle.getInstance() == null) {
            BillingClientLifecycle.setInstance(new BillingClientLifecycle(app));
          }
        }
      }

      BillingClientLifecycle lifecycle = BillingClientLifecycle.getInstance();
      assert lifecycle != null;
      return lifecycle;
    }
  }


  /**
   * Lets callers reset the flag that onBillingSetupFinished sets.
   */
  public final void setBillingSetupFinish(boolean billingSetupFinish) {
    this.billingSetupFinish = billingSetupFinish;
  }



  public final boolean isBillingSupport() {
    return this.billingSupport;
  }

  /**
   * Returns false when there is no client, when the service is disconnected (which also starts a
   * reconnect), or on any other non-OK code, which is logged. It returns true only for OK.
   */
  public final boolean isSubscriptionSupported() {
    BillingClient client = billingClient;
    BillingResult billingResult;
    if (client != null) {
      billingResult = client.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
    } else {
      billingResult = null;
    }

    Integer responseCode = billingResult != null ? billingResult.getResponseCode() : null;
    boolean supported = false;
    if (responseCode != null && responseCode == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
      this.startConnection();
    } else if (responseCode != null && responseCode == BillingClient.BillingResponseCode.OK) {
      supported = true;
    } else {
      Log.w(TAG, "isSubscriptionSupported() error: " + (billingResult != null ? billingResult.getDebugMessage() : null));
    }

    return supported;
  }

  /**
   * Returns true if a connection attempt was started and false if the client was already ready.
   * Results arrive through onBillingSetupFinished.
   */
  public final boolean startConnection() {
    assert this.billingClient != null;
    BillingClient client = this.billingClient;
    assert client != null;
    if (!client.isReady()) {
      client = billingClient;
      assert client != null;
      client.startConnection(this);
      return true;
    } else {
      return false;
    }
  }

  public static void setInstance(BillingClientLifecycle instance) {
    BillingClientLifecycle.instance = instance;
  }

  /**
   * Observers attached to the previous event object stop receiving updates after a replacement.
   */
  public void setValidPurchaseUpdateEvent(@NotNull SingleLiveEvent<List<Purchase>> validPurchaseUpdateEvent){
    this.validPurchaseUpdateEvent = validPurchaseUpdateEvent;
  }

  @NotNull
  public static final Companion Companion = new Companion();

  @Nullable
  private static volatile BillingClientLifecycle instance;

  @NotNull
  public final Application getApp() {
    return this.app;
  }
}
