/*
 * Wraps the UMP consent information object in one shared instance that gates ad requests on user
 * consent. requestConsent builds debug settings and request parameters, asks UMP to refresh
 * consent info, and then lets UMP load and show the consent form only when one is required.
 * Success, info-update failure and form dismissal all pass through ConsentFormListener into
 * handleFormResult. That step logs any form error, calls onAdsAllowed when ads may now be
 * requested, and always finishes with onConsentFlowDone. The other public methods read consent
 * status or show the privacy options form on demand.
 */
package com.elrelin.dialer.helpers;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * ConsentManager 是一个负责管理用户同意流程并控制对广告请求的单例类。
 * <p>
 * 使用 Google 的 User Messaging Platform (UMP SDK) 来收集用户同意。
 * <p>
 * 类的核心功能包括:
 * <ul>
 *   <li>检查是否需要用户同意或已获得该同意</li>
 *   <li>加载和呈现用户同意表单</li>
 *   <li>管理隐私选项表单</li>
 * </ul>
 * 该类遵循单例设计模式。
 */
public final class ConsentManager {

    private static final String TAG = "GMAConsentManager";
    /**
     * Created by the first getInstance call and shared after that; the context passed on any later
     * call is ignored.
     */
    private static ConsentManager instance;
    private final ConsentInformation consentInformation;

    private ConsentManager(Context context) {
        // UMP's consent information object for this context; every status query below reads from
        // it.
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }

    public boolean canShowAds() {
        // True when ads may be requested, or when UMP has no consent form to offer, since the
        // second clause reduces to !isConsentFormAvailable(). For example, canRequestAds false
        // with no form available gives true, while canRequestAds false with a form available gives
        // false.
        return canRequestAds() || (!canRequestAds() && !isConsentFormAvailable());
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    /**
     * Starts the whole flow; the listener gets its callbacks from handleFormResult once the info
     * update, the form display or an error ends it.
     */
    public void requestConsent(Activity activity, String tcfDebugDeviceId, @NonNull ConsentResultListener consentResultListener) {
        requestConsentInfo(activity, tcfDebugDeviceId, (formError) -> {
            handleFormResult(consentResultListener, formError);
        });

    }

    public boolean isConsentFormAvailable() {
        return consentInformation.isConsentFormAvailable();
    }

    public boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener);
    }

    /**
     * 请求用户同意所需的信息。
     */
    private void requestConsentInfo(Activity activity, String tcfDebugDeviceId, ConsentFormListener consentFormListener) {
        // 设置调试设置以确保同意表单在具有欧洲经济区（欧洲经济区）地理区域的测试设备上强制显示。
        final ConsentDebugSettings debugSettings = (tcfDebugDeviceId != null && !tcfDebugDeviceId.isEmpty()) ? new ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId(tcfDebugDeviceId)
                .build() : new ConsentDebugSettings.Builder(activity).build();
        // 设置同意请求参数。
        final ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setConsentDebugSettings(debugSettings)
                .build();

        // 请求关于同意的信息。
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                () -> showConsentFormIfRequired(activity, consentFormListener),
                consentFormListener::onFormDismissed
        );
    }

    /**
     * 如果需要用户的同意，请展示同意表单。
     */
    private static void showConsentFormIfRequired(final Activity activity, ConsentFormListener consentFormListener) {
        // UMP shows the form only when the consent status requires it; either way the dismissal
        // callback fires, with a null error on success.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                activity,
                consentFormListener::onFormDismissed
        );
    }

    /**
     * 处理表单事件。
     */
    private void handleFormResult(ConsentResultListener consentResultListener, final FormError formError) {
        // Errors are only logged, and the flow still reports its outcome below.
        if (formError != null) {
            Log.w(TAG, String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
        }

        // Checked after the update or form has finished, so onAdsAllowed fires only when consent
        // now permits ad requests.
        if (canRequestAds()) {
            consentResultListener.onAdsAllowed();
        }

        // Runs on every path, success or error, and comes after onAdsAllowed whenever that fires.
        consentResultListener.onConsentFlowDone();
    }

    /**
     * Callbacks for requestConsent: onAdsAllowed may or may not fire, while onConsentFlowDone
     * always does and comes last.
     */
    public interface ConsentResultListener {
        void onConsentFlowDone();

        void onAdsAllowed();
    }

    /**
     * The single route for both form dismissal and info-update failure, which UMP reports through
     * a FormError.
     */
    public interface ConsentFormListener {
        void onFormDismissed(FormError formError);
    }

}
