/*
 * Defines the two logging entry points for detection messages, with and without a level.
 */
package app.integrity;

public interface DetectionLogger {
   void log(int level, String message);

   void log(String message);
}
