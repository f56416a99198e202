/*
 * Static helpers that fetch text, post forms or JSON, decode images and open raw streams over
 * HTTP. The plain GET text, image and stream helpers use HttpURLConnection, while the POST helpers
 * and the retrying GET use the Apache HttpClient. Each fetching method opens its own connection
 * per call and shares no state with the others, and most report failure through the return value
 * (null, an empty string, or for the JSON post a status-code string) instead of throwing. The
 * second image decoder first calls isInvalidResponse to peek at the body, then rewinds the stream
 * before decoding.
 */
package com.calnono.launcher.sakura;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so it is used without an instance and is not tied to
 * any Activity.
 */
public class HttpSystem {

	/**
	 * Reads the whole GET body as text and appends CRLF after every line, so a body "a\nb" comes
	 * back as "a\r\nb\r\n". Any Throwable is printed and turned into a null return, so callers
	 * cannot tell a missing resource from a timeout.
	 */
	public static String getJsonDataNoThrow(String url) {

		Log.e("getJsonDataNoThrow", String.valueOf(url));

		InputStream inputStream = null;
		HttpURLConnection urlConnection = null;
		StringBuffer result = new StringBuffer();
		try {
			URL urlNext = new URL(url);
			urlConnection = (HttpURLConnection) urlNext.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoInput(true);
			urlConnection.setDoOutput(false);
			// "connection: close" asks the server not to keep the socket alive, so every call
			// starts on a fresh connection.
			urlConnection.setRequestProperty("connection", "close");
			urlConnection.setRequestProperty("Range", "bytes=");
			// Connect waits up to 20 s and each read up to 30 s; hitting either limit throws and
			// ends in the null return.
			urlConnection.setConnectTimeout(20000);
			urlConnection.setReadTimeout(30000);

			urlConnection.connect();
			// An error status makes getInputStream throw an IOException (a FileNotFoundException
			// for not-found), which lands in the catch below.
			inputStream = urlConnection.getInputStream();
			BufferedReader in = new BufferedReader(new InputStreamReader(
					inputStream));
			String line;
			while ((line = in.readLine()) != null) {
				result.append(line + "\r\n");
			}

			inputStream.close();
			urlConnection.disconnect();

		} catch (Throwable ex) {
			ex.printStackTrace();
			// Either handle can still be null if the failure came before it was assigned, and the
			// inner catch-alls absorb that so cleanup cannot replace the null return.
			try {
				inputStream.close();
			} catch (Throwable ex2) {
			}
			try {
				urlConnection.disconnect();
			} catch (Throwable ex2) {
			}
			return null;
		}
		
		return result.toString();
	}
	
	/**
	 * Same GET and line-by-line read as getJsonDataNoThrow, but a FileNotFoundException is logged
	 * and rethrown so the caller can tell a missing resource apart from other failures, which
	 * still give null.
	 */
	public static String getJsonData(String url) throws FileNotFoundException {

		InputStream inputStream = null;
		HttpURLConnection urlConnection = null;
		StringBuffer result = new StringBuffer();
		try {
			URL urlNext = new URL(url);
			urlConnection = (HttpURLConnection) urlNext.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoInput(true);
			urlConnection.setDoOutput(false);
			urlConnection.setRequestProperty("connection", "close");
			urlConnection.setRequestProperty("Range", "bytes=");
			urlConnection.setConnectTimeout(20000);
			urlConnection.setReadTimeout(30000);

			urlConnection.connect();
			inputStream = urlConnection.getInputStream();
			BufferedReader in = new BufferedReader(new InputStreamReader(
					inputStream));
			String line;
			while ((line = in.readLine()) != null) {
				result.append(line + "\r\n");
			}

			inputStream.close();
			urlConnection.disconnect();

		} catch (FileNotFoundException ex) {
			Log.e("FileNotFoundException", ex.toString());
			throw ex;
		} catch (Throwable ex) {
			ex.printStackTrace();
			return null;
		} finally {
			// The finally block also runs on success, so the stream and connection are closed a
			// second time after the normal close; the empty catches absorb that as well as null
			// handles after an early failure.
			try {
				inputStream.close();
			} catch (Throwable ex2) {
			}
			try {
				urlConnection.disconnect();
			} catch (Throwable ex2) {
			}
		}
		
		return result.toString();
	}

