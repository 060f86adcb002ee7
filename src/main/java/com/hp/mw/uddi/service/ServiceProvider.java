package com.hp.mw.uddi.service;

import com.hp.mw.uddi.request.common.UDDIXMLMessage;

public interface ServiceProvider
{

	/** Method does whatever actual service is being provided so
	 *  that an XML response can be returned. 
	 *  @param xml request message used to execute the service
	 *  @return xml response message
	 */
    public String getResponse(UDDIXMLMessage xml)
    	;    
}
