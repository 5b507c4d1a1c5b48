/*
 * Finds startup components named as keys in a metadata bundle whose value equals a string
 * resource, then creates each one through its Initializer, depth first, so that every class listed
 * in dependencies() is created before the component that needs it. Results are cached per class in
 * mInitialized, so a component reached by several paths is created once per instance. A shared
 * in-progress set stops the pass on dependency cycles. getInstance hands out one shared instance
 * built lazily under a lock, and failures surface as StartupException.
 */
package app.startup;

import androidx.startup.StartupException;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import th.co.landalio.dipchippoint.R;

public final class AppInitializer{

    /**
     * Volatile so that the unlocked first check in getInstance sees a fully built instance
     * published by another thread.
     */
    public static volatile AppInitializer sInstance;
  public static final Object sLock;
  public final Context mContext;
  public final HashSet<Class<? extends Initializer<?>>> mDiscovered;
  public final HashMap<Class<?>, Object> mInitialized;

    
  static 
  {
    sLock = new Object();
  }

  public AppInitializer(Context context) {
    this.mDiscovered = new HashSet<>();
    this.mInitialized = new HashMap<>();
    this.mContext = context.getApplicationContext();
        
  }

/**
 * Double-checked locking: only the first call builds the instance, so the context passed on later
 * calls is ignored.
 */
public static AppInitializer getInstance(Context context) {
    if(sInstance == null)
        synchronized(sLock)
        {
            if(sInstance == null)
                sInstance = new AppInitializer(context);
        }
    return sInstance;
}


    public final void discoverAndInitialize(Bundle metadata)
    {
        String startup = mContext.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                Set<String> keys = metadata.keySet();
                for (String key : keys) {
                    String value = metadata.getString(key, null);
                    // Keys holding non-string values read as null and never match, so only keys
                    // mapped to the marker string are loaded as class names.
                    if (startup.equals(value)) {
                        @SuppressWarnings("unchecked") Class<? extends Initializer<?>> clazz =
                                (Class<? extends Initializer<?>>) Class.forName(key);
                        // An unknown class name ends the pass with StartupException, while a class
                        // that does not implement Initializer is skipped.
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            mDiscovered.add(clazz);
                        }
                    }
                }
                // One in-progress set is shared by the whole pass, so a cycle that runs through
                // several top-level components is still caught.
                HashSet<Class<?>> initializing = new HashSet<>();
                for (Class<? extends Initializer<?>> component : mDiscovered) {
                    doInitialize(component, initializing);
                }
            } catch (ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public final Object doInitialize(
            Class<? extends Initializer<?>> component,
            HashSet<Class<?>> initializing
    ) {
        try {
            if (androidx.tracing.Trace.isEnabled()) {
                Trace.beginSection(component.getSimpleName());
            }

            // For A needing B and B needing A, both are in progress when A is reached again, so
            // this throws, and the enclosing frame wraps the error in StartupException.
            if (initializing.contains(component)) {
                String message =
                        String.format("Cannot initialize %s. Cycle detected.", component.getName());
                throw new IllegalStateException(message);
            }
            Object result;

            if (!mInitialized.containsKey(component)) {
                initializing.add(component);
                try {
                    Class<? extends Initializer<?>> clazz = component;
                    Initializer<?> initializer = (Initializer<?>) clazz.getDeclaredConstructor().newInstance();
                    List<Class<? extends Initializer<?>>>
                            dependencies = initializer.dependencies();

                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer<?>> clazz2 : dependencies) {
                            if (!mInitialized.containsKey(clazz2)) {
                                doInitialize(clazz2, initializing);
                            }
                        }
                    }

                    // Runs only after every dependency has been created and cached, so create can
                    // rely on their results being in mInitialized.
                    result = initializer.create(mContext);

                    initializing.remove(component);
                    mInitialized.put(component, result);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            } else {
                result = mInitialized.get(component);
            }

            return result;
        } finally {
            Trace.endSection();
        }
    }
}
