/*
 * Producer of bytes that read puts into a Buffer, with close and a timeout.
 */
package okio;

import java.io.Closeable;
import java.io.IOException;

public interface Source extends Closeable {
   @Override
   void close() throws IOException;

   long read(Buffer sink, long byteCount);

   Timeout timeout();
}
