package com.hp.mw.uddi.service;

import com.hp.mw.uddi.config.UDDIConfig;
import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AttrGeneric;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIRequest;
import com.hp.mw.uddi.request.common.UDDIXMLMessage;
import com.hp.mw.uddi.request.response.UDDIResponse;

import java.util.Hashtable;

/**
 * Base for UDDI services. Subclasses supply getResponse and use these helpers to pick a data
 * provider, map error codes and wrap responses.
 */
public abstract class UDDIService implements ServiceProvider
{

	// Maps the UDDI DPI names to their Java Types
	private static Hashtable dpiMap = null;

	// Local constants for DPI services
	public static final String PUBLISH_API = "publish";
	public static final String INQUIRY_API = "inquiry";
	public static final String REGISTRAR_API = "registrar";

	// UDDI DPI Implementation Java Types
	private static final String PUBLISH_IMPL_CLASS =
		"com.hp.mw.uddi.dpi.sql.SQLPublishDataProvider";
	private static final String INQUIRY_IMPL_CLASS =
		"com.hp.mw.uddi.dpi.sql.SQLInquiryDataProvider";

	//
	// UDDI Error Codes Mapping table, from V2 to V1
	// key = Error Code, in V2, as Integer
	// value = Error Code, in V1, as Integer
	//
	private static Hashtable errMapV2toV1 = null;

	/**
	 * The tables are static but rebuilt here, so every new instance replaces them for all
	 * instances.
	 */
	public UDDIService()
	{

		// Initialize the DPI Map
		Hashtable dpis = new Hashtable();
		dpis.put(PUBLISH_API, PUBLISH_IMPL_CLASS);
		dpis.put(INQUIRY_API, INQUIRY_IMPL_CLASS);
		dpiMap = dpis;

		//
		// V2 Error Codes Mapping Table
		//
		errMapV2toV1 = new Hashtable();
		// Both V2 codes collapse onto the same V1 code, so this mapping cannot be reversed.
		errMapV2toV1.put(new Integer(UDDIError.E_invalidValue), new Integer(UDDIError.E_fatalError));
		errMapV2toV1.put(new Integer(UDDIError.E_invalidCompletionStatus), new Integer(UDDIError.E_fatalError));

	}

	/**
	 * For a V2 error code, it returns a V1 counter part.
	 * @param errno Error code
	 * @return errno. The mapped error code, when errno was found in
	 * 	the internal error codes mapping table.
	 */
	protected int errV2toV1(int errno)
	{

		Integer err = new Integer(errno);

		// Unmapped codes pass through unchanged: 20200 gives 10500, while any code not in the
		// table comes back as itself.
		if (errMapV2toV1.containsKey(err))
			return ((Integer)errMapV2toV1.get(err)).intValue();
		else
			return errno;

	}

	/**
	 * Method for creating the DPIs
	 * Internally it utilizes the dpiMap derived in the constructor, to retrieve
	 * the DPI Java Type, in order to instantiate it and return it to the caller.
	 * Critical failures, such as IllegalAccessExceptions, InstantiationExceptions
	 * and ClassNotFoundExceptions result in a fatal UDDI Exception.
	 * @param dpiName The local name of the UDDI DPI to create.
	 * @see com.hp.mw.uddi.dpi
	 * @see com.hp.mw.uddi.exception.UDDIException
	 * @return Returns a generic object which is the instantiated DPI.
	 */
	protected Object createDpi(String dpiName) throws UDDIException
	{

		// Only PUBLISH_API and INQUIRY_API have entries. REGISTRAR_API or any other name yields
		// null here.
		String clazz = (String)dpiMap.get(dpiName);
		Object dpiObject = null;

		try
		{
			// Reflection needs a public no-argument constructor, and every call builds a fresh
			// provider. All three failures below become the same fatal error and drop the original
			// cause.
			dpiObject = Class.forName(clazz).newInstance();
		} catch (IllegalAccessException iae)
		{
			throw new UDDIException(UDDIError.EX_fatalError);
		} catch (InstantiationException ie)
		{
			throw new UDDIException(UDDIError.EX_fatalError);
		} catch (ClassNotFoundException cnfe)
		{
			throw new UDDIException(UDDIError.EX_fatalError);
		}

		return dpiObject;

	}

	/**
	 * @param generic
	 * @param errno1
	 * @param errMsg
	 * @param errSide
	 * @return SOAP Fault as string.
	 */
	protected String createSOAPFaultMessage(String generic, int errno1, String errMsg,
		String errSide)
	{

		// errno will be used to hold the proper error code
		int errno;

		// For version 1.0 convert the error code
		if (generic.equals("1.0"))
		{
			// Only the exact string "1.0" triggers conversion. Any other value is treated as
			// version 2.
			errno = errV2toV1(errno1);
		} else
			errno = errno1;

		StringBuffer str = new StringBuffer();
		str.append("<Fault>");
		str.append("<faultcode>").append(errSide).append("</faultcode>");
		str.append("<faultstring>").append(UDDIElement.expandEntityReference(String.valueOf(errMsg))).append("</faultstring>");
		str.append("<detail>");
		str.append("<").append("dispositionReport");
		str.append(" generic=\"");
		if (generic.equals("1.0"))
			str.append("1.0");
		else
			str.append("2.0");

		// Fetch operator name from the configuration file
		UDDIConfig conf = UDDIConfig.getInstance();
		// The operator name is read from the configuration on every call, so the fault always
		// carries the current setting.
		String operName = conf.get("OPERATOR_NAME");
		str.append("\" operator=\"").append(operName);
		str.append("\" xmlns=\"");
		if (generic.equals("1.0"))
		{
			str.append("urn:uddi-org:api");
		} else
		{
			str.append("urn:uddi-org:api_v2");
		}
		str.append("\">");
		str.append("<result errno=\"").append(errno).append("\">");
		str.append("<errInfo errCode=\"");
		str.append(UDDIError.getErrorCodeAsString(errno));
		str.append("\">").append(UDDIElement.expandEntityReference(String.valueOf(errMsg)));
		str.append("</errInfo></result>");
		str.append("</").append("dispositionReport").append(">");
		str.append("</detail></Fault>");

		return str.toString();

	}

	/**
	 * A generic preprocessor for the response.
	 */
	protected void preprocess(UDDIRequest request, UDDIResponse response) throws UDDIException
	{
		// Collect the GENERIC from the Request and copy it to the Response
		// object.
		response.setGeneric(request.getGeneric());
		// The response echoes the request's namespace rather than picking one from generic.
		response.setXMLNS(request.getXMLNS());
		// Responses always start untruncated.
		response.setTruncated("false");

		UDDIConfig conf = UDDIConfig.getInstance();
		String operName = conf.get("OPERATOR_NAME");
		response.setOperator(operName);
	}


	/**
	 * A generic postprocessor to convert the response
	 * object into an XML string.
	 */
	protected String postprocess(UDDIResponse response) throws UDDIException
	{

		String responseString = null;

		// A null response yields a null string, not an empty one.
		if (null != response)
		{
			AttrGeneric attr = response.getGeneric();
			// A response without a generic attribute is serialised as version 2. Only an exact
			// "1.0" selects toXMLv1.
			String ver = "2.0";
			if (null != attr)
				ver = attr.getValue();
			if (null != ver && ver.equals("1.0"))
				responseString = response.toXMLv1();
			else
				responseString = response.toXMLv2();
		}


		return (responseString);
	}

	/**
	 * The main UDDI entry point, as defined in ServiceProvider
	 */
	public abstract String getResponse(UDDIXMLMessage request);



}
