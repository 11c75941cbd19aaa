/*
 * Reads whole files into memory and cuts byte arrays into fixed-size chunks, with size constants
 * in bytes for choosing the chunk length.
 */
package lorralia.pomegranate.common;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileUtility {
	/**
	 * Sizes in bytes: LEVEL_1 is 51200 (50 KiB) up to LEVEL_6 at 1024000; LEVEL_5 is 524288, half
	 * a MiB.
	 */
	public static final int LEVEL_1 = 1024 * 50;
	public static final int LEVEL_2 = 1024 * 100;
	public static final int LEVEL_3 = 1024 * 200;
	public static final int LEVEL_4 = 1024 * 400;
	public static final int LEVEL_5 = 1024 * 512;
	public static final int LEVEL_6 = 1024 * 1000;
	
	public static byte[] getBytesFromFile(File file)
	{
		// Returns null both for a null file and for any IOException, so callers cannot tell the
		// two apart.
		if(file == null)
			return null;
		
		try (FileInputStream inputStream = new FileInputStream(file)) {
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1000);
      byte[] buffer = new byte[1000];
			int c;
			while ((c = inputStream.read(buffer)) != -1) {
				byteArrayOutputStream.write(buffer, 0, c);
			}
      inputStream.close();
      byteArrayOutputStream.close();
      
      return byteArrayOutputStream.toByteArray();
		} catch (IOException e) {
			return null;
		}
	}
	
	/**
	 * Cuts bytes into chunks of chunkLength, each element a byte[]. Only the last chunk may be
	 * shorter, e.g. 10 bytes at length 4 give chunks of 4, 4 and 2. Empty input gives an empty
	 * array.
	 */
	public static Object[] splitAry(byte[] bytes, int chunkLength)
	{
		// chunkLength must be positive, since zero throws ArithmeticException here. For 8 bytes at
		// length 4, mod is 0 and number is 2; for 9 bytes, number becomes 3.
		int mod = bytes.length % chunkLength;
		int fullChunks = bytes.length / chunkLength;
		int number = mod == 0 ? fullChunks : fullChunks + 1;
		List<List<Byte>> splitedList = new ArrayList<List<Byte>>();
		for (int index = 0; index < number; index++) {
			int from = index * chunkLength;
			int len = 0;
			List<Byte> chunk = new ArrayList<Byte>();

			while ((len < chunkLength) && (from < bytes.length)) {
				chunk.add(bytes[from]);
				from++;
				len++;
			}
			
			splitedList.add(chunk);
		}

		// Second pass unboxes each List<Byte> into a byte[] of exactly that chunk's size.
		Object[] ret = new Object[splitedList.size()];
		for(int i = 0; i < splitedList.size(); i++)
		{
			List<Byte> chunk = splitedList.get(i);
			byte[] chunkBytes = new byte[chunk.size()];
			for(int j = 0; j < chunk.size(); j++)
			{
				chunkBytes[j] = chunk.get(j);
			}
			ret[i] = chunkBytes;
		}
		
		return ret;
	}
	
	public static int identifyPartSize(File file)
	{
		// Returns LEVEL_5 (524288) whatever file is passed, including null.
		return LEVEL_5;
	}	
}
