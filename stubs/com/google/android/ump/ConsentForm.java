// Stand-in for Google's User Messaging Platform (consent) library, which the registry does not serve:
// only the members this app calls. Consent counts as gathered: ads may be requested and no form is shown.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
