// Stand-in for ExoPlayer 2.11 AudioBecomingNoisyManager: plain fields only.
package com.google.android.exoplayer2;

import android.content.BroadcastReceiver;
import android.content.Context;

public final class AudioBecomingNoisyManager {
    public Context context;
    public BroadcastReceiver receiver;
    /** Whether receiver is registered on context. */
    public boolean receiverRegistered;

    public AudioBecomingNoisyManager(Context context) {
        this.context = context;
    }
}
