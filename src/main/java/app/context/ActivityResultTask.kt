package app.context

class ActivityResultTask(val result: SplashNavigateTask) : Runnable {
    override fun run() {
        // A null intent posts null instead of a Holder.
        ResultStore.get().post(result.intent?.let {
            ResultStore.Holder(result.code, it)
        })
    }
}
