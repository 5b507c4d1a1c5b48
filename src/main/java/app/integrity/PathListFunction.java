/*
 * Supplies a list of directories through a shared no-argument function. The list is rebuilt on
 * each call from the process PATH and from the excluded-path list in RootConstants.
 */
package app.integrity;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class PathListFunction extends Lambda implements Function0 {
    public static final PathListFunction INSTANCE = new PathListFunction();

    public PathListFunction() {
        super(0);
    }

    // Every PATH entry, ending in a slash, followed by the excluded paths.
    @Override
    public final Object invoke() {
        RootConstants config = RootConstants.INSTANCE;
        String path = System.getenv("PATH");
        List excludedPaths = RootConstants.excludedPaths;
        // If PATH is unset, getenv returns null and this check throws before any splitting.
        Intrinsics.checkNotNull(path, "sysPaths");
        // Splits on every colon with no limit, so the empty middle segment in "a::b" stays and
        // becomes "/" below.
        Iterable pathParts = StringsKt.split(path, new String[]{":"}, false, 0);
        ArrayList paths = new ArrayList(CollectionsKt.collectionSizeOrDefault(pathParts, 10));
        Iterator iterator = pathParts.iterator();
        while (iterator.hasNext()) {
            String entry = (String) iterator.next();
            if (!StringsKt.endsWith(entry, "/", false)) {
                entry = entry.concat("/");
            }
            paths.add(entry);
        }
        // plus returns a new list and leaves excludedPaths unchanged. For example, PATH
        // "/bin:/sbin/" gives "/bin/" and "/sbin/", followed by the excluded entries.
        return CollectionsKt.plus(paths, excludedPaths);
    }
}
