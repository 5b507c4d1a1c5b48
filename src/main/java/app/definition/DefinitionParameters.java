package app.definition;

import collections.RootPaths;

import java.util.ArrayList;
import java.util.List;

import runtime.Intrinsics;

public final class DefinitionParameters {
   public final List parameters = (List)(new ArrayList());

   @Override
   public final String toString() {
      // Produces the list's text followed directly by the class name, with no separator.
      return Intrinsics.stringPlus(RootPaths.listToString(this.parameters), "DefinitionParameters");
   }
}
