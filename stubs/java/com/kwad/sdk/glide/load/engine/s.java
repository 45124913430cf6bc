// Stand-in for the ad SDK behind com.kwad (its bundled image loader): a loaded resource.
package com.kwad.sdk.glide.load.engine;

public interface s<Z> {
}
