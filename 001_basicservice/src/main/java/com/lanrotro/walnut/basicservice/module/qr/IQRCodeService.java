package com.lanrotro.walnut.basicservice.module.qr;

import java.awt.Image;
import java.io.ByteArrayOutputStream;

/**
 * Both methods return the whole image in memory and throw on any encoding failure.
 */
public interface IQRCodeService {
	/**
	 * A format name callers can pass as the format argument.
	 */
	static final String FORMAT = "png";
	/**
	 * 返回二维码，字节流
	 * @param content  二维码中的内容
	 * @param width  宽
	 * @param height  高
	 * @param format image format of the generated image, can be one of png, jpg, bmp, gif
	 * @param logo  是否带logo,传null不带logo
	 */
	ByteArrayOutputStream encode(String content, int width, int height, String format,Image logo) throws Exception;
	/**
	 * 返回条码，字节流
	 * @param content  条码内容
	 * @param width    宽
	 * @param height   高
	 * @param codeNumMargin 条码数字外边距
	 * @param format image format of the generated image, can be one of png, jpg, bmp, gif
	 * @param logo  是否带logo,传null不带logo
	 */
	ByteArrayOutputStream encode4bar(String content, int width, int height, int codeNumMargin, String format,Image logo) throws Exception;
}
