package adloader

import androidx.lifecycle.MutableLiveData

/** Posts the value it gets into a lifecycle-bound callback made by [AdUtils.observe]; [kind] names the event. */
class ObserverCallback(private val target: MutableLiveData<*>, private val kind: Int) : ResultCallback {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?) {
        (target as MutableLiveData<Any?>).value = it
    }
}
