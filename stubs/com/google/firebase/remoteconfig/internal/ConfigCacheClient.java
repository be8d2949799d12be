// Stand-in for Firebase Remote Config's config store: holds one container as a task.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {
    /** The stored container's task, or null when nothing is stored. */
    public Task<ConfigContainer> cachedContainerTask;

    /** The stored container, or null. */
    public synchronized ConfigContainer getBlocking() {
        return cachedContainerTask != null && cachedContainerTask.isSuccessful() ? cachedContainerTask.getResult() : null;
    }

    /** Stores the container and returns its task. */
    public Task<ConfigContainer> put(ConfigContainer container, boolean write) {
        Task<ConfigContainer> task = Tasks.forResult(container);
        synchronized (this) {
            cachedContainerTask = task;
        }
        return task;
    }
}
