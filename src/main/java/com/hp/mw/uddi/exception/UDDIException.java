/*
 * Builds the text of library errors from a UDDIError template and positional string arguments.
 * Constructors store the error and zero or more arguments. toString replaces each "%s" in the
 * error's message with the next argument in order, and getMessage, getLocalizedMessage and
 * getErrorMessage all return that same text. The first substituted result is cached in
 * customizedMsg, so later calls return it unchanged. Code, key and side lookups delegate to the
 * wrapped error.
 */
package com.hp.mw.uddi.exception;

import com.hp.mw.uddi.util.UDDIAudit;

import java.util.ArrayList;

/**
 * UDDI Exception is the primary exception type that should be thrown
 * by the library. Any error that is generated should be mapping to 
 * UDDI Exception. Plain old Exception should not be thrown.
 */

public class
UDDIException
    extends Exception
{
    private UDDIError error			= null;
    /**
     * Arguments in the order they fill "%s" placeholders: the first argument fills the first
     * placeholder, the second the next, and so on.
     */
    private ArrayList params 		= new ArrayList();
	/**
	 * Set only after substitution with at least one argument; once set, toString returns it
	 * without reading error or params again.
	 */
	private String customizedMsg 	= null;
    
    private static final String SEARCH = "%s";
    
    public
    UDDIException( UDDIError newError )
    {
        // The superclass detail message is the error's own toString, but the overridden message
        // getters below never return it.
        super( newError.toString() );
        error = newError;
    }
    
    public
    UDDIException( UDDIError newError, String newParam )
	{
		super( newError.toString() );
        error = newError;
        // A null or empty single argument is dropped, so a "%s" in the template then renders as
        // "<???>".
        if (null != newParam) {
        	int paramLen = newParam.length();
        	if (0 < paramLen) {
        		params.add(newParam);
        	}
        }
    }

	public
	UDDIException( UDDIError newError, String [] newParams )
	{
		super( newError.toString() );
        error = newError;
        // Every array entry is kept, including nulls; StringBuffer.append renders a null entry as
        // "null".
        if (null != newParams) {
        	int numParams = newParams.length;
        	if (0 < numParams) {
        		for(int i = 0; i < numParams; i++) {
        			params.add(newParams[i]);
        		}
        	}
        }
    }

    
    public String 
    getErrorMessage()
    {
    	return toString();
    }

	public String 
	getMessage()
	{
		return toString();
	}

   	public String 
   	getLocalizedMessage()
   	{
   		return toString();
   	}

	public String 
	toString()
	{
		if (null != customizedMsg) {
			return customizedMsg;
		} 
		
		if (null != error)	{
			String errMsg = error.getErrorMessage();
			int errMsgLength = errMsg.length();
            if (null != errMsg && 0 < errMsgLength) {
            	// We may need to replace with actual arguments
                int paramsNum = params.size();
                // With no arguments the raw template is returned as is and nothing is cached.
                if (0 < paramsNum) {
                	int paramsIdx = 0;
                	/* Replace the arguments from arguments list */
					StringBuffer result = new StringBuffer(1024);
					int i = 0;
					char nextChar = '\0', currChar = '\0';
					// Scans one character at a time, and each '%' consumes itself and the
					// character after it. Example: template "Bad %s in %s" with arguments ATTR1
					// and ATTR2 gives "Bad ATTR1 in ATTR2".
					while(i < errMsgLength) {
						currChar = errMsg.charAt(i);
						/* if match, replace */
						if ('%' == currChar) {
							if (i+1 < errMsgLength) {
								nextChar = errMsg.charAt(i+1);
								switch(nextChar) {
									case 's':
										if (paramsIdx < paramsNum) {
											result.append(params.get(paramsIdx));
											paramsIdx++;
										} else { // something wrong
											// Each "%s" beyond the supplied arguments becomes
											// "<???>", and an audit entry names the error key.
											result.append("<???>");
											UDDIAudit.log("Bad number of arguments in the "+error.getErrorKey());
										}
										i+=2;
										break;
									case '%':
										/* special char %% => % */
										result.append(currChar);
										i+=2;
										break;
									// Any other escape, such as "%d", is copied through unchanged.
									default:
										result.append(currChar);
										result.append(nextChar);
										i+=2;
										break;
								}
							} else {
								// A lone '%' at the very end of the template is kept.
								result.append(currChar);
								i++;
							}
						} else {
							result.append(currChar);
							i++;
						}
					}
					customizedMsg = result.toString();
					return customizedMsg;
                } else {
               		return errMsg;
               	}
            }
		}
        
        return "";
    }

	public int	
	getError() 
	{
		if (null != error) {
			return error.getError();
		}
		// Fixed fallback value returned when no error was supplied.
		return 10500;
	}
	
	public String	
	getErrorCode() 
	{
		if (null != error) {
			return error.getErrorCode();
		}
		return null;
	}
	
	public String 
	getErrorKey()
	{
		if (null != error) {
			return error.getErrorKey();
		}
		return null;
	}
	
	public String 
	getErrorSide()
	{
		if (null != error) {
			return error.getErrorSide();
		}
		return null;
	}


	public static void 
	main( String[] args )
	{
		// Prints the formatted text of an exception built with the single argument ATTR.
		try {
			String [] array = new String[2];
			array[0] = "ATTR1";
			array[1] = "ATTR2";
			throw new UDDIException( UDDIError.EX_INVALID_ATTRIBUTE, "ATTR");
		}
		catch( UDDIException ue ) {
			System.out.println( ue.toString() );
		}
	}
}
