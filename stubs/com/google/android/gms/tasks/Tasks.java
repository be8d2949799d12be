// Stand-in for the Play services Tasks helper: forResult(x) is a finished, successful task of x.
package com.google.android.gms.tasks;

public class Tasks {
    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }
}
