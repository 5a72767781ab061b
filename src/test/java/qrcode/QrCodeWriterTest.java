/*
 * Encodes a short text as a QR code at 116 × 116 pixels and checks the output size and where the
 * quiet zone ends.
 */
package qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;

/** The copied QR writer encodes through ZXing core and scales into the asked size with a quiet zone. */
public class QrCodeWriterTest {

    @Test
    public void encodesIntoRequestedSizeWithQuietZone() throws Exception {
        BitMatrix matrix = new QrCodeWriter().encode("hello", BarcodeFormat.QR_CODE, 116, 116);
        assertEquals(116, matrix.getWidth());
        assertEquals(116, matrix.getHeight());
        // version 1 is 21 modules + 2 * 4 quiet zone = 29, scaled 4x: the finder pattern starts at 16
        assertFalse(matrix.get(15, 15));
        assertTrue(matrix.get(16, 16));
    }
}
