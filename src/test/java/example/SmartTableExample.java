/*
 * Command-line example that reads the image at args[0], encodes it with getSmartTableImageData,
 * writes the bytes to args[1] and prints their count.
 */
package example;

import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import com.image.util.ImageData;

/**
 * 示例：读入图片，编码压缩成 SmartTable 的数据并写入文件
 * 用法：SmartTableExample 图片.png 输出.bin
 */
public class SmartTableExample {

	public static void main( String[] args ) throws Exception {
		byte[] data = ImageData.getSmartTableImageData( ImageIO.read( new File( args[0] ) ) );
		Files.write( new File( args[1] ).toPath(), data );
		System.out.println( "wrote " + data.length + " bytes to " + args[1] );
	}

}
