package com.syneza.newgalleryapp.ui

import kotlinx.coroutines.CoroutineScope

/**
 * The ad step of AdDialogFragment, the full-screen "loading ad" dialog: no full-screen ad is shown
 * (the ad layer reports every load as failed), so the dialog closes and the flow goes on.
 */
fun CoroutineScope.loadAd(fragment: AdDialogFragment) {
    fragment.dismissAllowingStateLoss()
}
