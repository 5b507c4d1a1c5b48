/*
 * Writes a map as a JSON object into a StringWriter, in the map's iteration order. It escapes the
 * keys itself and passes the values to json-simple's JSONValue. The class is an abstract map that
 * also promises describe and writeJson.
 */
package app.json;

import org.json.simple.JSONValue;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class JsonMapWriter
        extends HashMap
        implements Map, Describable, JsonWritable {

    public static void writeMap(
            Map map,
            StringWriter sw)
            throws IOException {

        // A null map writes null rather than {}.
        if (map == null) {
            sw.write("null");
            return;
        }

        Iterator iterator = map.entrySet().iterator();

        boolean first = true;
        sw.write('{');

        while (iterator.hasNext()) {

            if (first) {
                first = false;
            } else {
                sw.write(',');
            }

            Map.Entry entry =
                    (Map.Entry) iterator.next();

            // Every key, null or numeric ones included, is turned into text with String.valueOf
            // and then escaped, so key 1 comes out as "1".
            sw.write('\"');
            sw.write(
                    JSONValue.escape(
                            String.valueOf(
                                    entry.getKey()
                            )
                    )
            );
            sw.write('\"');

            sw.write(':');

            JSONValue.writeJSONString(
                    entry.getValue(),
                    sw
            );
        }

        sw.write('}');
    }
}
