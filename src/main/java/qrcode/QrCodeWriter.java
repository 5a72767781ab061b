package qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.Map;



public final class QrCodeWriter implements Writer {

	private static BitMatrix renderResult(QRCode code, int width, int height, int quietZone) {
		// 第一步，拿到二维码矩阵
		ByteMatrix input = code.getMatrix();
		// Encoding produced no matrix; fail here rather than render an empty image.
		if (input == null) {
			throw new IllegalStateException();
		}
		// 第二步，计算二维码宽高
		int inputWidth = input.getWidth();
		int inputHeight = input.getHeight();
		// The quiet zone is added on both sides, e.g. 25 modules with margin 4 give 33.
		int qrWidth = inputWidth + (quietZone << 1);
		int qrHeight = inputHeight + (quietZone << 1);
		// Output is never smaller than the QR plus quiet zone, so the module multiple below is
		// always at least 1.
		int outputWidth = Math.max(width, qrWidth);
		int outputHeight = Math.max(height, qrHeight);

		// 第三步，根据宽高和二维码规格大小，得到二维码图形中每个小矩形大小
		int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
		// Padding includes both the quiet zone and the extra white pixels to accommodate the requested
		// dimensions. For example, if input is 25x25 the QR will be 33x33 including the quiet zone.
		// If the requested size is 200x160, the multiple will be 4, for a QR of 132x132. These will
		// handle all the padding from 100x100 (the actual QR) up to 200x160.
		int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
		int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

		// 第四步，根据拿到的小矩形大小，添加像素
		BitMatrix output = new BitMatrix(outputWidth, outputHeight);

		for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
			// Write the contents of this row of the barcode
			for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
				// 有字符就添加像素，没有字符就不添加像素
				if (input.get(inputX, inputY) == 1) {
					// Each dark module fills a multiple-by-multiple square at the current output
					// position.
					output.setRegion(outputX, outputY, multiple, multiple);
				}
			}
		}
		return output;
	}

	@Override
	public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
		return encode(contents, format, width, height, null);
	}

	@Override
	public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {

		if (contents.isEmpty()) {
			throw new IllegalArgumentException("Found empty contents");
		}

		if (format != BarcodeFormat.QR_CODE) {
			throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
		}

		// Zero is allowed: the output then takes the QR size and the multiple is 1.
		if (width < 0 || height < 0) {
			throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' + height);
		}

		// 纠错等级，默认L
		ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
		int quietZone = 4;
		if (hints != null) {
			if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
				// The hint is matched by name, so an unknown level makes valueOf throw
				// IllegalArgumentException.
				errorCorrectionLevel =
					ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
			}
			if (hints.containsKey(EncodeHintType.MARGIN)) {
				// The margin is parsed from its string form; a non-numeric value throws
				// NumberFormatException.
				quietZone = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
			}
		}
		return renderResult(Encoder.encode(contents, errorCorrectionLevel, hints), width, height, quietZone);
	}

}
