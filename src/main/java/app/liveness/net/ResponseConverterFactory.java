/*
 * Chooses converters by type, where a null result means this factory has nothing for that type.
 * Types whose raw type is a RequestBody subtype map to BODY. ResponseBody picks a streaming or
 * scalar converter by annotation, and Void and FontState each have their own converter. Once
 * FontState fails to load, the flag skips that check on later calls.
 */
package app.liveness.net;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import annotation.Streaming;
import common.FontState;
import http.RequestBody;
import http.ResponseBody;
import scalar.ScalarKind;
import streaming.StreamingConverter;
import support.Checks;

public final class ResponseConverterFactory extends ConverterFactory {
  // Set to false by requestConverter() if FontState is not on the classpath.
  public boolean fontStateAvailable = true;

  @Override public final ConverterKind responseConverter(Type type) {
    // Using the raw type lets parameterized types match as well.
    if (RequestBody.class.isAssignableFrom(Checks.getRawType(type))) {
      return Converter.BODY;
    }
    return null;
  }

  @Override
  public final ConverterKind requestConverter(Type type,
                                       Annotation[] annotations, Retrofit retrofit) {
    if (type == ResponseBody.class) {
      // Bodies of @Streaming methods get a converter of their own
      return Checks.isAnnotationPresent(annotations, Streaming.class)
              ? StreamingConverter.INSTANCE
              : ScalarKind.SCALAR;
    }
    if (type == Void.class) {
      return VoidConverter.INSTANCE;
    }
    if (fontStateAvailable) {
      try {
        if (type == FontState.class) {
          return CallbackConverter.INSTANCE;
        }
      } catch (NoClassDefFoundError ignored) {
        fontStateAvailable = false;
      }
    }
    return null;
  }
}
