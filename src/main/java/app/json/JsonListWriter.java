/*
 * Writes a collection as a JSON array into a StringWriter, passing each element to json-simple's
 * JSONValue. The class is an abstract list that also promises describe and writeJson.
 */
package app.json;

import org.json.simple.JSONValue;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class JsonListWriter extends ArrayList
        implements Describable, JsonWritable {

    public static final int NONE = 0;

    public static void writeList(
            Collection<?> collection,
            StringWriter sw)
            throws IOException {

        // A null collection becomes the literal null, not an empty array.
        if (collection == null) {
            sw.write("null");
            return;
        }

        Iterator<?> iterator = collection.iterator();
        boolean first = true;

        sw.write('[');

        while (iterator.hasNext()) {

            // The first flag puts commas only between elements, so two elements give [a,b].
            if (first) {
                first = false;
            } else {
                sw.write(',');
            }

            Object value = iterator.next();

            if (value == null) {
                sw.write("null");
                continue;
            }

            JSONValue.writeJSONString(value, sw);
        }

        sw.write(']');
    }
}
