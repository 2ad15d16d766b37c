package dalrilix.HTTPGet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * fetch a url with a plain http get
 */

public class HTTPGet {

	/** returns the body of the answer, or null when the request fails */
	public String get(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
			try {
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for(int n=in.read(buffer);n!=-1;n=in.read(buffer)) {
					body.write(buffer, 0, n);
				}
				// The whole body is gathered before decoding, so a UTF-8 character split across
				// two reads still decodes correctly.
				return body.toString("UTF-8");
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			// HttpURLConnection also throws here for an HTTP error status, so that gives null as
			// well.
			return null;
		}
	}

}
