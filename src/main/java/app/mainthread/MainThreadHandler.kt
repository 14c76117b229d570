/*
 * Builds a Handler on the main looper that is asynchronous where the platform allows it, so its
 * messages are not held back by synchronous barriers. The companion's initializer wraps one such
 * handler in a coroutine dispatcher when the class loads and then discards it.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.android.asCoroutineDispatcher

abstract class MainThreadHandler {
    companion object {
        init {
            // Built eagerly when the class loads; a failure is swallowed.
            runCatching { createMainHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()
        }

        @Volatile
        private var choreographer: Choreographer? = null

        @JvmStatic
        @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class,
        )
        /**
         * From API 28 this calls createAsync by reflection. Below that, it uses the hidden
         * three-argument constructor with async set to true.
         */
        fun createMainHandler(mainLooper: Looper): Handler {
            val handler =
                if (Build.VERSION.SDK_INT >= 28) {
                    Handler::class.java
                        .getDeclaredMethod("createAsync", Looper::class.java)
                        .invoke(null, mainLooper) as Handler
                } else {
                    try {
                        Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            android.os.Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType,
                        )
                    } catch (e: NoSuchMethodException) {
                        // When that constructor is missing, the whole function returns an ordinary
                        // synchronous Handler, but a failing newInstance still throws the declared
                        // exceptions.
                        return Handler(mainLooper)
                    }.newInstance(mainLooper, null, true)
                }
            return handler
        }

    }
}
