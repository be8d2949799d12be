// Stand-in for the Play services Task (shrunk name d.c.b.c.g.h_2): a finished result, successful or failed.
package d.c.b.c.g;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class h_2<T> {
    private final T result;
    private final Exception error;

    public h_2(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    /** Whether the task succeeded. */
    public boolean l() {
        return error == null;
    }

    public T getResult() {
        return result;
    }

    /** Runs the success listener with the result through the executor, when the task succeeded. */
    public h_2<T> d(Executor executor, OnSuccessListener<? super T> listener) {
        if (l()) executor.execute(() -> listener.onSuccess(result));
        return this;
    }

    /** The task is already finished: the listener is posted to the main thread. */
    public h_2<T> addOnCompleteListener(Activity activity, c_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }
}
