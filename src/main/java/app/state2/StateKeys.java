/*
 * Defines shared state keys and a helper that saves a value through a key. Each key comes from
 * KeyBuilder.create, given a scene-side key and a page-side key. saveValue runs the given key's
 * saveFunction within a scope and returns Boolean false when there is nothing to return.
 */
package app.state2;

import keys.StateKey;
import keys.StateScope;

import app.ui.scene.SceneKeys;

import pages.PageKeys;

import lpt5.n1_2;

import builders.KeyBuilder;

public abstract class StateKeys {
   public static final StateKey countKey = KeyBuilder.create(SceneKeys.count, PageKeys.count);
   public static final StateKey filterKey = KeyBuilder.create(SceneKeys.filter, PageKeys.filter);
   public static final StateKey groupKey = KeyBuilder.create(SceneKeys.group, PageKeys.group);
   public static final StateKey labelKey = KeyBuilder.create(LocalSceneKeys.label, LocalPageKeys.label);
   public static final StateKey limitKey = KeyBuilder.create(LocalSceneKeys.limit, LocalPageKeys.limit);
   public static final StateKey modeKey = KeyBuilder.create(LocalSceneKeys.mode, LocalPageKeys.mode);
   public static final StateKey nameKey = KeyBuilder.create(LocalSceneKeys.name, LocalPageKeys.name);
   public static final StateKey offsetKey = KeyBuilder.create(LocalSceneKeys.offset, LocalPageKeys.offset);
   public static final StateKey pageIndexKey = KeyBuilder.create(LocalSceneKeys.pageIndex, LocalPageKeys.pageIndex);
   public static final StateKey pageSizeKey = KeyBuilder.create(LocalSceneKeys.pageSize, LocalPageKeys.pageSize);
   /**
    * This key, tagKey and indexKey pair a SceneKeys entry with a LocalPageKeys entry, while the
    * other keys take both parts from one family.
    */
   public static final StateKey queryKey = KeyBuilder.create(SceneKeys.query, LocalPageKeys.query);
   public static final StateKey searchKey = KeyBuilder.create(SceneKeys.search, PageKeys.search);
   public static final StateKey sortOrderKey = KeyBuilder.create(LocalSceneKeys.sortOrder, LocalPageKeys.sortOrder);
   public static final StateKey stateKey = KeyBuilder.create(LocalSceneKeys.state, LocalPageKeys.state);
   public static final StateKey tagKey = KeyBuilder.create(SceneKeys.tag, LocalPageKeys.tag);
   public static final StateKey typeKey = KeyBuilder.create(LocalSceneKeys.type, LocalPageKeys.type);
   public static final StateKey viewKey = KeyBuilder.create(LocalSceneKeys.view, LocalPageKeys.view);
   public static final StateKey indexKey = KeyBuilder.create(SceneKeys.index, LocalPageKeys.index);
   public static final StateKey valueKey = KeyBuilder.create(LocalSceneKeys.value, LocalPageKeys.value);

   // Falls back to false when the value is null or the saver produces nothing.
   public static final Object saveValue(Object value, StateKey saver, StateScope scope) {
      n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(saver, "saver");
      n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(scope, "scope");
      Object saved;
      if (value != null) {
         // The scope goes first and the value second. A null value skips this call and goes
         // straight to the fallback.
         saved = saver.saveFunction.invoke(scope, value);
         // A non-null result is returned as is, with no check on its type.
         if (saved != null) {
            return saved;
         }
      }

      // The fallback is a Boolean, so callers cannot tell a saved false from a skipped or empty
      // save.
      saved = Boolean.valueOf(false);
      return saved;
   }
}
