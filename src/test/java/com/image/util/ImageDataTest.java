/*
 * Checks ImageData's bit-plane encoding against hand-worked bytes. It also checks packet
 * compression by decoding the packets with MiniLZO and comparing the result with the uncompressed
 * encoding. The unzip helper parses the packet stream and asserts its framing as it goes.
 */
package com.image.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class ImageDataTest {

	private static final int W = 0xffffff, K = 0x000000, R = 0xff0000;

	//按分包格式解压：3 字节原始长度，再每包 2 字节压缩长度加 LZO1X 数据
	private static byte[] unzip( byte[] zip, int packLen ){
		// Three-byte big-endian length, e.g. 00 27 10 gives 10000.
		int imgLen = (zip[0] & 0xff) << 16 | (zip[1] & 0xff) << 8 | zip[2] & 0xff;
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		int i = 3;
		while ( data.size() < imgLen ) {
			int compLen = (zip[i] & 0xff) << 8 | zip[i + 1] & 0xff;
			byte[] in = new byte[ compLen ];
			System.arraycopy( zip, i + 2, in, 0, compLen );
			byte[] out = new byte[ packLen ];
			MInt outLen = new MInt();
			MiniLZO.lzo1x_decompress( in, compLen, out, outLen );
			// Every packet but the last must inflate to exactly packLen bytes; with imgLen 10000
			// and packLen 4800 the sizes are 4800, 4800, 400.
			assertEquals( Math.min( packLen, imgLen - data.size() ), outLen.v );
			data.write( out, 0, outLen.v );
			i += 2 + compLen;
		}
		// Exactly two bytes must follow the last packet.
		assertEquals( zip.length - 2, i );
		return data.toByteArray();
	}

	@Test
	public void encodesPlanes(){
		//10x2：白、黑、红与它们的近色（深灰、暗红、浅灰）
		int[][] rows = {
			{ K, W, R, 0x404040, 0xb03030, 0xc0c0c0, W, W, K, R },
			{ W, R, W, W, W, W, W, W, W, K },
		};
		BufferedImage image = new BufferedImage( 10, 2, BufferedImage.TYPE_INT_ARGB );
		for ( int y = 0; y < 2; y++ ) {
			for ( int x = 0; x < 10; x++ ) {
				image.setRGB( x, y, 0xff000000 | rows[y][x] );
			}
		}
		// Expected bytes are a black plane then a red plane, each row MSB-first and padded to
		// whole bytes; row 0 black is 1001 0000 = 0x90, and dark grey counts as black, dark red as
		// red, light grey as white.
		assertArrayEquals( new byte[]{ (byte)0x90, (byte)0x80, 0x00, 0x40, 0x28, 0x40, 0x40, 0x00 },
				ImageData.getImageData( image, 2 ) );
		// Mode 1 keeps one plane with every non-white pixel set, so row 0 gives 1011 1000 = 0xb8.
		assertArrayEquals( new byte[]{ (byte)0xb8, (byte)0xc0, 0x40, 0x40 }, ImageData.getImageData( image, 1 ) );
		//部分区域：第二行
		assertArrayEquals( new byte[]{ 0x00, 0x40, 0x40, 0x00 },
				ImageData.getPartialImageData( image.getSubimage( 0, 1, 10, 1 ), 2 ) );
	}

	@Test( expected = IllegalArgumentException.class )
	public void rejectsUnknownMode(){
		ImageData.getImageData( new BufferedImage( 8, 8, BufferedImage.TYPE_INT_RGB ), 3 );
	}

	@Test
	public void compressesInPackets(){
		BufferedImage image = new BufferedImage( 200, 200, BufferedImage.TYPE_INT_RGB );
		Graphics2D g = image.createGraphics();
		g.setColor( Color.WHITE );
		g.fillRect( 0, 0, 200, 200 );
		g.setColor( Color.BLACK );
		g.fillOval( 10, 10, 120, 150 );
		g.setColor( Color.RED );
		g.fillOval( 20, 165, 170, 30 );
		g.fillRect( 140, 20, 50, 60 );
		g.dispose();

		byte[] data = ImageData.getImageData( image, 2 );
		byte[] zip = ImageData.getCompressImageData( image, 2, 4800 );
		assertArrayEquals( data, unzip( zip, 4800 ) );
		// The SmartTable output must equal mode 2 with 4800-byte packets.
		assertArrayEquals( zip, ImageData.getSmartTableImageData( image ) );

		BufferedImage part = image.getSubimage( 5, 15, 190, 170 );
		assertArrayEquals( ImageData.getPartialImageData( part, 2 ),
				unzip( ImageData.getPartialCompressImageData( part, 2, 1000 ), 1000 ) );
	}

	@Test
	public void compressesDataShorterThanOnePacket(){
		BufferedImage image = new BufferedImage( 8, 8, BufferedImage.TYPE_INT_RGB );
		image.setRGB( 3, 4, R );
		assertArrayEquals( ImageData.getImageData( image, 2 ), unzip( ImageData.getCompressImageData( image, 2, 4800 ), 4800 ) );
	}

}
