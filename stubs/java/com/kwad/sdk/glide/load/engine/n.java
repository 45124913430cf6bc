// Stand-in for the ad SDK behind com.kwad (its bundled image loader): a resource in use, with its cacheability and release listener.
package com.kwad.sdk.glide.load.engine;

import com.kwad.sdk.glide.load.c_2;

public class n<Z> {
    private final s<Z> resource;
    private final boolean cacheable;
    private final boolean recyclable;
    private c_2 key;
    private a listener;

    public n(s<Z> resource, boolean cacheable, boolean recyclable) {
        this.resource = resource;
        this.cacheable = cacheable;
        this.recyclable = recyclable;
    }

    public boolean f() {
        return cacheable;
    }

    public s<Z> b() {
        return resource;
    }

    public synchronized void a(c_2 key, a listener) {
        this.key = key;
        this.listener = listener;
    }

    public interface a {
        void a(c_2 key, n<?> resource);
    }
}
