package com.hp.mw.uddi.soap;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Security;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

/**
 * This class simply sends a SOAPMessage and returns a SOAPMessage.
 * It is a poster which hides the protocol, URL, and proxy information.
 */
public class SOAPHttpPoster {

	public static final String ALGORITHM_TLS     = "TLS";
	public static final String ALGORITHM_SSL     = "SSL";

	public static final String KEYMANAGER_SUNX509 = "SunX509";
	public static final String KEYMANAGER_SUN     = "Sun";

	public static final String KEYSTORE_TYPE_JKS   = "JKS";
	public static final String KEYSTORE_TYPE_JCEKS = "JCEKS";

	private static final String KEYSTORE_TO_LOAD = "cacerts";
	private static final String KEYSTORE_PASSWORD = "changeit";

	/**
	 * These SSL settings are static, so each setter below changes them for every poster in the
	 * JVM, not just this instance. send reads them on each call that takes the secure branch.
	 */
	private static String sslAlgorithm = ALGORITHM_TLS;
	private static String keyManager = KEYMANAGER_SUNX509;
	private static String keyStoreType = KEYSTORE_TYPE_JKS;
	private static String keyStoreToLoad = KEYSTORE_TO_LOAD;
	private static String keyStorePassword = KEYSTORE_PASSWORD;


	/**
	 * URL to post SOAP message to.
	 */
	private String soapURL = null;
	
	/**
	 * URL of the proxy if used.
	 */
	private String proxyURL = null;

	/**
	 * Port of the proxy if used.
	 */
	private String proxyPort = null;

	
	/**
	 * Constructor.
	 * @param uddiURL the web address to contact
	 */
	public SOAPHttpPoster(String uddiURL) throws SOAPException {
		// new String throws NullPointerException on a null URL, so a poster always has a URL. With
		// both proxy fields null, send sets no proxy properties.
		soapURL = new String(uddiURL);
		proxyURL = null;
		proxyPort = null;
	}

	
	/**
	 * Constructor.
	 * @param uddiURL the web address to contact
	 * @param proxyURL the proxy to use
	 */
	public SOAPHttpPoster(String uddiURL, String proxyURL) throws SOAPException {
		soapURL = new String(uddiURL);
		this.proxyURL = new String(proxyURL);
		// When only a proxy host is given, the port defaults to 8080.
		setProxyPort(8080);			// default
	}

	
	/**
	 * Constructor.
	 * @param uddiURL the URL of the UDDI server to contact
	 * @param proxyURL the URL of the proxy to use
	 * @param proxyPort the port to use on the proxy
	 */
	public SOAPHttpPoster(String uddiURL, String proxyURL, int proxyPort) throws SOAPException {
		soapURL = new String(uddiURL);
		this.proxyURL = new String(proxyURL);
		setProxyPort(proxyPort);
	}

	
	/**
	 * Set the port for a proxy if needed.
	 * @param port the port to use
	 */
	public void setProxyPort(int port) throws SOAPException {
		try {
			// String.valueOf accepts any int, so negative or out-of-range ports are stored as
			// given.
			proxyPort = String.valueOf(port);
		} catch (NumberFormatException nfe) {
			throw new SOAPException(FaultCode.Client, "bad proxy port: " + nfe.getMessage());
		}
	}


	
	/**
	 * Get the port for a proxy.
	 * @return the port
	 */
	public String getProxyPort() throws SOAPException {
		return(proxyPort);
	}

	
	/**
	 * Set the URL for a proxy if needed.
	 * @param url the proxy to use
	 */
	public void setProxyURL(String url) throws SOAPException {
		proxyURL = url;
	}


	
	/**
	 * Get the URL for a proxy.
	 * @return the proxy to use
	 */
	public String getProxyURL() throws SOAPException {
		return(proxyURL);
	}


	/**
	 * Set the URL for the SOAP server.
	 * @param url the SOAP server to use
	 */
	public void setSoapURL(String url) throws SOAPException {
		soapURL = url;
	}


	
	/**
	 * Get the URL for the SOAP server.
	 * @return the SOAP server to use
	 */
	public String getSoapURL() throws SOAPException {
		return(soapURL);
	}


	/**
	 * Writes the static password shared by all posters. It is used both to open the key store and
	 * to unlock its keys.
	 */
	public void setKeyStorePassword(String ksPassword) throws SOAPException {
		keyStorePassword = ksPassword;
	}


    public String getKeyStorePassword()	throws SOAPException {
    	return(keyStorePassword);
	}


	public void setSSLAlgorithm(String algorithm) throws SOAPException {
		sslAlgorithm = algorithm;
	}


    public String getSSLAlgorithm()	throws SOAPException {
    	return(sslAlgorithm);
	}


