/*
 * Declares writeJson, through which implementors write into a given StringWriter.
 */
package app.json;

import java.io.StringWriter;

public interface JsonWritable {

    void writeJson(StringWriter sw);
}
