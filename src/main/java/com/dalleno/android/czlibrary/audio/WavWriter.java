/*
 * Streams 16-bit PCM sample bytes into a WAV file whose header is written twice. open() writes a
 * 44-byte header with a data length of zero, writeSamples() appends raw bytes after it and counts
 * them, and finish() seeks back to offset 0 and overwrites that header with the final length
 * before closing. Calls must run in that order, since output stays null until open().
 */
package com.dalleno.android.czlibrary.audio;

import com.dalleno.android.czlibrary.util.FileUtils;
import com.dalleno.android.touchcontact.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class WavWriter
{
	private static final byte[] riffId = {'R', 'I', 'F', 'F'};
	private static final byte[] waveId = {'W', 'A', 'V', 'E'};

	private static final byte[] fmtId = {'f', 'm', 't', ' '};
	// PCM format 1, one channel
	private static final byte[] pcmFormatTag = {1, 0, 1, 0};

	// block align 2, 16 bits per sample
	private static final byte[] sampleFormatTag = {2, 0, 16, 0};
	private static final byte[] dataId = {'d', 'a', 't', 'a'};

	private final int channels;

	private RandomAccessFile output;
	private final File file;

	/**
	 * Sample bytes appended since open(); finish() uses this as the data chunk length.
	 */
	private int bytesWritten;

	public WavWriter(File file, int channels)
	{
		this.file = file;
		this.channels = channels;
	}

	public WavWriter(String file, int channels) { this(new File(file), channels); }

	/**
	 * Lowest byte first, e.g. 1036 (0x40C) becomes {0x0C, 0x04, 0, 0}.
	 */
	private byte[] allocBytes(int bytes)
	{
		// little-endian 32-bit value
		return new byte[]{(byte) bytes, (byte) (bytes >> 8), (byte) (bytes >> 16), (byte) (bytes >> 24)};
	}

	/**
	 * Every field has a fixed size, so the header is 44 bytes for any dataLength, which lets
	 * finish() overwrite the placeholder in place without shifting the samples.
	 */
	private byte[] buildHeader(int channels, int dataLength)
	{
		// Counts everything after the first 8 bytes: 36 header bytes plus the data, e.g. 1000 data
		// bytes give 1036.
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
		// Zero or negative counts write nothing and leave bytesWritten unchanged.
		if (count <= 0)
			return;

		output.write(buffer, 0, count);

		bytesWritten += count;
	}

	public void open() throws IOException
	{
		FileUtils.prepareFile(file);
		output = new RandomAccessFile(file, ToastUtil.decryptString((Object) ""));

		byte[] header = buildHeader(channels, 0);
		output.write(header);
		bytesWritten = 0;
	}
}
