package com.hp.mw.uddi.util;

import com.hp.mw.uddi.soap.FaultCode;
import com.hp.mw.uddi.soap.MessageExtractor;
import com.hp.mw.uddi.soap.SOAPException;
import com.hp.mw.uddi.soap.SOAPHttpPoster;
import com.hp.mw.uddi.soap.SOAPMessage;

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
import java.util.StringTokenizer;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

/**
 * A HTTP-based SOAP ping.
 *
 * <p>The ping supports tunneling through a Firewall via HTTP proxies.
 *
 * <p>Use Ping.main() for basic functionality test, or use Ping.send()
 * iff a complete SOAP message was available.
 */
public class Ping {

  /** SSL/TLS communication algorithm */
  public static final String ALGORITHM_TLS = "TLS";
  public static final String ALGORITHM_SSL = "SSL";

  /** Certificate/IO Key manager implementation */
  public static final String KEYMANAGER_SUNX509 = "SunX509";
  public static final String KEYMANAGER_SUN     = "Sun";

  /** Certificate/IO KeyStore types */
  public static final String KEYSTORE_TYPE_JKS   = "JKS";
  public static final String KEYSTORE_TYPE_JCEKS = "JCEKS";


  /** Local key/certificate store and its default password */
  private static final String KEYSTORE_TO_LOAD = "cacerts";
  private static final String KEYSTORE_PASSWORD = "changeit";
  
  /** default algorithm is TLS for SSL protected content */
  private static String sslAlgorithm = ALGORITHM_TLS;
  /**
   * These settings are static, so they are shared by every Ping; the instance setters for them
   * change what all later send() calls in the JVM use, not just this object's.
   */
  private static String keyManager = KEYMANAGER_SUNX509;
  private static String keyStoreType = KEYSTORE_TYPE_JKS;
  private static String keyStoreToLoad = KEYSTORE_TO_LOAD;
  private static String keyStorePassword = KEYSTORE_PASSWORD;

  /** The HTTP SOAP posting destination server, ours or partner's */
  private String soapURL = null;

  /** Optional HTTP Proxy if SOAP resides outside our firewall */
  private String proxyURL = null;

  /** Port of the HTTP Proxy */
  private String proxyPort = null;


  /**
   * Construct a SOAP messager without a proxy to send requests.
   *   
   * @param   destination URL location to post the request
   * @throws  SOAPException if any problems occur
   */
  public Ping(final String destination) throws SOAPException 
  {
    soapURL  = new String(destination);
    proxyURL = null;
    proxyPort = null;
  }


  /**
   * Construct a SOAP messager with a protentially unknown proxy port
   * to send requests.
   *   
   * @param   destination URL location to post the request
   * @param   host HTTP Proxy location to send request through
   * @throws  SOAPException if any problems occur
   */
  public Ping(final String destination, final String host) 
      throws SOAPException 
  {
    soapURL  = new String(destination);
    proxyURL = new String(host);
    // With only a proxy host given, the port defaults to 8080.
    setProxyPort(8080);
  }


  /**
   * Construct a SOAP messager with a known proxy port to send requests.
   *   
   * @param   destination URL location to post the request
   * @param   host HTTP Proxy location to send request through
   * @param   proxyPort The Proxy port associated with the proxy host
   * @throws  SOAPException if any problems occur
   */
  public Ping(final String destination, 
              final String host,
              final int proxyPort) 
              throws SOAPException 
  {
    soapURL  = new String(destination);
    proxyURL = new String(host);
    setProxyPort(proxyPort);
  }


  /**
   * Mutator method for post's proxy port to send requests.
   *   
   * @param   port The Proxy port associated with the proxy host
   * @throws  SOAPException if proxy port is invlid
   */
  public void setProxyPort(final int port) 
     throws SOAPException {
     try {
       // The port is kept as a string because send() passes it straight into the proxy system
       // properties.
       proxyPort = String.valueOf(port);
     } 
     catch (NumberFormatException nfe) 
     {
       throw new SOAPException(FaultCode.Client, "bad proxy port: "
                                  +nfe.getMessage());
     }
  }


