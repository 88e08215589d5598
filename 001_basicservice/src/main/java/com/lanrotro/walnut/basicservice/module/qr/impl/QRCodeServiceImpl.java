package com.lanrotro.walnut.basicservice.module.qr.impl;

import com.google.common.collect.ImmutableMap;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.lanrotro.walnut.basicservice.module.qr.IQRCodeService;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * QR codes and CODE_128 bar codes drawn with ZXing, black on white, written by ImageIO in the
 * given format.
 */
public class QRCodeServiceImpl implements IQRCodeService {

	// H keeps the code readable under a centred logo
	private static final Map<EncodeHintType, Object> QR_HINTS = ImmutableMap.<EncodeHintType, Object> of(
			EncodeHintType.CHARACTER_SET, "UTF-8", EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

	@Override
	public ByteArrayOutputStream encode(String content, int width, int height, String format, Image logo) throws Exception {
		BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height, QR_HINTS);
		return write(toImage(matrix), format, logo);
	}

	@Override
	public ByteArrayOutputStream encode4bar(String content, int width, int height, int codeNumMargin, String format, Image logo)
			throws Exception {
		Font font = new Font(Font.SANS_SERIF, Font.PLAIN, Math.max(10, height / 8));
		FontMetrics metrics = new Canvas().getFontMetrics(font);
		// the bars take what is left above the margin and the line of digits
		int barHeight = height - codeNumMargin - metrics.getHeight();
		BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, width, barHeight);
		// ZXing widens the matrix when the code needs more than the width asked for
		int imageWidth = matrix.getWidth();
		BufferedImage image = new BufferedImage(imageWidth, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		try {
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, imageWidth, height);
			g.drawImage(toImage(matrix), 0, 0, null);
			g.setColor(Color.BLACK);
			g.setFont(font);
			g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g.drawString(content, (imageWidth - metrics.stringWidth(content)) / 2, barHeight + codeNumMargin + metrics.getAscent());
		} finally {
			g.dispose();
		}
		return write(image, format, logo);
	}

	private static BufferedImage toImage(BitMatrix matrix) {
		BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < matrix.getWidth(); x++) {
			for (int y = 0; y < matrix.getHeight(); y++) {
				image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
			}
		}
		return image;
	}

	/**
	 * Draws the logo, when there is one, in the centre at a fifth of the image's size, then
	 * writes the image.
	 */
	private static ByteArrayOutputStream write(BufferedImage image, String format, Image logo) throws IOException {
		if (logo != null) {
			int w = image.getWidth() / 5;
			int h = image.getHeight() / 5;
			Graphics2D g = image.createGraphics();
			try {
				g.drawImage(logo, (image.getWidth() - w) / 2, (image.getHeight() - h) / 2, w, h, null);
			} finally {
				g.dispose();
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (!ImageIO.write(image, format, out)) {
			throw new IOException("unknown image format " + format);
		}
		return out;
	}
}
