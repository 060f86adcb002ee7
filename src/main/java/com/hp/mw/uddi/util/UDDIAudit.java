/*
 * Static logging facade that writes timestamped messages to the console and to per-day debug and
 * audit files in the directory named by UDDI_LOGS_DIRECTORY. The first call to a log or audit
 * method reads the enable flags from UDDIConfig, and they are not read again. Each later call
 * builds the file name from today's date and reopens a writer only when that name changes, so the
 * files roll over at the first message of a new day. All writers, formatters and flags are shared
 * static state, and every public method that touches them is synchronized.
 */
package com.hp.mw.uddi.util;

import com.hp.mw.uddi.config.UDDIConfig;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class UDDIAudit {
	
 
	/**
	 * Timestamp prefix ending in " - " that is put before each message; it is used only inside
	 * synchronized methods, since SimpleDateFormat is not thread-safe.
	 */
	private static  SimpleDateFormat sdf  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss - ");
    /**
     * Eight-digit day stamp, year then month then day, that names the files, giving one file per
     * calendar day for each kind.
     */
    private static  SimpleDateFormat logFmt   = new SimpleDateFormat("yyyyMMdd");

	/**
	 * Set at the start of readConfig, so the configuration is read at most once, even if reading
	 * it fails.
	 */
	private static boolean isConfigWasRead = false;
	private static boolean isEnabledDebugLog = false;
	/**
	 * Screen logging is on unless configured otherwise; the file logs stay off until they are
	 * configured and the directory is confirmed.
	 */
	private static boolean isEnabledScreenLog = true;
	private static boolean isEnabledAuditLog = false;

	private static String auditFile = null;
	private static PrintWriter apw = null;

	private static String logFile = null;
    private static PrintWriter pw = null;
    /**
     * Console writer with auto-flush, so each println reaches System.out at once.
     */
    private static PrintWriter sw = new PrintWriter(System.out,true);
	
  	private static UDDILogger logger = null;
		
	/**
	 * Shares the configuration gate with log but hands the message to UDDILogger instead of the
	 * writers here; it returns early only when both debug and screen logging are off.
	 */
	public  static synchronized void  logNew(String msg) {
		
		if(!isConfigWasRead){
			readConfig();
		}

		if(!isEnabledDebugLog && !isEnabledScreenLog) return;	
		if( null == logger )
			logger = UDDILogger.getInstance();
		logger.log( msg );
	
	}	
	/**
	 * A flag counts as enabled only when its property is exactly "1"; a missing property keeps the
	 * default above. If the directory property is missing, new File(null) throws
	 * NullPointerException, and the catch turns off both file logs, just as a nonexistent
	 * directory does.
	 */
	private static void readConfig () {
			
            try{
                isConfigWasRead = true;
                UDDIConfig cfg = UDDIConfig.getInstance();
				String value=null;
				value=cfg.getProperty("ENABLE_DEBUG_LOG");
				
				if(null != value){ 
					isEnabledDebugLog = value.equals ("1");
				}
				
				value=cfg.getProperty("ENABLE_SCREEN_LOG");
				
				if(null != value){
					 isEnabledScreenLog = value.equals ("1");
				}
				value=cfg.getProperty("ENABLE_AUDIT_LOG");
				
				if(null != value) {
					isEnabledAuditLog = value.equals ("1");
				}

                // if stated directory doesn't exist 
                // then disable debug and audit file logging 
                File file = new File(cfg.getProperty("UDDI_LOGS_DIRECTORY"));
                if( !file.isDirectory() || !file.exists() ){
                    isEnabledDebugLog = false;
                    isEnabledAuditLog = false;
                }
            }catch(Exception e){
                isEnabledDebugLog = false;
                isEnabledAuditLog = false;
            }
    }
    
    /**
     * Opens the file in append mode with auto-flush and swaps it in before closing the old writer,
     * so a failed open keeps the previous writer and name; the mismatched name then makes the next
     * audit call try again. Audit logging is switched off only when no writer has ever been
     * opened.
     */
    private static void openNewAuditFile(String filename){
      
      if( (auditFile == null) || !auditFile.equals(filename) ){
          PrintWriter apw1 = null;
          try{
              apw1 = new PrintWriter(new BufferedWriter(new FileWriter(filename, true)), true);
          }catch (IOException e){
              System.err.println("Audit file open error:" + e.getMessage());    
              e.printStackTrace();
          }
  
          if (apw1 != null){
              PrintWriter temp = apw;
  			    auditFile = filename;
              apw = apw1;
              if (temp != null){
                  temp.close();
              }
          }    
      }
      if (apw == null)
      {
          isEnabledAuditLog = false;    
      }
  }

	/**
	 * Follows the same rollover rules as openNewAuditFile for the debug writer; if no writer can
	 * be had, debug file logging is turned off.
	 */
	private static void openNewLogFile(String filename)  {
		
		if((logFile == null) || !logFile.equals(filename))	{
			PrintWriter pw1 = null;
			
			try	{
				pw1 = new PrintWriter(new BufferedWriter(new FileWriter(filename, true)), true);
			} catch (IOException e)	{
				System.err.println("Log file open error:" + e.getMessage());	
				e.printStackTrace();
			}
	
			if (pw1 != null)	{   
				PrintWriter temp = pw;
				logFile = filename;
				pw = pw1;
				if (temp != null) {
					temp.close();
				}
			}	
		}
		if (pw == null)	{   
		    isEnabledDebugLog = false;	
		}
	}
	
	/**
	 * Writes nothing when the writer is null, and otherwise writes the message line before the
	 * stack trace.
	 */
	private static void println(PrintWriter pw, String s, Throwable ex) {
		if(pw != null) {
			if( s != null)
				pw.println(s);
			if( ex != null)
				ex.printStackTrace(pw);
		}
	}
	
    /**
     * The file path writes the timestamp and the stack trace through println; the screen path
     * writes the timestamp line and then the trace directly.
     */
    public static synchronized void log(Throwable ex) {
		
		try	{
			if(!isConfigWasRead){
				readConfig();
			}
			if(!isEnabledDebugLog && !isEnabledScreenLog) return;
				
			Date date = new Date();
			String s = sdf.format(date);
					
			if(isEnabledDebugLog) {
				
				// Reapplies the current default zone on each call, so the day in the file name
				// follows any change to the JVM default.
				logFmt.setTimeZone(TimeZone.getDefault());
				UDDIConfig cfg = UDDIConfig.getInstance();
				String filename = cfg.getProperty("UDDI_LOGS_DIRECTORY")
					 + File.separator + logFmt.format(date) + "-debug.log";
						
				if((logFile == null) || !logFile.equals(filename))	{
					openNewLogFile(filename);
				}
				println(pw, s, ex);
			}	
			
			if(isEnabledScreenLog) {
				sw.println(s);
				ex.printStackTrace( sw );
			}
		} catch(Exception e) {
			e.printStackTrace();
		}		
	}
	
	public  static synchronized void  log(String msg) {
		
		try	{
			if(!isConfigWasRead){
				readConfig();
			}
			if(!isEnabledDebugLog && !isEnabledScreenLog) return;	
				
			Date date = new Date();
			String s = sdf.format(date) + msg;
					
			if(isEnabledDebugLog) {
				
				logFmt.setTimeZone(TimeZone.getDefault());
				UDDIConfig cfg = UDDIConfig.getInstance();
				String filename = cfg.getProperty("UDDI_LOGS_DIRECTORY")
					 + File.separator + logFmt.format(date) + "-debug.log";
						
				if((logFile == null) || !logFile.equals(filename))	{
					openNewLogFile(filename);
				}
				println(pw, s, null);
			}	
			
			if(isEnabledScreenLog) {
				sw.println(s);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}		
	}

	/**
	 * Independent of the debug and screen flags: only ENABLE_AUDIT_LOG and a valid directory
	 * decide whether anything is written, and each message goes to that day's file named by the
	 * day stamp plus -audit.log.
	 */
	public  static synchronized void  audit(String msg) {
	
		try	{
			if(!isConfigWasRead){
				readConfig();
			}
			if(isEnabledAuditLog) {
				
				Date date = new Date();
				String s = sdf.format(date) + msg;
						
				logFmt.setTimeZone(TimeZone.getDefault());
				UDDIConfig cfg = UDDIConfig.getInstance();
				String filename = cfg.getProperty("UDDI_LOGS_DIRECTORY")
					 + File.separator + logFmt.format(date) + "-audit.log";
						
				if((auditFile == null) || !auditFile.equals(filename))	{
					openNewAuditFile(filename);
				}
				println(apw, s, null);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}		
	}
	
	/**
	 * Writes two log lines around one audit line, exercising both kinds of file.
	 */
	public static void main(String args[]){
		UDDIAudit.log("START");
		UDDIAudit.audit("running...");
		UDDIAudit.log("FINISH");
	}
}
