// Stand-in for the maker's billing module (com.lanbenix.billing): the screens' loading flag.
package com.lanbenix.billing

import androidx.lifecycle.MutableLiveData

class LoadingLiveData<T> : MutableLiveData<T>()
