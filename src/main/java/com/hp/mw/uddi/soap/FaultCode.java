package com.hp.mw.uddi.soap;

/**
 * SOAP fault codes, for Version <em>1.1</em>.
 *
 * @see com.hp.mw.uddi.soap.SOAPException
 * @see com.hp.mw.uddi.soap.MessageExtractor
 */
public class FaultCode
{

	private static final String EMPTY = "";

	private static final String VERSION_MISMATCH = "VersionMismatch";
	private static final String MUST_UNDERSTAND = "MustUnderstand";
	private static final String CLIENT = "Client";
	private static final String SERVER = "Server";

	/** Detail error code. */
	private String code = null;

	/**
	 * These four instances are shared. Calling set on any of them changes what every holder sees.
	 */
	public static final FaultCode VersionMismatch = new FaultCode(VERSION_MISMATCH);
	public static final FaultCode MustUnderstand = new FaultCode(MUST_UNDERSTAND);
	public static final FaultCode Client = new FaultCode(CLIENT);
	public static final FaultCode Server = new FaultCode(SERVER);

	/** Constructor. Hidden to support singleton. */
	private FaultCode(String faultcode) {
		code = faultcode;
	}

	/** Sets this detail fault code. */
	public void set(String faultcode)
	{
		// An empty, null or unrecognised value leaves code null, so toString then returns EMPTY.
		code = null;
		if ( null!=faultcode && 0<faultcode.length() )
		{
			if ( faultcode.equals(SERVER) )
			{
				code = SERVER;
			}
			else if ( faultcode.equals(CLIENT) )
			{
				code = CLIENT;
			}
			else if ( faultcode.equals(MUST_UNDERSTAND) )
			{
				code = MUST_UNDERSTAND;
			}
			else if ( faultcode.equals(VERSION_MISMATCH) )
			{
				code = VERSION_MISMATCH;
			}
		}
	}

	/** Gets this detail fault code. */
	public String get() {
		return code;
	}

	/** Gets this detail fault code. */
	public String toString()
	{
		if ( null==code )
		{
			return(EMPTY);
		}
		else
		{
			return(code);
		}
	}

	/** Gets exception code which has the specified name. */
	public static FaultCode getCode(String faultcode)
	{
		// Matching is exact and case-sensitive. Null, empty or unknown names return null, never a
		// new FaultCode.
		if ( null!=faultcode && 0<faultcode.length() )
		{
			if ( faultcode.equals(SERVER) )
			{
				return(Server);
			}
			else if ( faultcode.equals(CLIENT) )
			{
				return(Client);
			}
			else if ( faultcode.equals(MUST_UNDERSTAND) )
			{
				return(MustUnderstand);
			}
			else if ( faultcode.equals(VERSION_MISMATCH) )
			{
				return(VersionMismatch);
			}
		}
		return(null);
	}

}
