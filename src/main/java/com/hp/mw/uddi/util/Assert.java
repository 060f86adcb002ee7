package com.hp.mw.uddi.util;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * This class just logs a message if an assertion fails.
 */
public class Assert {

	private static final boolean ASSERT = false;
	
	/**
	 * Constructor.
	 */
	public Assert() {
	}

	
	/**
	 * Append the stack traceback to a message and throw a UDDIException.
	 *
	 */
	private synchronized void fail(String s, String f) throws UDDIException {
		StringBuffer buff = new StringBuffer(s);
		buff.append(" : ").append(createStackTrace());
		throw new UDDIException(UDDIError.EX_ASSERT, buff.toString());
	}

		
	/**
	 * Get the stack traceback.
	 *
	 * @return the traceback
	 */
	private String createStackTrace() {
		// The Throwable is created here, so the top frames of the trace are this method and fail
		// or logMessage. The caller that asserted appears further down.
		Throwable t = new Throwable();
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		t.printStackTrace(pw);
		pw.close();

		return(sw.toString());
	}


	/**
	 * Write a message with the stack traceback to the audit log.
	 *
	 * @return the traceback
	 */
	private synchronized String logMessage(String s) {
		// Returns the same trace text that was written to the audit log.
		String f = createStackTrace();
		StringBuffer buff = new StringBuffer(s);
		buff.append(" : ").append(f);
		UDDIAudit.log(buff.toString());

		return(f);
	}


	/**
	 * Assert that some boolean value is true.
	 *
	 * @param i the boolean value to assert
	 * @param s the message to write
	 */
	public synchronized void assert_(boolean i, String s) throws UDDIException {
		// A false condition only writes the message and trace to the audit log. This method does
		// not throw. Because the methods are synchronized on the instance, calls are serialized
		// only per Assert object.
		if (false == i) {
			logMessage(s);
		}
	}

	
	/**
	 * Assert that some integer value is true.
	 *
	 * @param i the integer value to assert
	 */
	public synchronized void assert_(int i) throws UDDIException {
		
	}

	
	/**
	 * Assert that some long value is true.
	 *
	 * @param i the long value to assert
	 */
	public synchronized void assert_(long i) throws UDDIException {
	}

	
	/**
	 * Assert that some double value is true.
	 *
	 * @param i the double value to assert
	 */
	public synchronized void assert_(double i) throws UDDIException {
	}

	
	/**
	 * Assert that some object value is true.
	 *
	 * @param i the object value to assert
	 */
	public synchronized void assert_(Object i) throws UDDIException {
	}

	// Test Main	//
	
	public static void main(String argv[]) {

		try {
			Assert a = new Assert();

			// Test Assert
			a.assert_(false, "This should log and throw UDDI E_fatalError exception");
		}
		
		catch(UDDIException e)  {
			System.out.println("The message printed by UDDIAudit is above this line.");
			if ( e.getErrorKey().equals("E_fatalError") )
				System.out.println("\tCaught an E_fatalError");
			
			if ( e.getErrorKey().equals("EX_ASSERT") )
				System.out.println("\tCaught an assertion exception");
			
			e.printStackTrace();
		}
	}
}
