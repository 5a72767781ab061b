/*
 * Destination for bytes taken from a Buffer through write, with flush, close and a timeout.
 */
package okio;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
   @Override
   void close();

   @Override
   void flush();

   Timeout timeout();

   void write(Buffer source, long byteCount);
}
