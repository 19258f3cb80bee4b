package com.elrelin.dialer.adapters;

import com.elrelin.dialer.models.CallHistoryInfo;

import java.util.ArrayList;

/**
 * A listener interface that receives a list of call history items.
 */
public interface CallHistoryListener {

    /**
     * Called with a list of call history items.
     *
     * @param callHistoryList The list of call history items.
     */
    void onHistoryLoaded(@androidx.annotation.NonNull final ArrayList<CallHistoryInfo> callHistoryList);
}
