/*
 * Models a relatedBusinessesList response that pairs a businessKey child with a
 * relatedBusinessInfos child, on top of the shared response attributes. Both children are created
 * lazily through their add methods and are required by validate. Only the v2 form is produced, and
 * it writes whichever children are present, businessKey first and relatedBusinessInfos second, as
 * the element model above lists them.
 */
package com.hp.mw.uddi.request.response;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.BusinessKey;
import com.hp.mw.uddi.request.common.RelatedBusinessInfos;

public class RelatedBusinessesList extends UDDIResponse {

	public static final String TAG = "relatedBusinessesList";

	private BusinessKey businessKey = null;
    private RelatedBusinessInfos relatedBusinessInfos = null;

    /** <code>
     * <!ELEMENT relatedBusinessesList
     *       (businessKey,
     *        relatedBusinessInfos)>
     * </code> **/


    public BusinessKey addBusinessKey() {
		// Lazily creates the key and returns the same instance on later calls, so callers can
		// fetch it more than once without losing its value.
		if (null == businessKey) {
			businessKey = new BusinessKey();
		}
		return businessKey;
	}

	public BusinessKey getBusinessKey() {
		return businessKey;
	}

    public RelatedBusinessInfos addRelatedBusinessInfos() {
		if (null == relatedBusinessInfos) {
			relatedBusinessInfos = new RelatedBusinessInfos();
		}
		return relatedBusinessInfos;
	}

    public RelatedBusinessInfos getRelatedBusinessInfos() {
		return relatedBusinessInfos;
	}

//---------------------------------------------------------------
// Output
//---------------------------------------------------------------

    /**
     * Method toXMLv1
     *
     *
     * @return
     *
     */
    public String toXMLv1() throws UDDIException {
        // No v1 output is built for this element; any v1 serialization attempt ends in the
        // EX_unsupported error.
        throw new UDDIException(UDDIError.EX_unsupported);
    }

    /**
     * Method toXMLv2
     *
     *
     * @return
     *
     */
    public String toXMLv2() throws UDDIException {
        StringBuffer s = new StringBuffer();

        // The inherited toXMLv2 supplies the generic, operator, truncated and xmlns attribute
        // text, which has to sit inside the opening tag before the bracket.
        s.append("<")
         .append(getTag())
         .append(super.toXMLv2())
         .append(">");

        // businessKey
        if (null != businessKey) {
            // Missing children are left out here rather than reported; validate is the place where
            // their absence is flagged.
            s.append(businessKey.toXMLv2());
        }

        // RelatedBusinessInfos
        if (null != relatedBusinessInfos)
            s.append(relatedBusinessInfos.toXMLv2());

        //</relatedBusinessesList>
        s.append("</")
         .append(getTag())
         .append(">");

        return s.toString();
    }

//---------------------------------------------------------------
// Utility Methods
//---------------------------------------------------------------

    /**
     * Method validate
     *
     *
     * @throws com.hp.mw.uddi.exception.UDDIException
     *
     */

    public void validate() throws UDDIException {

        // Checks the inherited attributes before the children, including xmlns, which the base
        // constructor does not create and so must have been set beforehand.
        super.validate();

        // businessKey
        if (null != businessKey) {
            businessKey.validate();
        } else {
            errorMissingRequiredElement("businessKey");
        }

        // relatedBusinessInfos
        if (null != relatedBusinessInfos) {
            relatedBusinessInfos.validate();
        } else {
            errorMissingRequiredElement("relatedBusinessInfos");
        }

    }

    /**
     * Method getTag
     *
     *
     * @return
     *
     */
    public String getTag() {
        return RelatedBusinessesList.TAG;
    }

}