  /**
   * Accessor method for post's proxy port to send requests.
   *   
   * @throws  SOAPException if any problems occur
   * @return  proxy port if set, otherwise empty or null
   */
  public String getProxyPort() throws SOAPException 
  {
    return proxyPort;
  }


  /**
   * Mutator method for post's proxy url to send requests.
   *   
   * @param   host HTTP Proxy location to send request through
   * @throws  SOAPException if any problems occur
   */
  public void setProxyURL(final String host) 
     throws SOAPException {
     proxyURL = host;
  }


  /**
   * Accessor method for post's proxy url port to send requests.
   *   
   * @throws  SOAPException if any problems occur
   * @return  proxy host if set, otherwise empty or null
   */
  public String getProxyURL() throws SOAPException 
  {
    return proxyURL;
  }


  /**
   * Mutator method for the post's destination url location 
   * to post the SOAP request.
   *  
   * @param   destination URL location to post the request
   * @throws  SOAPException if any problems occur
   */
  public void setSoapURL(final String destination) 
     throws SOAPException
  {
    soapURL = destination;
  }


  /**
   * Accessor method for the post's destination url location 
   * to post the SOAP request.
   *  
   * @throws  SOAPException if any problems occur
   * @return  The destination URL location to post the request if set
   */
  public String getSoapURL() throws SOAPException 
  {
    return soapURL;
  }


  /**
   * Mutator method for the post's keystore password to send SOAP requests.
   *  
   * @param   password The keystore password to unlock JKS/JCEKS
   * @throws  SOAPException if any problems occur
   */
  public void setKeyStorePassword(final String password) 
     throws SOAPException
  {
    keyStorePassword = password;
  }


  /**
   * Accessor method for the post's keystroe password to send SOAP requests.
   *  
   * @throws  SOAPException if any problems occur
   * @return  The keystore password to unlock JKS/JCEKS if set
   */
  public String getKeyStorePassword() throws SOAPException 
  {
    return keyStorePassword;
  }


  /**
   * Mutator method for the post's SSL/TLS Mode.
   *  
   * @param   mode SSL or TLS
   * @throws  SOAPException if any problems occur
   */
  public void setSSLAlgorithm(final String mode) 
     throws SOAPException
  {
    sslAlgorithm = mode;
  }


  /**
   * Accessor method for the post's SSL/TLS Mode.
   *  
   * @throws  SOAPException if any problems occur
   * @return  The SSL/TLS Mode
   */
  public String getSSLAlgorithm() throws SOAPException 
  {
    return sslAlgorithm;
  }


  /**
   * Mutator method for the post's KeyManager implementation.
   *  
   * @param   manager SunX509 etc.
   * @throws  SOAPException if any problems occur
   */
  public void setKeyManager(final String manager) 
     throws SOAPException
  {
    keyManager = manager;
  }


  /**
   * Accessor method for the post's KeyManager implementation
   *  
   * @throws  SOAPException if any problems occur
   * @return  The KeyManager implementation
   */
  public String getKeyManager() throws SOAPException 
  {
    return keyManager;
  }


  /**
   * Mutator method for the post's KEYSTORE_TYPE.
   *  
   * @param   keyStoreType JKS JCEKS PKCS12
   * @throws  SOAPException if any problems occur
   */
  public void setKeyStoreType(final String keyStoreType) 
     throws SOAPException
  {
    Ping.keyStoreType = keyStoreType;
  }


  /**
   * Accessor method for the post's KEYSTORE_TYPE.
   *  
   * @throws  SOAPException if any problems occur
   * @return  keystore type
   */
  public String getKeyStoreType() throws SOAPException 
  {
    return keyStoreType;
  }


  /**
   * Mutator method for the post's KEYSTORE LOCATION to load.
   *  
   * @param   keyStore keystore to load, path and name
   * @throws  SOAPException if any problems occur
   */
  public void setKeyStoreToLoad(final String keyStore) 
     throws SOAPException
  {
    keyStoreToLoad = keyStore;
  }


  /**
   * Accessor method for the post's KEYSTORE LOCATION to load.
   *  
   * @throws  SOAPException if any problems occur
   * @return  keystore to load
   */
  public String getKeyStoreToLoad() throws SOAPException 
  {
    return keyStoreToLoad;
  }


