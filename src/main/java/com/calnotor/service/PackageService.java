/*
 * Runs a listener on a background thread that accepts socket connections from the same device only
 * and answers short HTTP-style requests. The first line of each connection is cut down to its path
 * and given a fixed host so it can be parsed as a URI. A "/check" path replies "1" or "0" for
 * whether the named package is installed. Any other path launches one fixed consumer app with that
 * full URI as its data. onCreate starts the thread, and onDestroy clears the run flag and closes
 * the server socket so a blocked accept ends. Each reply is the bare value, with no status line or
 * headers.
 */
package com.calnotor.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PackageService extends Service{
	private final static String TAG = PackageService.class.getSimpleName();
	/**
	 * Written by onDestroy on the main thread and read by the listener loop, so it must be
	 * volatile.
	 */
	private volatile boolean mbRun = true;
	/**
	 * Created on the worker thread but closed from onDestroy, hence volatile.
	 */
	private volatile ServerSocket server;
	private final static String REG_CHECK = "/check\\?package=([a-zA_Z\\.]+)";
	private final static String REG_START = "/start\\?package=([a-zA_Z\\.]+)";
	/**
	 * Matches from the first slash to the next whitespace, e.g. "GET /check?package=a.b HTTP/1.1"
	 * gives "/check?package=a.b".
	 */
	private final static String REG_URL = "/[^\\s]*";
	private final static Pattern urlPattern = Pattern.compile(REG_URL);

	Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				InetAddress addr = InetAddress.getByName("127.0.0.1");
				// Port 5300 with a backlog of 5, bound to loopback so only clients on the device
				// can connect.
				server = new ServerSocket(5300, 5, addr);
				while (mbRun) {
					Socket socket = null;
					try {
						socket = server.accept();
						BufferedReader b_in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
						String action = null;

						// Only the request line is read; headers and any body are ignored.
						action = b_in.readLine();
						if (action != null) {
							// take the request path out of the HTTP request line
							Matcher action_matcher = urlPattern.matcher(action);
							if (action_matcher.find()) {
								action = action_matcher.group();
							}
							// If no path matched, the whole request line is still prefixed; the
							// fixed host only lets Uri.parse split out the path and query.
							action="http://mystore.example"+action;
								Uri uri = Uri.parse(action);
								if ("/check".equals(uri.getPath())) {
										String isInstalled = checkPackage(uri.getQueryParameter("package"));
										OutputStream o = socket.getOutputStream();
										o.write( isInstalled.getBytes() );
										o.close();
								} 
						        else {
						        	// Every path other than "/check", including "/start", launches
						        	// the consumer app.
						        	String isStart = startPackage(action);
						        	OutputStream o = socket.getOutputStream();
									o.write( isStart.getBytes() );
									o.close();
						        }
								b_in.close();
								socket.close();
								// The loop waits 5 seconds after each handled request, so at most
								// one request is served every 5 seconds.
								Thread.sleep(5000);
						}
					} catch (Exception e) {
						// Per-request failures are logged and the loop moves on; after onDestroy
						// closes the server, accept throws here and the loop then sees mbRun false
						// and exits.
						Log.w(TAG, "request handling failed", e);
					} finally {
						if (socket != null) {
							try {
								socket.close();
							} catch (IOException e) {
								Log.w(TAG, "socket close failed", e);
							}
						}
					}
				}
			} catch (IOException e) {
				// Failures outside the loop, such as the port being taken, end the thread while
				// the service itself keeps running.
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * getApplicationIcon throws when the package is not installed; that, or any other exception
	 * such as a missing name, leaves "0".
	 */
	private String checkPackage(String packageName) {
		String strRet="0";
		try	{
			PackageManager pm = getPackageManager();  
			pm.getApplicationIcon(packageName);
			strRet = "1";
		}
		catch(Exception e) {
		}	
		return strRet;
	}

	private String startPackage(String url) {
		String strRet = "0";
		try	{
			// If the consumer app is not installed this intent is null, the next line throws, and
			// "0" is returned; "1" only means startActivity did not throw.
			Intent intent = getPackageManager().getLaunchIntentForPackage("com.calnotor.consumer");
			intent.setData(Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			startActivity(intent);
			strRet = "1";
		}
		catch(Exception e) {
			
		}
		return strRet;
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		// Started-only service; binding yields no interface.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d(TAG, "oncreat");
		new Thread(mRunnable).start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mbRun = false;
		if (server != null) {
			try {
				server.close();
			} catch (IOException e) {
				Log.w(TAG, "server close failed", e);
			}
		}
	}
}
