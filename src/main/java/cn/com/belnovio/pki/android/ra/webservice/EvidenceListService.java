/*
 * Sends a SaveEvidenceListRequest as one JSON POST and turns the reply into a ReturnObject. Both
 * public entry points build the URL from WebServiceConfig and hand an unopened connection to post.
 * post writes the body, checks for HTTP 200, reads the whole reply and disconnects in its finally
 * block. The HTTPS path first builds a TLS context that trusts only the certificates in the
 * supplied BKS stream. A non-200 status and any exception both come back as null, so callers
 * cannot tell a network error from a rejected request.
 */
package cn.com.belnovio.pki.android.ra.webservice;

import cn.com.belnovio.pki.android.ra.webservice.message.ReturnObject;
import cn.com.belnovio.pki.android.ra.webservice.message.SaveEvidenceListRequest;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.Security;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * 向见证服务提交电子见证：POST JSON 到 http(s)://ip:port/evidence/saveEvidenceList，
 * 应答为 ReturnObject 的 JSON。连接或解析失败时返回 null。
 */
public class EvidenceListService {
	public static final String PATH = "/evidence/saveEvidenceList";
	/**
	 * Used for both the connect timeout and the read timeout, in milliseconds.
	 */
	private static final int TIMEOUT = 30 * 1000;

	private final WebServiceConfig config;
	private final SaveEvidenceListRequest request;

	public EvidenceListService(WebServiceConfig config, SaveEvidenceListRequest request) {
		this.config = config;
		this.request = request;
	}

	public ReturnObject exectue() {
		try {
			// Plain HTTP; openConnection does not connect yet, so post can still set the method
			// and headers.
			URL url = new URL("http", config.getIp(), config.getPort(), PATH);
			return post((HttpURLConnection) url.openConnection());
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * @param keystoreBks 信任的服务端证书（BKS 格式）
	 */
	public ReturnObject exectueHttps(InputStream keystoreBks) {
		try {
			// BKS is a Bouncy Castle keystore type, so the provider is registered, if missing,
			// before KeyStore.getInstance asks for it.
			if (Security.getProvider("BC") == null) {
				Security.addProvider(new BouncyCastleProvider());
			}
			KeyStore trust = KeyStore.getInstance("BKS");
			// A null stream gives an empty trust store, so no server certificate is trusted and
			// the call ends with null.
			trust.load(keystoreBks, null);
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(trust);
			SSLContext ctx = SSLContext.getInstance("TLS");
			// No key managers are passed, so the client presents no certificate and only the
			// server is authenticated.
			ctx.init(null, tmf.getTrustManagers(), null);
			URL url = new URL("https", config.getIp(), config.getPort(), PATH);
			HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
			// The factory is set on this connection only, leaving the process-wide default HTTPS
			// settings unchanged.
			conn.setSSLSocketFactory(ctx.getSocketFactory());
			return post(conn);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// The method takes ownership of the stream and closes it on every path, so callers
			// must not reuse it.
			if (keystoreBks != null) {
				try {
					keystoreBks.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private ReturnObject post(HttpURLConnection conn) {
		try {
			byte[] body = JSON.toJSONString(request).getBytes("UTF-8");
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			// Output mode and method must be set before getOutputStream, which opens the
			// connection.
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			// A non-200 reply is dropped without reading its body; the finally block still
			// disconnects.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			// Reads the whole reply into memory before parsing, since fastjson parses it here from
			// a complete string.
			while ((n = in.read(buf)) != -1) {
				bos.write(buf, 0, n);
			}
			in.close();
			return JSON.parseObject(new String(bos.toByteArray(), "UTF-8"), ReturnObject.class);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			conn.disconnect();
		}
	}
}
