/*
 * Adapts lzo-core's LZO1X-1 compress and decompress calls; each writes into a caller-supplied
 * array from offset zero and returns the library's result code.
 */
package com.image.util;

import org.anarres.lzo.LzoCompressor1x_1;
import org.anarres.lzo.LzoDecompressor1x;
import org.anarres.lzo.lzo_uintp;

/**
 * LZO1X 压缩与解压，实际工作由 lzo-core（org.anarres.lzo）完成
 */
class MiniLZO {

	//压缩，压缩后的长度放入 out_len
	static int lzo1x_1_compress( byte[] in, int in_len, byte[] out, MInt out_len, int[] dict ){
		lzo_uintp len = new lzo_uintp();
		int r = LzoCompressor1x_1.compress( in, 0, in_len, out, 0, len, dict );
		// The length comes back in an lzo_uintp, so it is copied into the caller's MInt.
		out_len.v = len.value;
		return r;
	}

	//解压，解压后的长度放入 out_len
	static int lzo1x_decompress( byte[] in, int in_len, byte[] out, MInt out_len ){
		lzo_uintp len = new lzo_uintp();
		int r = LzoDecompressor1x.decompress( in, 0, in_len, out, 0, len, null );
		out_len.v = len.value;
		return r;
	}

}