	/**
	 * Sends the JSON text as the request body with a fresh DefaultHttpClient and no timeouts set
	 * here. On 200 the body bytes are decoded as UTF-8; any other status comes back as its decimal
	 * text, so a 500 reply yields "500" and a non-empty result does not by itself mean success.
	 * Other exceptions leave the initial empty string.
	 */
	public static String HttpPost(String url, JSONObject json_put) {

		HttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		HttpResponse response;
		int statusCode;
		String result = "";

		try {
			// No content type or charset is passed, so the entity uses the library's defaults for
			// both.
			StringEntity stringEntity = new StringEntity(json_put.toString());
			httpPost.setEntity(stringEntity);

			response = client.execute(httpPost);
			statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();

				byte[] bytes = EntityUtils.toByteArray(entity);
				result = new String(bytes, "UTF-8");
			} else {
				result = statusCode + "";
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			result = "";
		} catch (Exception e) {
			;
		}
		return result;

	}

	/**
	 * Form-encodes every map entry as UTF-8 name=value pairs with 10 s connect and socket
	 * timeouts. Unlike the JSON overload, a non-200 status only logs and returns null, and any
	 * exception also leaves null; a null map fails at keySet and ends the same way.
	 */
	public static String HttpPost(String url, HashMap<String, String> map) {

		HttpParams httpParams = new BasicHttpParams();

		HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
		HttpConnectionParams.setSoTimeout(httpParams, 10000);
		HttpClient client = new DefaultHttpClient(httpParams);
		HttpPost httpPost = new HttpPost(url);
		HttpResponse response;
		int statusCode;
		String result = null;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			Set<String> it = map.keySet();
			// Pairs follow the HashMap's iteration order, so field order in the body is
			// unspecified.
			for (Iterator<String> iterator = it.iterator(); iterator.hasNext();) {
				String key = iterator.next();
				params.add(new BasicNameValuePair(key, map.get(key)));
			}
			httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			response = client.execute(httpPost);
			StatusLine statusLine = response.getStatusLine();
			statusCode = statusLine.getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();

				byte[] bytes = EntityUtils.toByteArray(entity);
				result = new String(bytes, "UTF-8");
			} else {
				Log.e("HttpPost error", statusCode+"");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			result = null;
		} catch (Exception e) {
			;
		}
		return result;
	}

	/**
	 * Fetches a URL as one string with a 5 s connect and 10 s socket timeout, retrying on non-200
	 * replies.
	 */
	public static String HttpGet(String url) {

		Log.e("HttpGet", String.valueOf(url));

		HttpParams httpParams = new BasicHttpParams();

		HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
		HttpConnectionParams.setSoTimeout(httpParams, 10000);
		HttpClient client = new DefaultHttpClient(httpParams);
		org.apache.http.client.methods.HttpGet get = new org.apache.http.client.methods.HttpGet(
				url);
		HttpResponse response;
		String result = "";
		InputStream inputStream = null;

		try {
			// The counter is pre-incremented in the loop test, so attempts run with counter values
			// 0 through 10: up to 11 requests, each failure followed by a 500 ms sleep, about 5.5
			// s of sleep in total when the server never answers 200.
			int reTryTimes = 0;
			do {

				response = client.execute(get);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					inputStream = response.getEntity().getContent();
					break;
				} else {
					if (response.getEntity() != null) {
						// The failed response's entity is drained so the client's single
						// connection is released and can be reused by the next attempt.
						response.getEntity().consumeContent();
					}
					Thread.currentThread().sleep(500);
				}
			} while (++reTryTimes <= 10);

			// Lines are joined with no separator, so unlike the JSON getters the text loses its
			// line breaks: "a\nb" becomes "ab". When every attempt fails the stream stays null and
			// the empty string is returned.
			if (inputStream != null) {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(inputStream));
				StringBuilder line = new StringBuilder();
				String nextLine = "";
				while ((nextLine = reader.readLine()) != null) {
					line.append(nextLine);
				}
				inputStream.close();
				result = line.toString();
			}

		} catch (IllegalStateException e) {

			Log.e("HttpGet IllegalStateException", e.toString());
		} catch (ClientProtocolException e) {
			Log.e("HttpGet ClientProtocolException", e.toString());
		} catch (InterruptedException e) {
			Log.e("HttpGet InterruptedException", e.toString());
		} catch (IOException e) {
			Log.e("HttpGet IOException", e.toString());
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The connection manager is shut down on every path, releasing the client's
			// connection; the client is not used again after this call.
			client.getConnectionManager().shutdown();
		}

		return result;
	}

	/**
	 * Reads at most the first line and reports true when it is empty or contains "failure" or
	 * "invalid" in any letter case; a null stream also counts as invalid. The BufferedReader fills
	 * its buffer ahead of that line, so it can consume far more than one line, and the caller must
	 * mark the stream before and reset it after.
	 */
	private static boolean isInvalidResponse(InputStream inputStream)
			throws IOException {

		boolean bRet = true;
		if (inputStream != null) {

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					inputStream));
			StringBuilder line = new StringBuilder();
			String nextLine = "";
			while ((nextLine = reader.readLine()) != null) {
				line.append(nextLine);
				break;
			}
			if (line != null) {

				String strLine = line.toString().toLowerCase();
				if (strLine.length() == 0
						|| strLine.indexOf("failure") != -1
						|| strLine.indexOf("invalid") != -1) {
					bRet = true;
				} else {
					bRet = false;
				}
			}
		}
		return bRet;
	}

	// Find a Bitmap Drawable from an url
	public static Drawable getDrawableFromUrl(Context context, String urlSaved) {

		// bErr covers both failure paths: an IOException while connecting or reading, and a null
		// bitmap when the bytes cannot be decoded.
		boolean bErr = false;
		InputStream inputStream = null;
		HttpURLConnection urlConnection = null;
		Bitmap bitmap = null;
		try {
			long startTime = System.nanoTime();
			URL urlNext = new URL(urlSaved);
			urlConnection = (HttpURLConnection) urlNext.openConnection();
			urlConnection.setConnectTimeout(5000);
			urlConnection.setReadTimeout(10000);
			urlConnection.connect();
			inputStream = urlConnection.getInputStream();

			// RGB_565 keeps two bytes per pixel instead of four, halving memory but dropping
			// transparency; inPurgeable and inInputShareable let older Android releases discard
			// and re-decode pixels under memory pressure, and inTempStorage gives decoding a 1 MB
			// scratch buffer.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;
			options.inDither = false;
			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inTempStorage = new byte[1024 * 1024];
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			
			try
			{
				// Setting inNativeAlloc by reflection lets the code run where the field is absent;
				// NoSuchFieldException is ignored and decoding proceeds with the other options.
				Field field = BitmapFactory.Options.class.getField("inNativeAlloc");
				field.setBoolean(options, true);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException noe) {
			}
			
			// Decodes straight from the network stream; decodeStream returns null rather than
			// throwing when the bytes are not an image.
			bitmap = BitmapFactory.decodeStream(inputStream, null, options);
			long estimatedTime = System.nanoTime() - startTime;
			Log.e("Elapsed (ms): ", (estimatedTime / 1000000)+"");
			
		} catch (IOException e) {
			bErr = true;
			Log.e("drawableFromUrl IOException", String.valueOf(e.getMessage()));
			e.printStackTrace();
			if (urlConnection != null) urlConnection.disconnect();
		} finally {

			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (urlConnection != null) urlConnection.disconnect();
		}

		if (bitmap == null) {
			bErr = true;
		}

		// Building the drawable with the context's resources sets its density to match the
		// display.
		return bErr ? null : new BitmapDrawable(context.getResources(), bitmap);
	}

	// Find a Bitmap Drawable from an url, Pixabay 专用
	public static Drawable getDrawableFromPixabayUrl(Context context,
			String urlSaved) {

		BufferedInputStream inputStream = null;
		HttpURLConnection urlConnection = null;
		Bitmap bitmap = null;
		// Requests a collection before the large decode to free memory, though the VM may ignore
		// the hint.
		System.gc();

		try {
			long startTime = System.nanoTime();
			URL urlNext = new URL(urlSaved);
			urlConnection = (HttpURLConnection) urlNext.openConnection();

			urlConnection.setConnectTimeout(5000);
			urlConnection.setReadTimeout(10000);
			urlConnection.connect();
			// getContentLength is -1 when the server sends no length, for example with chunked
			// encoding, so those responses are rejected along with empty ones; the length is
			// needed to size the mark.
			int nResponseLength = urlConnection.getContentLength();

			if (nResponseLength > 0){
				
				inputStream = new BufferedInputStream(
						urlConnection.getInputStream());
				// Peek at the first line to reject error responses, then rewind
				inputStream.mark(nResponseLength);
				// Marking with the full content length keeps reset valid even if the peeking
				// reader pulled the whole body; a 200000-byte image stays buffered in memory until
				// reset.
				if (isInvalidResponse(inputStream)) {
					
					// The finally block still runs after this return and closes both handles
					// again.
					inputStream.close();
					urlConnection.disconnect();
					return null;
				}

				// Rewinds to the mark so decodeStream sees the image from its first byte, not from
				// where the peek stopped.
				inputStream.reset();

				try {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 1;
					options.inDither = false;
					options.inPurgeable = true;
					options.inInputShareable = true;
					options.inTempStorage = new byte[1024 * 1024];
					options.inPreferredConfig = Bitmap.Config.RGB_565;

					try {
						Field field = BitmapFactory.Options.class
								.getField("inNativeAlloc");
						field.setBoolean(options, true);
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (NoSuchFieldException noe) {
					}
					bitmap = BitmapFactory.decodeStream(inputStream, null,
							options);
				} catch (OutOfMemoryError e) {
					bitmap = null;
					System.gc();
				}

				long estimatedTime = System.nanoTime() - startTime;
				Log.e("Elapsed (ms): ", (estimatedTime / 1000000) + "");
			} else {
				// A zero or unknown length returns null; the finally block still disconnects.
				return null;
			}

		} catch (IOException e) {
			Log.e("drawableFromUrl IOException", String.valueOf(e.getMessage()));
			e.printStackTrace();
			if (urlConnection != null) urlConnection.disconnect();
		} finally {

			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (urlConnection != null) urlConnection.disconnect();
		}

		return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
	}

	/**
	 * Returns the live response stream without reading it, so the caller owns it and must close
	 * it; the connection stays open for that. On IOException the connection is disconnected and
	 * null returned. The context argument is not used.
	 */
	public static InputStream getISFromUrl(Context context, String urlSaved) {
		Log.e("getISFromUrl", String.valueOf(urlSaved));
		InputStream inputStream = null;
		HttpURLConnection urlConnection = null;
		try {
			URL urlNext = new URL(urlSaved);
			urlConnection = (HttpURLConnection) urlNext.openConnection();
			urlConnection.setConnectTimeout(15000);
			urlConnection.setReadTimeout(20000);
			urlConnection.connect();
			inputStream = urlConnection.getInputStream();
		} catch (IOException e) {
			Log.e("inputStreamFromUrl IOException", String.valueOf(e.getMessage()));
			e.printStackTrace();
			if (urlConnection != null) urlConnection.disconnect();
			
		}
		return inputStream;
	}

	/**
	 * Same as above with caller-chosen timeouts in milliseconds, where 0 means wait indefinitely.
	 * The status is read first and only 200 yields a stream; 503 and 504 are logged, and those and
	 * every other code return null.
	 */
	public static InputStream getISFromUrl(Context context, String urlSaved,int nConnectionTimeout,int nReadTimeout) {
		Log.e("getISFromUrl", String.valueOf(urlSaved));
		InputStream inputStream = null;
		HttpURLConnection urlConnection = null;
		try {
			URL urlNext = new URL(urlSaved);
			urlConnection = (HttpURLConnection) urlNext.openConnection();
			urlConnection.setConnectTimeout(nConnectionTimeout);
			urlConnection.setReadTimeout(nReadTimeout);
			urlConnection.connect();

			switch (urlConnection.getResponseCode())
            {
                // The position of default among the cases does not affect which case matches.
                case HttpURLConnection.HTTP_OK:
                	inputStream = urlConnection.getInputStream();
                    break;
                default:
                    break;
                case HttpURLConnection.HTTP_UNAVAILABLE:
                	Log.e("HTTP_UNAVAILABLE", "HTTP_UNAVAILABLE");
                	break;
                case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
                	Log.e("HTTP_GATEWAY_TIMEOUT", "HTTP_GATEWAY_TIMEOUT");
                	break;
            }
			
		} catch (IOException e) {
			Log.e("inputStreamFromUrl IOException", String.valueOf(e.getMessage()));
			e.printStackTrace();
			if (urlConnection != null) urlConnection.disconnect();
			
		}
		return inputStream;
	}
	
	/**
	 * Opens and connects a POST request with no body and 10 s timeouts, and hands the connected
	 * HttpURLConnection to the caller, who reads the status and stream from it and must disconnect
	 * it. A bad URL returns null, but a connect failure returns the already disconnected object,
	 * so a non-null result does not mean the connection succeeded.
	 */
	public static HttpURLConnection getConnFromUrl(Context context, String urlSaved) {
		Log.e("getConnFromUrl", String.valueOf(urlSaved));
		HttpURLConnection urlConnection = null;
		try {
			URL urlNext = new URL(urlSaved);
			urlConnection = (HttpURLConnection) urlNext.openConnection();

			urlConnection.setRequestMethod("POST");
			urlConnection.setDoInput(true);
			urlConnection.setDoOutput(false);
			
			urlConnection.setConnectTimeout(10000);
			urlConnection.setReadTimeout(10000);
			
			urlConnection.setRequestProperty("connection", "close");
			urlConnection.setRequestProperty("Range", "bytes=");
			urlConnection.connect();
		} catch (MalformedURLException e) {
			Log.e("inputStreamFromUrl MalformedURLException", String.valueOf(e.getMessage()));
			e.printStackTrace();
			if (urlConnection != null) urlConnection.disconnect();
		} catch (IOException e) {
			Log.e("inputStreamFromUrl IOException", String.valueOf(e.getMessage()));
			e.printStackTrace();
			urlConnection.disconnect();
		}
		return urlConnection;
	}

}
