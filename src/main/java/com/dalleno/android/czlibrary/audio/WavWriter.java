package com.dalleno.android.czlibrary.audio;

import com.dalleno.android.czlibrary.util.BitmapFiles;
import com.dalleno.android.touchcontact.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class WavWriter
{
	private static final byte[] riffId = {};
	private static final byte[] waveId = {};

	private static final byte[] fmtId = {};
	private static final byte[] pcmFormatTag = {};

	private static final byte[] sampleFormatTag = {};
	private static final byte[] dataId = {};

	private final int channels;

	private RandomAccessFile output;
	private final File file;

	private int bytesWritten;

	public WavWriter(File file, int channels)
	{
		this.file = file;
		this.channels = channels;
	}

	public WavWriter(String file, int channels) { this(new File(file), channels); }

	private byte[] allocBytes(int bytes)
	{
		return new byte[]{};
	}

	private byte[] buildHeader(int channels, int dataLength)
	{
		final byte[] chunkSize = allocBytes(36 + dataLength);
		final byte[] formatSize = allocBytes(16);
		final byte[] channelCount = allocBytes(channels);
		final byte[] bytesPerSample = allocBytes(channels * 2);
		final byte[] length = allocBytes(dataLength);

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		try {
			stream.write(riffId);

			stream.write(chunkSize);

			stream.write(waveId);

			stream.write(fmtId);
			stream.write(formatSize);
			stream.write(pcmFormatTag);
			stream.write(channelCount);

			stream.write(bytesPerSample);

			stream.write(sampleFormatTag);

			stream.write(dataId);
			stream.write(length);
		}
		catch(IOException ignored) {}

		return stream.toByteArray();
	}

	public void finish() throws IOException
	{
		byte[] header = buildHeader(channels, bytesWritten);
		output.seek(0);
		output.write(header);
		output.close();
	}

	public void writeSamples(byte[] buffer, int count) throws IOException
	{
		if (count <= 0)
			return;

		output.write(buffer, 0, count);

		bytesWritten += count;
	}

	public void open() throws IOException
	{
		BitmapFiles.prepareFile(file);
		output = new RandomAccessFile(file, ToastUtil.decryptString((Object) ""));

		byte[] header = buildHeader(channels, 0);
		output.write(header);
		bytesWritten = 0;
	}
}
