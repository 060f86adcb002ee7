/*
 * Package-private contract: it creates a request object and a response object, then executes using
 * that pair, and each step may throw UDDIException.
 */
package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.response.UDDIResponse;

interface UDDIObjectHandler {
    
  public UDDIRequest createRequest() throws UDDIException;
  public UDDIResponse createResponse() throws UDDIException;
    
  public void execute(UDDIRequest request, UDDIResponse response) throws UDDIException;

}
