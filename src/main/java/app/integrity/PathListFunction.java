package app.integrity;

import collections.Iterables;
import collections.RootPaths;
import config.Config;
import kotlin.jvm.functions.Function0;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import lambdas.FunctionBase;
import support.NullChecks;
import app.jose.core.ConfigEntry;

public final class PathListFunction extends FunctionBase implements Function0 {
    public static final PathListFunction INSTANCE = new PathListFunction();

    public PathListFunction() {
        super(0);
    }

    // Every PATH entry, ending in a slash, followed by the excluded paths.
    @Override
    public final Object invoke() {
        Config config = Configs.DEFAULT;
        String path = System.getenv("PATH");
        List excludedPaths = PathConfig.excludedPaths;
        // An unset PATH fails here rather than yielding an empty list.
        NullChecks.checkNotNull(path, "sysPaths");
        Iterable pathParts = ConfigEntry.split(path, new String[]{":"});
        // The capacity is only a hint; the list still grows past it if needed.
        ArrayList paths = new ArrayList(Iterables.sizeOrDefault(pathParts));
        Iterator iterator = pathParts.iterator();
        while (iterator.hasNext()) {
            String entry = (String) iterator.next();
            // Entries already ending in a slash are kept as is, so "/usr/bin" becomes "/usr/bin/"
            // and "/bin/" stays "/bin/".
            if (!ConfigEntry.endsWith(entry, "/")) {
                entry = entry.concat("/");
            }
            paths.add(entry);
        }
        return RootPaths.merge(paths, excludedPaths);
    }
}
