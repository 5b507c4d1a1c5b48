package app.session;

import swipe.Loader;

import errors.LoadException;
import errors.ResourceType;

import android.content.Context;

import config.Config;

import java.util.LinkedHashSet;

public final class LoaderFactory {

    /**
     * Any LoadException from the Loader constructor is wrapped as ResourceType, so callers catch
     * only one checked type.
     */
    public static Loader create(Context context, Config config, LinkedHashSet set) throws ResourceType {
        try {
            return new Loader(context, config, set);
        } catch (LoadException e) {
            throw new ResourceType(e);
        }
    }
}
