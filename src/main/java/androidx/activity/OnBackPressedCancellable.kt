/*
 * Unregisters a back-press callback, notifying it of cancellation if it is the dispatcher's
 * current one, then detaches this handle and its enabled-change hook.
 */
package androidx.activity

class OnBackPressedCancellable(
	val dispatcher: OnBackPressedDispatcher,
	val callback: OnBackPressedCallback
) : Cancellable {
	override fun cancel() {
		dispatcher.b.remove(callback)
		if (dispatcher.c == callback) {
			callback.handleOnBackCancelled()
			dispatcher.c = null
		}
		callback.removeCancellable(this)
		callback.enabledChangedCallback?.invoke()
		callback.enabledChangedCallback = null
	}
}
