/*
 * Gathers entropy from many machine sources and condenses it into a seed. getSeed streams
 * timestamps, file contents, directory metadata, GC timing, network addresses and native output
 * through a SHA-1 digest, then returns the 20-byte digest. Bytes pass into a sink that discards
 * them, so only the running digest keeps them. The digest then reseeds a shared SecureRandom,
 * whose next bytes are saved to a file in the home directory; the next getSeed reads that file
 * back, chaining state across runs. A source that fails writes its stack trace into the stream
 * instead of aborting.
 */
package com.hp.mw.uddi.security;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Properties;

/**
 * This class provides the seed to if for various 
 * algorithms used throught out UDDI. 
 * Implements a Singleton pattern.
 * This is implementation uses various sources to generate 
 * a seed and can be used where initialization time 
 * is not a constraint. The collect call has to be synchronized 
 * if multiple call are made to it at the same time. 
 */
public final class SeedFactory {
   /**
    * On systems without this device, addFile skips it because exists() is false.
    */
   private static final String DEV_RANDOM = File.separator + "dev" + File.separator + "random";
   private static final String LAST_RAND_FILE_NAME = ".lastrand";
   private static final String ENTROPY_DIGEST_ALGO = "SHA-1";
   public static final String USER_CONFIG_FILE_NAME = ".random";
   /**
    * Byte count read from the random device and from the native generator.
    */
   public static final long ENTROPY_NUM_BYTES = 20;
   
   /**
    * Shared by every getSeed call and reseeded with each digest; it draws the bytes saved to the
    * last-rand file.
    */
   private static SecureRandom SECURE_RANDOM = null;
   private static SeedFactory FACTORY = null;

   private SeedFactory() {
   }
   
   /**
    * Synchronized so that concurrent first calls create only one factory and one SecureRandom.
    */
   static public synchronized SeedFactory getInstance() {
      if (null == FACTORY) {
         FACTORY = new SeedFactory();
      }
      if (null == SECURE_RANDOM) {
         SECURE_RANDOM = new SecureRandom();
      }
      
      return FACTORY;
   }

   /**
    * Synchronized on the singleton, so two calls cannot interleave over the shared SecureRandom
    * and the last-rand file. Order matters: addLastTime reads the saved state before commitEntropy
    * overwrites it.
    */
   public synchronized byte[] getSeed() {
      DigestOutputStream digestOutStream;
      DataOutputStream entropyOutStream;
      try {
         MessageDigest md = MessageDigest.getInstance(ENTROPY_DIGEST_ALGO);
         // DigestOutputStream updates md with each byte on its way to this sink, so the digest is
         // the only thing produced.
         OutputStream dummyOutStream = NullOutputStream.getInstance();
         digestOutStream = new DigestOutputStream(dummyOutStream, md);
         entropyOutStream = new DataOutputStream(digestOutStream);
      }
      catch (NoSuchAlgorithmException nsae) {
         // SHA-1 is a digest every Java platform must provide, so this is expected only on a
         // nonstandard runtime.
         throw new RuntimeException("Entropy digest algo not supported " + nsae);
      }

      byte[] rand = new byte[4];
      SECURE_RANDOM.nextBytes(rand);

      addTimeStamp(entropyOutStream);
      addDevRandom(entropyOutStream);
      addLastTime(entropyOutStream);
      addUserConfig(entropyOutStream);
      addGC(entropyOutStream);

      addLsAll(entropyOutStream);
      addNetwork(entropyOutStream);
      addNative(entropyOutStream);

      byte[] digest = commitEntropy(entropyOutStream, digestOutStream);
      return digest;
   }

   private void addLastTime(DataOutputStream dos) {
      String homeDirectoryName = System.getProperty("user.home");
      File homeDirectory = new File(homeDirectoryName);
      homeDirectory = new File(homeDirectory.getAbsolutePath());
      File lastTimeFile = new File(homeDirectory, LAST_RAND_FILE_NAME);
      // Reads the whole file as it is now; a missing file has length 0 and fails exists(), so
      // nothing is added on a first run.
      addFile(dos, lastTimeFile, lastTimeFile.length());
   }
   
   /**
    * Flushing first pushes pending bytes into the digest before it is computed. The file receives
    * digest.length bytes drawn from the reseeded generator, not the digest itself, so the returned
    * seed is not stored on disk.
    */
   private byte[] commitEntropy(DataOutputStream dos, DigestOutputStream digestOutStream) {
      try {
         String homeDirectoryName = System.getProperty("user.home");
         dos.flush();
         byte[] digest = digestOutStream.getMessageDigest().digest();
         SECURE_RANDOM.setSeed(digest);
         if (homeDirectoryName != null) {
            File homeDirectory = new File(homeDirectoryName);
            File lastTimeFile = new File(homeDirectory, LAST_RAND_FILE_NAME);
            byte[] nextState = new byte[digest.length];
            SECURE_RANDOM.nextBytes(nextState);
            FileOutputStream out = new FileOutputStream(lastTimeFile);
            try {
               out.write(nextState);
            }
            finally {
               out.close();
            }
         }
         return digest;
      }
      catch (IOException ioe) {
         ioe.printStackTrace();
         throw new RuntimeException("commitEntropy IO exception" + ioe.getMessage());
      }
   }
   
   private void addUserConfig(DataOutputStream dos) {
      String homeDirectoryName = System.getProperty("user.home");
      File homeDirectory = new File(homeDirectoryName);
      homeDirectory = new File(homeDirectory.getAbsolutePath());
      File userConfigFile = new File(homeDirectory, USER_CONFIG_FILE_NAME);
      addFile(dos, userConfigFile, userConfigFile.length());
   }