  /**
   * Does nothing; each send() opens its own connection.
   *  
   * @throws  SOAPException if any problems occur
   */
  public void open() throws SOAPException
  {

  } // open()
  

  /**
   * Does nothing; each send() closes its own streams.
   *  
   * @throws  SOAPException if any problems occur
   */
  public void close() throws SOAPException
  {

  } // close()


  /**
   * Send and receive in-line messages for the default request and response. 
   * Processing of data integrity such as digest and XML schema type are
   * not supported here.
   *
   * <p>As a SOAP envelop, the payload must already be defined and validated.
   * This method sends the message payload as soap/xml encoded in UTF-8.
   *   
   * @param   message default request SOAPMessage capable of reposting again.
   * @throws  SOAPException if any problems occur
   * @return  response SOAP Message
   */
  public SOAPMessage send(final SOAPMessage message) 
         throws SOAPException
  {
    // Each call sets the JSSE protocol handler property and adds the provider. Both are JVM-wide,
    // and adding a provider that is already installed has no effect.
    SOAPMessage returnMsg = null;
    HttpURLConnection httpConn = null;
    URL url = null;

    /** Lets enable SSL pluggable transport for this SOAP Message */
    System.setProperty("java.protocol.handler.pkgs", 
           "com.sun.net.ssl.internal.www.protocol");
    
    /** Sun JSSE is the provider for https */
    Security.addProvider(
        Security.getProvider("SunJSSE")
    );


    /** lets resolve the URL for this Message */
    try
    {
      url = new URL(soapURL);
    }
    catch (MalformedURLException me)
    {
      throw new SOAPException(FaultCode.Client, "malformed URL", me.getMessage());
    }

    if ( null == url )
      throw new SOAPException(FaultCode.Client, "malformed URL", soapURL);


    /** set the HTTP proxy if available */
    if (null != proxyURL)
    {
       // The proxy is applied through JVM-wide system properties before the connection is opened.
       // The scheme picks the https.* or http.* keys, and the values stay set for later
       // connections in the same process.
       String protocol = url.getProtocol();

       if ( (null != protocol) && (protocol.equalsIgnoreCase("HTTPS")) )
       {
           System.setProperty("https.proxyHost",  proxyURL );
           System.setProperty("https.proxyPort",  proxyPort );
       }
       else 
       {
           System.setProperty("http.proxyHost",  proxyURL );
           System.setProperty("http.proxyPort",  proxyPort );
       }
    }

    /** send the SOAP message via standard Http over SSL pathway */
    String xml = (null != message)? message.toXML():null;

    // A null message or an empty XML rendering is rejected before any connection is opened.
    if ( (null == xml) || (0==xml.length()) )
      throw new SOAPException(FaultCode.Client, "SOAP message is blank");


    try
    {
      // Opening does not connect yet. Headers, method and socket factory below must all be set
      // before getOutputStream() starts the exchange.
      URLConnection conn = url.openConnection();

      /**
      * In order to have secured HTTP connections,
      *    (1) Open certificate KEY_STORE
      *    (2) Create factory with a KEY_MANAGER_ALGRITHM
      *    (3) Create SSL context factory with an SSL ALGRITHM
      *    (4) Get Factory to set URL Connection
      **/

      if (null != conn && conn instanceof HttpsURLConnection)
      {
        /** a secure URL connection to the URL */
        HttpsURLConnection httpsConn = (HttpsURLConnection)conn;

        /** set a default host veifier for all new HTTPS connections */
        HttpsURLConnection.setDefaultHostnameVerifier(
            new HttpClientVerifier());

        // The same password both loads the store and unlocks its keys, so the key entries must
        // share the store password.
        char[] passphrase = keyStorePassword.toCharArray();

        /** Notes: run [J2SE_HOME]\bin\keytool -import -file [CERT_FILENAME]
        **/

        KeyStore ks = KeyStore.getInstance(keyStoreType);
        // The default "cacerts" is resolved against the working directory.
        java.io.InputStream is = new FileInputStream(keyStoreToLoad);
        try {
          ks.load(is, passphrase);
        } finally {
          is.close();
        }

        // Set up key manager factory to use our key store
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(keyManager);
        kmf.init(ks, passphrase);

        // Initialize the SSL context
        SSLContext sslCtx = SSLContext.getInstance(sslAlgorithm);
        // The key managers supply this side's certificate from the loaded store to the server.
        sslCtx.init(kmf.getKeyManagers(), null, null); // default trust managers and random source

        // Open SSLSocketFactory
        SSLSocketFactory sslSf = sslCtx.getSocketFactory();

        // Set SocketFactory of the HTTPS object to SSLSocketFactory
        httpsConn.setSSLSocketFactory(sslSf);
        
        conn = httpsConn;

      } // end HTTPS
      else if (conn != null && conn instanceof HttpURLConnection)
        conn = (HttpURLConnection)conn;
      else
      {
         throw new SOAPException(FaultCode.Client, "unknown connection type or protocol");
      }


      // Content-Length must count encoded bytes, not characters. For example, "é" is one char but
      // two UTF-8 bytes.
      byte[] content = xml.getBytes("UTF-8");

      conn.setRequestProperty("Content-Length", String.valueOf(content.length));
      conn.setRequestProperty("Content-Type",   "text/xml; charset=utf-8");
      conn.setRequestProperty("Accept", "text/xml; charset=utf-8");
      // An empty quoted SOAPAction means, under SOAP 1.1, that the intent is given by the request
      // URI.
      conn.setRequestProperty("SOAPAction","\"\"");


      /** set the posting method and data type  */
      ((HttpURLConnection)conn).setRequestMethod("POST");

      conn.setDoOutput(true);
      conn.setDoInput(true);
      conn.setUseCaches(false);

      // This is a static switch and affects every HttpURLConnection in the JVM.
      HttpURLConnection.setFollowRedirects(true);

      /** at this point we may communicate with SOAP server */
      OutputStream out = conn.getOutputStream();
      try {
        out.write(content);
      } finally {
        // The body must be fully written and closed before getInputStream(), which completes the
        // request and reads the reply. A non-success HTTP status surfaces there as an IOException,
        // so a fault body returned with status 500 is read from the error stream instead.
        out.close();
      }
      out = null;

      httpConn = (HttpURLConnection)conn;
      InputStream in = (400 <= httpConn.getResponseCode()) ? httpConn.getErrorStream() : null;
      BufferedInputStream bis = new BufferedInputStream(null != in ? in : conn.getInputStream());

      MessageExtractor me     = new MessageExtractor();

      // The reply is parsed from the open stream, so parsing must finish before the stream is
      // closed below.
      try {
        me.parse(bis);
      } finally {
        bis.close();
      }
      bis = null;

      returnMsg   = new SOAPMessage(me.getPayload());

      /** remove local reference to finalize later during GC */
      content  = null;

    }
    catch (IOException ioe)
    {
      // Every failure is printed to standard out and rethrown as a Client fault carrying only the
      // original message text.
      ioe.printStackTrace(System.out);

      throw new SOAPException(FaultCode.Client, "IOException", ioe.getMessage());
    }
    catch (GeneralSecurityException gse)
    {
      gse.printStackTrace(System.out);

      throw new SOAPException(FaultCode.Client, "GeneralSecurityException", gse.getMessage());
    }
    catch (Exception e)
    {
      e.printStackTrace(System.out);

      // Any other exception raised in the block is also reported as a Client fault.
      throw new SOAPException(FaultCode.Client, "Exception", e.getMessage());
    }

    return returnMsg;

  } // send()