	public void setKeyManager(String keyMgr) throws SOAPException {
		keyManager = keyMgr;
	}


    public String getKeyManager()	throws SOAPException {
    	return(keyManager);
	}


	public void setKeyStoreType(String ksType) throws SOAPException {
		keyStoreType = ksType;
	}


    public String getKeyStoreType()	throws SOAPException {
    	return(keyStoreType);
	}


	public void setKeyStoreToLoad(String ksFile) throws SOAPException {
		keyStoreToLoad = ksFile;
	}


    public String getKeyStoreToLoad()	throws SOAPException {
    	return(keyStoreToLoad);
	}


	/**
	 * Open the connection to the web server.
	 */
	public void open() throws SOAPException {
	}


	/**
	 * Close the connection to the web server.
	 */
	public void close() throws SOAPException {
	}


	/**
	 * Send a SOAP request.
	 * @param req the request to send
	 * @return the result
	 */
	public SOAPMessage send(SOAPMessage req) throws SOAPException {

		SOAPMessage result = null;	// default
		HttpURLConnection httpConn = null;
		URL url = null;

		// Both calls change JVM-wide state on every send. addProvider returns -1 and adds nothing
		// if a provider of that name is already installed, so repeated sends do not stack
		// providers.
		System.setProperty("java.protocol.handler.pkgs", "com.sun.net.ssl.internal.www.protocol");
		Security.addProvider(Security.getProvider("SunJSSE"));

		try {
			url = new URL(soapURL);
		} catch (MalformedURLException me) {
			throw new SOAPException(FaultCode.Client, "malformed URL", me.getMessage());
		}

		if (null == url) {
			throw new SOAPException(FaultCode.Client, "malformed URL", soapURL);
		}

		/*
		 * Set up proxy if needed.
		 */
		if (null != proxyURL) {
			// The proxy is chosen by the URL scheme: https URLs set https.proxyHost/Port, and all
			// others set http.*. These are system properties, so they stay in force after send for
			// the whole JVM. Setting proxyURL to null later does not unset them.
			String protocol = url.getProtocol();
			if ((null != protocol) && (protocol.equalsIgnoreCase("HTTPS"))) {
				System.setProperty("https.proxyHost", proxyURL);
				if (null != proxyPort) System.setProperty("https.proxyPort", proxyPort);
			} else {
				System.setProperty("http.proxyHost", proxyURL);
				if (null != proxyPort) System.setProperty("http.proxyPort", proxyPort);
			}
		}

		/*
		 * Open a connection to the web server.
		 */
		String soapXml = (null != req) ? req.toXML() : null;
		// toXML always returns at least the empty envelope, so in practice this rejects only a
		// null request.
		if ((null == soapXml) || (0 == soapXml.length())) {
			throw new SOAPException(FaultCode.Client, "SOAP message is blank");
		}

		try {
			URLConnection conn = url.openConnection();
			if ((null != conn) && conn instanceof HttpURLConnection && !(conn instanceof HttpsURLConnection)) {
				httpConn = (HttpURLConnection) conn;
			} else if ((null != conn) && conn instanceof HttpsURLConnection) {
				HttpsURLConnection httpsConn = (HttpsURLConnection) conn;

           		// set the verifier
  				HttpsURLConnection.setDefaultHostnameVerifier(new HttpClientVerifier());

				// Relative key store paths, including the default "cacerts", are resolved against
				// the working directory. This branch also installs the hostname verifier as the
				// default for all HTTPS connections in the JVM.
				char passphrase[] = keyStorePassword.toCharArray();
   				KeyStore ks = KeyStore.getInstance(keyStoreType);
				FileInputStream ksStream = new FileInputStream(keyStoreToLoad);
				try {
					ks.load(ksStream, passphrase);
				} finally {
					ksStream.close();
				}

				KeyManagerFactory kmf = KeyManagerFactory.getInstance(keyManager);
				kmf.init(ks, passphrase);

				SSLContext sslCtx = SSLContext.getInstance(sslAlgorithm);
				// The key store supplies key managers, which hold the client credentials. Passing
				// null trust managers and a null SecureRandom makes the context use the platform
				// defaults.
				sslCtx.init(kmf.getKeyManagers(), null, null);
				SSLSocketFactory sslSf = sslCtx.getSocketFactory();
				httpsConn.setSSLSocketFactory(sslSf);
				httpConn = httpsConn;
			} else {
				throw new SOAPException(FaultCode.Client, "unknown connection type or protocol");
			}

			/*
			 * Build the request
			 */
			byte[] body = soapXml.getBytes("UTF-8");
			// The method and all request properties must be set before getOutputStream, which
			// commits the request. Later changes throw IllegalStateException. Content-Length
			// counts UTF-8 bytes, not chars: "é" is 1 char but 2 bytes.
			httpConn.setRequestProperty("Content-Length", String.valueOf(body.length));
			httpConn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			httpConn.setRequestProperty("Accept", "text/xml; charset=utf-8");
			// SOAP 1.1 reads a quoted empty SOAPAction as "the request URI is the intent".
			httpConn.setRequestProperty("SOAPAction", "\"\"");

 			// sets the request method to POST
          	httpConn.setRequestMethod("POST");

 			// sets the output flag to true
          	httpConn.setDoOutput(true);

 			// sets the input flag to true
          	httpConn.setDoInput( true );

 			// disable caching
          	httpConn.setUseCaches(false);

 			// sets the follow redirects flag to true
          	httpConn.setFollowRedirects(true);

			/*
			 * Send SOAP to the server.
			 */
          	OutputStream out = (OutputStream)httpConn.getOutputStream();
			out.write(body);
			out.close();
			out = null;
			body = null;

			/*
			 * Get response from server.
			 */
			// For an HTTP status of 400 or above, getInputStream throws IOException, so a fault body
			// returned with status 500 is read from the error stream and parsed like any answer.
			InputStream in = (400 <= httpConn.getResponseCode()) ? httpConn.getErrorStream() : null;
			BufferedInputStream bis = new BufferedInputStream(null != in ? in : httpConn.getInputStream());
			MessageExtractor me = new MessageExtractor();
			try {
				me.parse(bis);
			} catch (Exception pe) {
				httpConn.disconnect();
				throw pe;
			} finally {
				bis.close();
			}
			
			/*
			 * Build the SOAP message to return.
			 */
			result = new SOAPMessage(me.getPayload());
						
		} catch (IOException ioe) {
			// Every failure is printed to stdout and rethrown as a Client fault, with only the
			// original message kept.
			ioe.printStackTrace(System.out);
			throw new SOAPException(FaultCode.Client, "IOException", ioe.getMessage());
		} catch (GeneralSecurityException gse) {
			gse.printStackTrace(System.out);
			throw new SOAPException(FaultCode.Client, "GeneralSecurityException", gse.getMessage());
		} catch (Exception e) {
			e.printStackTrace(System.out);
			throw new SOAPException(FaultCode.Client, "Exception", e.getMessage());
		}
		
		return(result);
	}

