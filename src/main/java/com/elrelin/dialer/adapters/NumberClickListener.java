package com.elrelin.dialer.adapters;

/**
 * A listener interface for handling a selected phone number.
 */
public interface NumberClickListener {

    /**
     * Called when a phone number is selected.
     *
     * @param phoneNumber The phone number that was selected.
     */
    void onNumberSelected(@androidx.annotation.NonNull final String phoneNumber);
}