  /**
   * The default verifier verifies that the partner's URL certificate
   * matches the URL's hostname.
   */
  static class HttpClientVerifier implements HostnameVerifier {
     /**
      * This returns true only when both names are non-null and equal ignoring case. The second
      * branch runs only with urlHostName null, so comparing against it always yields false.
      */
     public boolean verify(String urlHostName, SSLSession session)
     {
       String certHostName = SOAPHttpPoster.certificateHost(session);
       if ( null != urlHostName )
       {
          return urlHostName.equalsIgnoreCase(certHostName);
       }
       else if (null != certHostName)
       {
          return certHostName.equalsIgnoreCase(urlHostName);
       }
       else
       {
          return false;
       }
     }    
  } // HttpClientVerifier




  public static void printUsage()
  {
      System.out.println("usage:  Ping <URL> <keystore:password>[proxy:port]\n");
      System.out.println("URL               is the replication URL of an UDDI server.\n");
      System.out.println("keystore/password is the file that holds private keys \n" +
                         "                  and certificates of local parties.\n");
      System.out.println("proxy:port        is the HTTP proxy and port for" +
                         "tunneling outside firewalls\n");
      System.out.println("See also: %java_home%/bin/keytool\n");

  } // printUsage()


  /**
   * Ping main routine
   * 
   *    <URL> [keystore/password] [proxy:port] [truststore] [DEBUG]
   *
   * @param args URL, then optional keystore/password, proxy:port,
   *             trust store and debug mode
   */
  public static void main(String[] args) {

    if (0==args.length)
    {
       printUsage();
       // With no arguments, main prints usage and exits with status 0.
       System.exit(0);
    }

    String  url = null;
    String  proxy = null;
    // If a proxy is given without a port, main uses 8088, unlike the two-argument constructor's
    // 8080.
    int     proxyPort = 8088;
    String  keystore = null;
    String  password = null;

    if (null!=args[0])
      url = args[0];  /** complete soap URL or http(s)://host/service */


    /** keystore/password if present */
    if (1<args.length)
    {
       // The argument is split at every "/", so a keystore path containing "/" loses all but its
       // first segment, and the next segment becomes the password.
       StringTokenizer sr = new StringTokenizer(args[1], "/");
       if (sr.hasMoreTokens())
          keystore = sr.nextToken();
       if (sr.hasMoreTokens())
          password = sr.nextToken();

       System.setProperty("javax.net.ssl.keyStore",        keystore );
       System.setProperty("javax.net.ssl.keyStorePassword",password );
    }

    /** proxy:port if present */
    if (2<args.length)
    {
       StringTokenizer sr = new StringTokenizer(args[2], ":");
       if (sr.hasMoreTokens())
          proxy = sr.nextToken();
       if (sr.hasMoreTokens())
          proxyPort = Integer.valueOf(sr.nextToken()).intValue();
    }

    if (3<args.length)
    {
       System.setProperty("javax.net.ssl.trustStore", args[3]);
    }

    if (4<args.length)
    {
       // java.security.debug is enabled only when the fifth argument is "DEBUG". javax.net.debug
       // is set whenever a fifth argument exists.
       if (args[4].toUpperCase().equals("DEBUG"))
          System.setProperty("java.security.debug",  "all" );

       System.setProperty("javax.net.debug",     "ssl,all"  );
    }


    try
    {
       StringBuffer s = new StringBuffer();

       // The request is an empty do_ping element in the urn:uddi-org:repl namespace.
       s.append("<do_ping xmlns=\"urn:uddi-org:repl\">");
       s.append("</do_ping>");

       SOAPMessage req = new SOAPMessage();
       req.setPayload(s.toString());
       SOAPMessage res = null;


       Ping poster = null;

       if (null==proxy)
          poster = new Ping(url);
       else
          poster = new Ping(url, proxy, proxyPort); 
 

       poster.setSSLAlgorithm(ALGORITHM_TLS);
       poster.setKeyManager(KEYMANAGER_SUNX509);
       // main overrides the default JKS store type with JCEKS, so the keystore argument must be in
       // that format.
       poster.setKeyStoreType(KEYSTORE_TYPE_JCEKS);
       if (null != keystore)
          poster.setKeyStoreToLoad(keystore);
       if (null != password)
          poster.setKeyStorePassword(password);


       // This is the number of pings sent in the loop below.
       int x = 1;


       for (int i=0;i<x;i++)
       {
           res = poster.send(req);
           
           if (res!=null) System.out.println(res.getPayload());
       }

   }
   catch (SOAPException se)
   {
       se.printStackTrace(System.out);
   }

  } // main


}
