package adloader

import android.content.Context
import app.filemove.AppUtils

/** True when the user bought premium (the ads-removed flag AppUtils keeps); NewFolderFilesFragment.refreshAdBanner reads it. */
fun Context.isPremiumUser(): Boolean = AppUtils.isAdBlocked(this)
