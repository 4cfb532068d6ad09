/*
 * Splits image bytes into packets of packLen bytes and compresses each with ZipZLO.compress, which
 * prefixes its own 2-byte compressed length. It joins the packets and puts the original length in
 * front as 3 big-endian bytes.
 */
package com.image.util;

/**
 * 压缩方法封装
 */
class ZipImageData {
      
		//分包压缩，前3字节为原始长度
		static byte[] zipData(byte[] orData, int packLen){
			int imgLen = orData.length;
			
				int pos = 0;
				int orPos = 0;
				int packNum = (imgLen - 1) / packLen + 1;
				//每包压缩后最多多出 n/16 + 64 + 3 字节，另有 2 字节长度
				byte zipData_t[] = new byte[imgLen  + imgLen / 10 + packNum * (64 + 3 + 2)];
				
				for ( int i = 0; i < packNum; i++ ) {
					
					// Only the last packet shrinks to the remainder, so i * packLen still uses the
					// caller's size; 10000 bytes at 4800 give packets of 4800, 4800 and 400.
					packLen = (( i == ( packNum - 1) ) ? (imgLen - i * packLen) : packLen);
					//分包
					byte[] pack = new byte[ packLen ];
					System.arraycopy( orData, orPos, pack, 0, pack.length );
					orPos += packLen;
					//对分包压缩
					pack = ZipZLO.compress(pack);
					System.arraycopy( pack, 0, zipData_t, pos, pack.length );
					pos += pack.length;
				}
			//告知原始长度。作为后续解压的辅助参数
				byte zipData1[] = new byte[pos + 5];
				zipData1[0] = (byte)((imgLen&0xff0000)>>16);
				zipData1[1] = (byte)((imgLen&0xff00)>>8);
				zipData1[2] = (byte)(imgLen&0xff);
				System.arraycopy( zipData_t, 0, zipData1, 3, pos );
			
				return zipData1;
		}
	
}
