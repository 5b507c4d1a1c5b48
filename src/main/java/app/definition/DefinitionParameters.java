/*
 * Holds a mutable list of parameters; toString joins them with ", " without truncation (limit -1)
 * and appends the class name after that text.
 */
package app.definition;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DefinitionParameters {
   public final List parameters = (List)(new ArrayList());

   @Override
   public final String toString() {
      return Intrinsics.stringPlus(CollectionsKt.joinToString(this.parameters, ", ", "", "", -1, "...", null), "DefinitionParameters");
   }
}
