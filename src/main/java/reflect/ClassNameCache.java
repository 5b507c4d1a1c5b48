package reflect;

import java.util.concurrent.ConcurrentHashMap;

import PackageHelper.KClassRef;
import PackageHelper.ReflectionHelper;

/**
 * Caches the Java class name looked up for each class reference.
 */
public abstract class ClassNameCache {

    public static final ConcurrentHashMap<KClassRef, String> cache
            = new ConcurrentHashMap<>();

    /**
     * Each distinct reference is looked up once, even under concurrent calls; entries are never
     * removed.
     */
    public static String cachedName(KClassRef kClass) {
        return cache.computeIfAbsent(
                kClass,
                k -> ReflectionHelper
                .getJavaClass(k)
                .getName()
        );
    }

}