	/**
	 * Returns true only when both strings are non-null and equal ignoring case. If either is null
	 * the result is false.
	 */
	static class HttpClientVerifier implements HostnameVerifier {
    	public boolean verify(String urlHostName, SSLSession session) {
			boolean valid = false;
			String cert = certificateHost(session);

        	if (null != urlHostName) {
            	valid = urlHostName.equalsIgnoreCase(cert);
        	} else if (null != cert) {
            	valid = cert.equalsIgnoreCase(urlHostName);
        	}

        	return valid;
    	}
	}    

	/**
	 * The CN of the peer certificate's subject, or null when the peer is not verified.
	 */
	public static String certificateHost(SSLSession session) {
		try {
			String subject = session.getPeerPrincipal().getName();
			return subject.replaceFirst("^(?:.*,)?\\s*CN=([^,]*).*$", "$1");
		} catch (SSLPeerUnverifiedException e) {
			return null;
		}
	}

	/**
	 * Sends one authenticate request through the given proxy and prints the returned payload.
	 */
	public static void main(String argv[]) {
		try {
			
			StringBuffer s = new StringBuffer();
			
			s.append("<authenticate generic=\"2.0\" xmlns=\"urn:hp-uddi-org:auth_api_v2\">");
			s.append("<login>demo-user</login>");
			s.append("<password>PASSWORD</password>");
			s.append("</authenticate>");
			
			SOAPMessage req = new SOAPMessage();
			req.setPayload(s.toString());
			SOAPMessage res = null;
			
			SOAPHttpPoster poster = new SOAPHttpPoster("http://uddi-server.example/scripts/SaISAPI.dll/SaServletEngine.class/uddi/auth", "web-proxy.example", 8080);
			poster.setSSLAlgorithm(ALGORITHM_TLS);
			poster.setKeyManager(KEYMANAGER_SUNX509);
			poster.setKeyStoreType(KEYSTORE_TYPE_JKS);
			poster.setKeyStoreToLoad("C:\\UDDI\\CACerts\\client.keystore");
			poster.setKeyStorePassword(KEYSTORE_PASSWORD);

			for (int i=0; i<1; i++) {
				res = poster.send(req);
				if (res != null) {
					System.out.println(res.getPayload());
					System.out.println("=====================================");
				}
			}
			
		} catch (SOAPException se) {
			se.printStackTrace(System.out);
		} 
	}

}
