package m.f.b;

/**
 * Stand-in for RxHttp's cache modes (RxHttp is not served by any registry).
 */
public enum b {
    /** Ask the network; when the request fails, answer from the cache. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
