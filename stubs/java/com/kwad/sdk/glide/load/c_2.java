// Stand-in for the ad SDK behind com.kwad (its bundled image loader): a cache key.
package com.kwad.sdk.glide.load;

public interface c_2 {
}
