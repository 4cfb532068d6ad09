/*
 * Wraps MiniLZO's lzo1x_1 compressor and decompressor in a packet format with big-endian 16-bit
 * length headers. compress(byte[]) handles one packet and puts its compressed length in front. The
 * private compress splits input into package_len chunks with 2- or 4-byte headers, and uncompress
 * walks such a stream back, appending each decompressed packet. MInt carries the compressed or
 * decompressed length out of each MiniLZO call.
 */
package com.image.util;

class ZipZLO {
	
	//压缩方法
	static byte[] compress( byte[] data ) {
			int packLen = data.length;
			//压缩后数据的长度
			MInt compDataLen = new MInt();
			byte[] compData = new byte[ packLen + 8*64 ];
			int[] dict = new int[ packLen + (1<<12)*15 ];
			//压缩出来的压缩后的长度compDataLen
			MiniLZO.lzo1x_1_compress(data, packLen, compData, compDataLen, dict);
			//将大数组转化为小数组，拷贝到新的数组中去
			//前两个字节为压缩后数据的长度。
			byte[] zipData = new byte[compDataLen.v + 2];
			// Two bytes cap the recorded length at 65535; for example, 1200 compressed bytes
			// (0x04B0) give the header 0x04, 0xB0.
			zipData[0] = (byte)(( compDataLen.v >> 8 ) & 0xff);
			zipData[1] = (byte)(compDataLen.v & 0xff);
			System.arraycopy(compData, 0, zipData, 2, compDataLen.v);
			return zipData;
		}
	
	
	// 压缩包的格式    
	// 原始长度2个字节  压缩后的长度2个字节
	//压缩方法compress，(数据，一个包的长度，是否显示数据原来的长度)
		private static byte[] compress(byte[] data, int package_len, boolean has_length){

			byte[] zipData = new byte[4];
			//单独存放压缩后的压缩包数据
			byte[] tmp_zipData = new byte[data.length + 1024];
			int tmp_zipData_len = 0;
			byte[] tmpdata = new byte[package_len];

			final int data_len = data.length;
			int tmp_data_len;
			for (int i=0;i<data_len;){
				tmp_data_len = data_len - i;
				// The final chunk takes the remainder: 10000 bytes at package_len 4800 yield
				// chunks of 4800, 4800 and 400.
				if (tmp_data_len>package_len){
					tmp_data_len = package_len;
				}
				System.arraycopy(data, i, tmpdata, 0, tmp_data_len);
				i+=tmp_data_len;

				MInt compData_len = new   MInt();//压缩后数据的长度
				byte[] compData = new byte[package_len + 512];
				int dict[] = new int[package_len + (1<<12)*15 ];

				// tmpdata is reused across chunks, but only the first tmp_data_len bytes are
				// compressed, so leftovers from a longer earlier chunk are ignored.
				MiniLZO.lzo1x_1_compress(tmpdata, tmp_data_len,  compData, compData_len, dict);
				//将原始数据的长度和压缩后的数据的值以及压缩数据一样放入temp中
				if (has_length){
					zipData[0] = (byte)((tmp_data_len>>8)&0xff);
					zipData[1] = (byte)(tmp_data_len&0xff);
					//压缩后数据的长度
					zipData[2] = (byte)((compData_len.v >>8)&0xff);
					zipData[3] = (byte)((compData_len.v&0xff));
					System.arraycopy(zipData, 0, tmp_zipData, tmp_zipData_len, 4);
					tmp_zipData_len += 4;
				}else{
					//不显示原始压缩数据的长度数据
					zipData[0] = (byte)((compData_len.v >>8)&0xff);
					zipData[1] = (byte)((compData_len.v&0xff));
					System.arraycopy(zipData, 0, tmp_zipData, tmp_zipData_len, 2);
					tmp_zipData_len += 2;
				}
				System.arraycopy(compData, 0, tmp_zipData, tmp_zipData_len, compData_len.v);
				tmp_zipData_len += compData_len.v;
			}

				//定义最终的长度
				//压缩成一个压缩包
				zipData = new byte[tmp_zipData_len];
				System.arraycopy(tmp_zipData, 0, zipData, 0, tmp_zipData_len);
				return zipData;
	}

	// 解压缩，每个包前带有解压后数据长度
    private static byte[] uncompress( byte[] zipdata ){
		return uncompress( zipdata, 0 );
	}

	/**
	 * A zero unzip_package_len expects each packet to start with its 2-byte original length, as
	 * written by compress with has_length true. A nonzero value assumes every packet has that size
	 * and reads only the 2-byte compressed length.
	 */
	private static byte[] uncompress( byte[] zipdata, int unzip_package_len ){
		MInt out_len = new MInt();
		byte[] unzipdata = null;
		// 已解压数据的总长度
		int unzipdata_len_all = 0;
		// 每个包中的压缩前的数据大小
		int unzip_len_tmp = 0;
		// 每个包的压缩后的长度
		int comp_len = 0;

		int i=0;
		while (i<zipdata.length) {
					if (unzip_package_len==0){
						// 解压后数据长度在包前2字节
						unzip_len_tmp = (zipdata[i++]&0xff)<<8;
						unzip_len_tmp |= zipdata[i++]&0xff;
					}else{
						unzip_len_tmp = unzip_package_len;
					}

					unzipdata_len_all += unzip_len_tmp;

					// 该段压缩后数据的长度
					comp_len = 0;
					comp_len = (zipdata[i]&0xff)<<8;
					i++;
					comp_len |= zipdata[i]&0xff;
					i++;
					byte[] in = new byte[comp_len];
					byte[] out = new byte[unzip_len_tmp + 1024];
					System.arraycopy(zipdata, i, in, 0, comp_len);
					i += comp_len;
					// 解压缩
					out_len.v = unzip_len_tmp;
					MiniLZO.lzo1x_decompress(in, comp_len, out,
							out_len);

					// 解压后的数据 存入 原始数据 中
					byte[] tmp_unzip = new byte[unzipdata_len_all];
					if (unzipdata!=null){
						System.arraycopy(unzipdata, 0, tmp_unzip, 0, unzipdata.length);
						System.arraycopy(out, 0, tmp_unzip, unzipdata.length, out_len.v);
					}else{
						System.arraycopy(out, 0, tmp_unzip, 0, out_len.v);
					}
					unzipdata = tmp_unzip;
				}
		return unzipdata;

	 }
}
