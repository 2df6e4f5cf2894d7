package com.danikula.videocache;

import android.content.Context;

/**
 * Stand-in for danikula's videocache (not served by the registry): the app only constructs it.
 */
public class HttpProxyCacheServer {
    private final Context context;

    /**
     * Starts no proxy, unlike videocache's server.
     */
    public HttpProxyCacheServer(Context context) {
        this.context = context.getApplicationContext();
    }
}
