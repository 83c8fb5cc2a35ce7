package m;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for RxHttp's plugin settings (RxHttp is not served by any registry): the response cache
 * (directory, size, mode) and the parameter keys left out of cache keys.
 */
public class e_2 {
    public static File cacheDir;
    public static long cacheMaxSize;
    public static m.f.b.b cacheMode;
    public static final Set<String> excludedKeys = new HashSet<>();

    public static void h(File dir, long maxSize, m.f.b.b mode) {
        cacheDir = dir;
        cacheMaxSize = maxSize;
        cacheMode = mode;
    }

    public static void j(String... keys) {
        excludedKeys.clear();
        excludedKeys.addAll(Arrays.asList(keys));
    }
}
