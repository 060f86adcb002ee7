/*
 * Holds the key of one deleted registry entity as up to four optional child keys: business,
 * tModel, service and binding. During parsing, addElement maps each child element name to an add
 * method that creates the key object on first use. toXMLv2 wraps whichever keys are present in a
 * changeRecordDelete element, in the fixed order business, tModel, service, binding. validate
 * checks each present key and then requires that at least one exists. Nothing here limits the
 * record to a single key, so several may be set and serialized together.
 */
package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.BindingKey;
import com.hp.mw.uddi.request.common.BusinessKey;
import com.hp.mw.uddi.request.common.ServiceKey;
import com.hp.mw.uddi.request.common.TModelKey;
import com.hp.mw.uddi.request.common.UDDIElement;

public class ChangeRecordDelete extends UDDIElement {

    private BusinessKey businessKey = null;
    private TModelKey tModelKey = null;
    private ServiceKey serviceKey = null;
    private BindingKey bindingKey = null;
    public static final String TAG = "changeRecordDelete";

    /**
     * Creates the key only on the first call and returns that same instance afterwards, so a
     * repeated businessKey element during parsing fills one object instead of adding a second.
     */
    public BusinessKey addBusinessKey() {
        if (null == businessKey) {
            businessKey = new BusinessKey();
        }
        return businessKey;
    }

    public BusinessKey getBusinessKey() {
        return businessKey;
    }

    public TModelKey addTModelKey() {
        if (null == tModelKey) {
            tModelKey = new TModelKey();
        }
        return tModelKey;
    }

    public TModelKey getTModelKey() {
        return tModelKey;
    }

    public ServiceKey addServiceKey() {
        if (null == serviceKey) {
            serviceKey = new ServiceKey();
        }
        return serviceKey;
    }

    public ServiceKey getServiceKey() {
        return serviceKey;
    }

    public BindingKey addBindingKey() {
        if (null == bindingKey) {
            bindingKey = new BindingKey();
        }
        return bindingKey;
    }

    public BindingKey getBindingKey() {
        return bindingKey;
    }

    /**
     * Names are matched exactly and case-sensitively, and namespaceURI is ignored. Any other name,
     * such as "tModel", raises EX_INVALID_ELEMENT with the class name and the offending name as
     * parameters. A null elementName fails with a NullPointerException from equals.
     */
    public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException {

        if (elementName.equals("businessKey")) {
            return addBusinessKey();
        } else if (elementName.equals("tModelKey")) {
            return addTModelKey();
        } else if (elementName.equals("serviceKey")) {
            return addServiceKey();
        } else if (elementName.equals("bindingKey")) {
            return addBindingKey();
        } else {
            String[] parm = {"ChangeRecordDelete", elementName};
            throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, parm);
        }

    }

    /**
     * The open tag carries no attributes, and validate is not called here, so an empty record
     * still serializes as "<changeRecordDelete></changeRecordDelete>".
     */
    public String toXMLv2() throws UDDIException {
        StringBuffer s = new StringBuffer();

        s.append("<" + getTag());

        s.append(">");
        if (null != businessKey) {
            s.append(businessKey.toXMLv2());
        }
        if (null != tModelKey) {
            s.append(tModelKey.toXMLv2());
        }
        if (null != serviceKey) {
            s.append(serviceKey.toXMLv2());
        }
        if (null != bindingKey) {
            s.append(bindingKey.toXMLv2());
        }

        s.append("</" + getTag() + ">");

        return s.toString();

    }

    /**
     * Present keys are validated before the emptiness check, so an error from a malformed key
     * surfaces first; EX_MISSING_CHANGERECORDDELETE_ID is thrown only when all four are null.
     */
    public void validate() throws UDDIException {
        if (null != businessKey) {
            businessKey.validate();
        }
        if (null != tModelKey) {
            tModelKey.validate();
        }
        if (null != serviceKey) {
            serviceKey.validate();
        }
        if (null != bindingKey) {
            bindingKey.validate();
        }
        if ((null == businessKey) && (null == tModelKey) && (null == serviceKey) && (null == bindingKey)) {
            String[] parm = {"ChangeRecordDelete"};
            throw new UDDIException(UDDIError.EX_MISSING_CHANGERECORDDELETE_ID, parm);
        }
    }

    public String getTag() {
        return TAG;
    }

}
