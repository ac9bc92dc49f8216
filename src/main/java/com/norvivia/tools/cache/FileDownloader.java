package com.norvivia.tools.cache;

import android.content.Context;
import android.os.Handler;

import com.norvivia.tools.libs.common.http.HttpClientFactory;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Downloads a URL into a file with resumable GETs. A nonzero offset sends a Range header and
 * writes from that offset. The running byte count drives a percentage sent to an optional Handler.
 * download returns a status code instead of throwing, and closes whatever stream, file, request
 * and client it opened. One instance keeps its offset across calls, so calling download again
 * after an interrupted read continues from the bytes already counted.
 */
public class FileDownloader {

	private Context context;
	private String url;
	private File file;
	private long downloaded = 0;
	private long total = 0;
	/**
	 * running is set true when download starts and false in its finally block. The read loop stops
	 * once it turns false.
	 */
	private boolean running = true;

	public FileDownloader(Context context, String url, File output) {
		this(context, url, output, 0);
	}

	public FileDownloader(Context context, String url, File output,
			long downloaded) {
		this.context = context.getApplicationContext();
		this.url = url;
		// Negative offsets are ignored and leave the offset at 0.
		if (downloaded >= 0) {
			this.downloaded = downloaded;
		}
		this.file = output;
	}

	public int getProgress() {
		if (total > 0) {
			// Example: 512,000 of 2,048,000 bytes gives 25. The value stays 0 while the total is
			// unknown or zero.
			return (int) (downloaded * 100 / total);
		}
		return 0;
	}

        /**
         * @param handler
         * @return 0 success, -1 bad response status, -2 missing url or file, -3 size does not match, -4 other error
         */
	public int download(Handler handler) {
		RandomAccessFile out = null;
		DefaultHttpClient client = null;
		InputStream is = null;
		HttpGet get = null;
		try {
			if (url == null) {
				return -2;
			}
			if (file == null) {
				return -2;
			}
			running = true;
			client = HttpClientFactory
					.createClient(context);
			get = new HttpGet(url);
			// Example: 10,000 bytes already stored give "bytes=10000-", asking the server for the
			// rest.
			if (downloaded > 0) {
				get.setHeader("RANGE",
						String.format("bytes=%d-", downloaded));
			}
			HttpResponse response = client.execute(get);
			int code = response.getStatusLine().getStatusCode();
			if (code < 200 || code >= 300) {
				return -1;
			}
			long contentLength = response.getEntity().getContentLength();
			// A 200 rather than a partial response means the server sent the whole file. The
			// stored part is discarded and writing restarts at offset 0.
			if (code == 200 && downloaded > 0) {
				// the code==200,but the actual data range 0 - size,so ,del the
				// cache;
				file.delete();
				downloaded = 0;
			}
			try {
				// When contentLength is -1 (unknown), any existing file passes the length check
				// and is deleted.
				if (downloaded == 0 && file.exists() && file.isFile()
						&& file.length() > contentLength) {
					// if file size larger than actual file size,the file must
					// be corrupted, so, just del it
					file.delete();
				}
			} catch (Throwable e) {
			}
			out = new RandomAccessFile(file, "rw");
			// Seeking to the offset keeps the earlier bytes of a resumed download and writes the
			// new data after them.
			out.seek(downloaded);
			total = response.getEntity().getContentLength();
			if (total >= 0) {
				// the whole file's size, so that progress counts the bytes already on disk
				total += downloaded;
			}
			is = response.getEntity().getContent();
			byte[] buf = new byte[2048];
			int size = 0;
			int count = 0;
			while (running && (size = is.read(buf)) > 0) {
				if (handler != null) {
					// Progress is sent once per about 51 reads of up to 2048 bytes, not on every
					// read, to limit messages.
					if (count > 50) {
						count = 0;
						handler.sendEmptyMessage(getProgress());
					}
					count++;
				}
				out.write(buf, 0, size);
				downloaded += size;
			}
			// With a known length, a read that ends early returns -3. With an unknown length (-1),
			// this check is skipped.
			if (total >= 0 && total != downloaded) {
				return -3;
			}
			if (handler != null) {
				// Sends a final progress message, which is 100 when the length was known.
				handler.sendEmptyMessage(getProgress());
			}
		} catch (Throwable e) {
			// Any exception returns -4 after the finally block has closed the resources.
			return -4;
		} finally {
			running = false;
			if (is != null) {
				try {
					is.close();
				} catch (Throwable e2) {
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (Throwable e2) {
				}
			}
			if (get != null) {
				try {
					get.abort();
				} catch (Throwable e2) {
				}
			}
			if (client != null) {
				try {
					// Shutting down the connection manager releases the client's connections.
					client.getConnectionManager().shutdown();
				} catch (Throwable e2) {
				}
			}
		}
		return 0;
	}

}
