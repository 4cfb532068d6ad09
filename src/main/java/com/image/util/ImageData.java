package com.image.util;

import java.awt.image.BufferedImage;

/**
 * Each image is encoded by mode, then split into packLen-byte packets that are compressed
 * separately.
 */
public class ImageData {
	
	/**
	 * 获取传输数据
	 * @param bitmap 转换图片
	 * @param mode 编码方式
	 * @param packLen 分包长度
	 * @return 编码后的数据
	 */
	public static byte[] getCompressImageData( BufferedImage bitmap, int mode, int packLen ){
		byte[] imageBytes = getImageData( bitmap, mode );
		return ZipImageData.zipData( imageBytes, packLen );
	}
	
	/**
	 * 图片数据的编码
	 * @param bitmap 原始图片
	 * @return 编码后图片数据
	 */
	public static byte[] getImageData( BufferedImage bitmap, int mode ){
		return ImageUtil.getImageBytes( bitmap, mode );
	}
	
	//获取图片部分区域的编码数据
	public static byte[] getPartialImageData(BufferedImage bitmap, int mode ){
		return ImageUtil.getPartialImageBytes( bitmap, mode );
	}
	
	/**
	 * Same framing as getCompressImageData, but over the partial image bytes.
	 */
	public static byte[] getPartialCompressImageData( BufferedImage bitmap, int mode,int packLen ){
		byte[] imageBytes = getPartialImageData( bitmap, mode );
		return ZipImageData.zipData( imageBytes, packLen );
	}
	
	/**
	 * 按默认编码方式和分包长度压缩图片数据
	 * @param image 原始图片
	 * @return 编码后图片数据
	 */
	public static byte[] getSmartTableImageData( BufferedImage image ){
			    // Defaults are encoding mode 2 and 4800-byte packets before compression.
			    int mode = 2;
		
				int packageLen = 4800;
		
		return ImageData.getCompressImageData(image, mode, packageLen);
	}
	
}