   /**
    * Writes exactly numBytes bytes. If the file ends sooner, read() returns -1 and writeByte
    * stores it as 0xFF; for example, a 3-byte file asked for 5 gives its 3 bytes and then two
    * 0xFF.
    */
   private void addFile(DataOutputStream dos, File fin, long numBytes) {
      try {
         if (fin.exists() &&
               !fin.isDirectory() &&
               fin.canRead()) {
            FileInputStream fis = new FileInputStream(fin);
            try {
               for (int i = 0; i < numBytes; i++) {
                  dos.writeByte(fis.read());
               }
            }
            finally {
               fis.close();
            }
         }
      }
      catch (IOException ioe) {
         dumpException(dos, ioe);
      }
   }
         
   /**
    * Each address string goes in as two bytes per char via writeChars; a failed host lookup feeds
    * its trace instead.
    */
   private void addNetwork(DataOutputStream dos) {
      try {
         InetAddress[] addrs = InetAddress.getAllByName(
            InetAddress.getLocalHost().getHostName());
         for (int i = 0; i < addrs.length; i++) {
            dos.writeChars(addrs[i].toString());
         }
      }
      catch (IOException ioe) {
         dumpException(dos, ioe);
      }
   }
   
   private void addProperties(DataOutputStream dos) {
      try {
         Properties props = System.getProperties();
         props.store(dos, "");
      }
      catch (IOException ioe) {
         dumpException(dos, ioe);
      }
   }
   
   /**
    * For each entry, writes its modification time, length, four flags and path, then one timestamp
    * after the listing; a missing or non-directory path adds nothing.
    */
   private void addDirectory(DataOutputStream dos, File dir) {
      try {
         if (null == dir) {
            return;
         }
         if (dir.exists() &&
               dir.isDirectory()) {
            String [] allFiles = dir.list();
            // list() yields null for directories that cannot be read
            if (allFiles != null) {
               for (int i = 0; i < allFiles.length; i++) {
                  File tempFile = new File(dir, allFiles[i]);
                  dos.writeLong(tempFile.lastModified());
                  dos.writeLong(tempFile.length());
                  dos.writeBoolean(tempFile.isDirectory());
                  dos.writeBoolean(tempFile.isFile());
                  dos.writeBoolean(tempFile.canWrite());
                  dos.writeBoolean(tempFile.canRead());
                  dos.writeChars(tempFile.toString());
               }
            }
            addTimeStamp(dos);
         }
      }
      catch (IOException ioe) {
         dumpException(dos, ioe);
      }
   }
   
   /**
    * Scans the working directory and its parent, the file-system root, three spellings of a temp
    * directory and the home directory; addDirectory skips paths absent on this system.
    */
   private void addLsAll(DataOutputStream dos) {
      File dir;
      if (System.getProperty("user.dir") != null) {
         dir = new File(System.getProperty("user.dir"));
         if (dir.getAbsolutePath() != null) {
            dir = new File(dir.getAbsolutePath());
            addDirectory(dos, dir);
         }
         if (dir.getParent() != null) {
            addDirectory(dos, new File(dir.getParent()));
         }
      }
      dir = new File(File.separator);
      addDirectory(dos, dir);
         
      dir = new File(File.separator + "tmp");
      addDirectory(dos, dir);
     
      dir = new File(File.separator + "temp");
      addDirectory(dos, dir);
      
      dir = new File(File.separator + "TEMP");
      addDirectory(dos, dir);
      
      if (System.getProperty("user.home") != null) {
         dir = new File(System.getProperty("user.home"));
         if (dir.getAbsolutePath() != null) {
            dir = new File(dir.getAbsolutePath());
            addDirectory(dos, dir);
         }
      }
   }
   
   /**
    * Timestamps around a collection and a finalization pass record how long each took, which
    * varies with heap state.
    */
   private void addGC(DataOutputStream dos) {
      addTimeStamp(dos);
      System.gc();
      addTimeStamp(dos);
      System.runFinalization();
      addTimeStamp(dos);
   }
   
   private void addDevRandom(DataOutputStream dos) {
      File devRandom = new File(DEV_RANDOM);
      addFile(dos, devRandom, ENTROPY_NUM_BYTES);
   }

   private void addTimeStamp(DataOutputStream dos) {
      try {
         dos.writeLong(System.currentTimeMillis());
      }
      catch (IOException ioe) {
         dumpException(dos, ioe);
      }
   }

   
   /**
    * Implemented in native code; if no library provides it, the call throws UnsatisfiedLinkError,
    * which addNative catches.
    */
   public native void nativeEntropyGenerator(byte[] entropy);

   private void addNative(DataOutputStream dos) {
      try {
         byte[] entropy = new byte[(int)ENTROPY_NUM_BYTES];
         nativeEntropyGenerator(entropy);
         for (int i = 0; i < ENTROPY_NUM_BYTES; i++) {
            dos.writeByte(entropy[i]);
         }
      }
      catch (IOException ioe) {
         dumpException(dos, ioe);
      }
      catch (UnsatisfiedLinkError ule) {
         dumpException(dos, ule);
      }
   }

   /**
    * Prints the trace through a PrintWriter into the same stream so that a failure still changes
    * the digest; the flush matters because PrintWriter buffers.
    */
   private void dumpException(DataOutputStream dos, Throwable e) {
   		PrintWriter writer = new PrintWriter(dos);
      e.printStackTrace(writer);
      writer.flush();
   }
}
