package com.hp.mw.uddi.util;

import java.util.Random;

/**
 * PrintUtils
 * 
 * A useful utility for printing out array of bytes in Hex format.
 * 
 * 
 */
public class PrintUtils {
  
  /**
   * Each byte becomes two uppercase hex characters, high nibble first, so the result is twice the
   * input length.
   */
  public static String printHex(byte[] in) {
     char[] out=new char[in.length*2];
     for(int i=0,j=0;i<in.length;i++) {
       // The mask drops the sign extension of negative bytes. For example, 0xAB is -85, -85 >> 4
       // is -6, and -6 & 0xF gives 0xA.
       int n=(in[i]>>4)&0xF;
       out[j++]=HexMapping[n];
       n=in[i]&0xF;
       out[j++]=HexMapping[n];
     }
     return new String(out);
  }

  public static String printHex(byte[] in, int start, int end) {
    // end is inclusive. For example, start 2 and end 4 give 3 bytes and 6 characters.
    int len=end-start+1;
    // end before start returns null. Indices outside the array throw from arraycopy.
    if(len<=0) return null; // Illegal input
    byte[] temp=new byte[len];
    System.arraycopy(in,start,temp,0,len);
    return printHex(temp);
  }


  private static char[] HexMapping=new char[]{'0','1','2','3','4','5','6','7',
                                               '8','9','A','B','C','D','E','F'};

  public static void main(String[] args) {
    byte[] randomBytes=new byte[20];
    // The time seed gives a different byte sequence on each run.
    Random rand=new Random(System.currentTimeMillis());
    rand.nextBytes(randomBytes);
    System.out.println(printHex(randomBytes)); // Print the hex of 20 random bytes
    System.out.println(printHex(defaultBytes)); // Print the hex of default bytes (see
							        // definition below)
  }

  /*
   * Fixed 8 bytes, only used for testing in main().
   */
  private static byte[] defaultBytes={(byte)0x01,(byte)0x23,(byte)0x45,
                                      (byte)0x67,(byte)0x89,(byte)0xab,
                                      (byte)0xcd,(byte)0xef};

} // End PrintUtils class
