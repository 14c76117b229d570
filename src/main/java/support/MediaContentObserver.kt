package support

import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import com.syneza.newgalleryapp.ui.main.NewMainActivity

/** Registered on the Images and Video URIs by NewMainActivity: a change in the media store reloads the media. */
class MediaContentObserver(private val activity: NewMainActivity) : ContentObserver(Handler(Looper.getMainLooper())) {
    override fun onChange(selfChange: Boolean) {
        activity.getMainViewModel().loadData(activity, true)
    }
}
