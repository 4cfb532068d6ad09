/*
 * Converts an image into packed one-bit planes by snapping each pixel to the nearest of white,
 * black or red. getImageBytes scans every pixel and calls nearestColor for it, and the partial
 * variant simply delegates to it.
 */
package com.image.util;

import java.awt.image.BufferedImage;

/**
 * 图片编码：mode 1 黑白一个位平面，mode 2 黑白红两个位平面（先黑后红）
 */
class ImageUtil {

	//可选颜色，依次为白、黑、红
	private static final int[] COLORS = { 0xffffff, 0x000000, 0xff0000 };

	//整张图片的编码数据，每行从新字节开始，最左像素在最高位
	static byte[] getImageBytes( BufferedImage bitmap, int mode ){
		if( mode != 1 && mode != 2 ){
			throw new IllegalArgumentException( "不支持的编码方式: " + mode );
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Rounds up so each row fills whole bytes; a width of 10 gives 2 bytes, with the last 6
		// bits left zero.
		int rowLen = (width + 7) / 8;
		int planeLen = rowLen * height;
		byte[] data = new byte[ planeLen * mode ];
		for ( int y = 0; y < height; y++ ) {
			for ( int x = 0; x < width; x++ ) {
				int color = nearestColor( bitmap.getRGB( x, y ), mode );
				//白色不置位，黑色在第一个平面，红色在第二个平面
				if( color > 0 ){
					// The colour index picks the plane; a red pixel at x=9 sets 0x40 in row byte 1
					// of the second plane.
					data[ (color - 1) * planeLen + y * rowLen + x / 8 ] |= 0x80 >> (x % 8);
				}
			}
		}
		return data;
	}

	//图片部分区域的编码数据，传入的图片即为要刷新的区域
	static byte[] getPartialImageBytes( BufferedImage bitmap, int mode ){
		return getImageBytes( bitmap, mode );
	}

	//最接近的颜色序号（0 白，1 黑，2 红），距离相等时取靠前的
	private static int nearestColor( int rgb, int mode ){
		int best = 0;
		int bestDist = Integer.MAX_VALUE;
		// Mode limits the palette, so in mode 1 a pure red pixel is nearer black than white and
		// becomes black.
		for ( int i = 0; i <= mode; i++ ) {
			int dr = ((rgb >> 16) & 0xff) - ((COLORS[i] >> 16) & 0xff);
			int dg = ((rgb >> 8) & 0xff) - ((COLORS[i] >> 8) & 0xff);
			int db = (rgb & 0xff) - (COLORS[i] & 0xff);
			int dist = dr * dr + dg * dg + db * db;
			if( dist < bestDist ){
				best = i;
				bestDist = dist;
			}
		}
		return best;
	}

}
