/*
 * Models a delete_account request with no child elements of its own. Its content comes from the
 * secured-request superclass, and version 1 output is refused.
 */
package com.hp.mw.uddi.request.registrar;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDISecuredRequest;

/**
 *  Delete Account request element
 */
public class DeleteAccount extends UDDISecuredRequest {

	public static final String TAG = "delete_account";


    /**
     * Not supported in UDDI version 1
     */
    public String toXMLv1() throws UDDIException {
        throw new UDDIException(UDDIError.EX_FEATURE_NOT_SUPPORTED_V1, 
            new String[]{getTag(), getTag()});
    }

	public String toXMLv2() throws UDDIException {
	
		StringBuffer s = new StringBuffer();
				
		// No '>' is appended after the superclass output, so closing the start tag depends on what
		// super.toXMLv2() returns.
		s.append("<").append(getTag()).append(super.toXMLv2());
		
		s.append("</").append(getTag()).append(">");
		
		return s.toString();
	}

	public String getTag() {
		return TAG;
	}
}
