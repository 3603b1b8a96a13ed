// Stand-in for cn.wandersnail.commons.base.ActivityStack (wandersnail commons-android): the live activities, kept through
// Application.ActivityLifecycleCallbacks once register(app) has run.
package cn.wandersnail.commons.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityStack private constructor() {
    private val activities = ArrayList<Activity>()

    /** Finishes every live activity whose class name is not [className]. */
    fun finishAllExcept(className: String) {
        snapshot().filter { it.javaClass.name != className }.forEach { it.finish() }
    }

    /** Finishes every live activity whose class name is [className]. */
    fun finish(className: String) {
        snapshot().filter { it.javaClass.name == className }.forEach { it.finish() }
    }

    private fun snapshot(): List<Activity> = synchronized(activities) { ArrayList(activities) }

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            synchronized(activities) { activities.add(activity) }
        }

        override fun onActivityDestroyed(activity: Activity) {
            synchronized(activities) { activities.remove(activity) }
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    companion object {
        private val instance = ActivityStack()
        private var application: Application? = null

        @JvmStatic
        fun getInstance(): ActivityStack = instance

        /** Call from Application.onCreate: tracks its activities and keeps it for the commons utils (ToastUtils). */
        @JvmStatic
        fun register(app: Application) {
            if (application === app) return
            application = app
            synchronized(instance.activities) { instance.activities.clear() }
            app.registerActivityLifecycleCallbacks(instance.callbacks)
        }

        internal fun app(): Application = checkNotNull(application) { "ActivityStack.register(app) has not run" }
    }
}
