package reflect;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.reflect.KClass;
import kotlin.jvm.JvmClassMappingKt;

/**
 * Caches the Java class name looked up for each class reference.
 */
public abstract class ClassNameCache {

    public static final ConcurrentHashMap<KClass, String> cache
            = new ConcurrentHashMap<>();

    /**
     * Each distinct reference is looked up once, even under concurrent calls; entries are never
     * removed.
     */
    public static String cachedName(KClass kClass) {
        return cache.computeIfAbsent(
                kClass,
                k -> JvmClassMappingKt
                .getJavaClass(k)
                .getName()
        );
    }

}
