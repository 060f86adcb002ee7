package com.hp.mw.uddi.request.publish;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AttrGeneric;
import com.hp.mw.uddi.request.common.BusinessEntity;
import com.hp.mw.uddi.request.common.BusinessService;
import com.hp.mw.uddi.request.common.TModel;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIElementBag;

/**
 * @see                     com.hp.mw.uddi.request.common.UDDIElement
 / **/
public class ValidateValues extends UDDIElement {

    // <!ELEMENT validate_values (businessEntity+ | businessService+ | tModel+)>
    // <!ATTLIST validate_values
    //   generic        CDATA   #REQUIRED
    // >

    // Static Data
    public final static String TAG = "validate_values";

    // Instance Data
    // <businessEntity+ | businessService+ | tModel+>
    private UDDIElementBag businessEntitys = null;
    /**
     * Each bag stays null until its add method first runs, so a non-null bag always holds at least
     * one element. validate() treats null as "none of this kind".
     */
    private UDDIElementBag businessServices = null;
    private UDDIElementBag tModels = null;
    // <!ATTLIST validate_values generic CDATA #REQUIRED >
    private AttrGeneric generic = null;
    /**
     * Set by addElement to the first child kind seen and never reset in this class, so the
     * restriction holds for the life of the instance.
     */
    private String currentTagName = null;

    // Instance Methods...
    // add businessentity
    // <businessEntity+ | businessService+ | tModel+>
    public BusinessEntity addBusinessEntity() {
        // Creates the bag lazily, then appends a new empty BusinessEntity and returns it for the
        // caller to fill.
        if (null == businessEntitys) {
            businessEntitys = new UDDIElementBag();
        }
        BusinessEntity businessEntity = new BusinessEntity();
        businessEntitys.add(businessEntity);
        return businessEntity;
    }

    // get businessentity
    // <businessEntity+ | businessService+ | tModel+>
    public BusinessEntity getBusinessEntity(int i) {
        // Returns null when no businessEntity has been added.
        BusinessEntity el = null;
        if (null != businessEntitys) {
            el = (BusinessEntity) businessEntitys.get(i);
        }
        return el;
    }

    // add businessservice
    // <businessEntity+ | businessService+ | tModel+>
    public BusinessService addBusinessService() {
        if (null == businessServices) {
            businessServices = new UDDIElementBag();
        }
        BusinessService businessService = new BusinessService();
        businessServices.add(businessService);
        return businessService;
    }

    // get businessservice
    // <businessEntity+ | businessService+ | tModel+>
    public BusinessService getBusinessService(int i) {
        BusinessService el = null;
        if (null != businessServices) {
            el = (BusinessService) businessServices.get(i);
        }
        return el;
    }

    // add tmodel
    // <businessEntity+ | businessService+ | tModel+>
    public TModel addTModel() {
        if (null == tModels) {
            tModels = new UDDIElementBag();
        }
        TModel tModel = new TModel();
        tModels.add(tModel);
        return tModel;
    }

    // get tmodel
    // <businessEntity+ | businessService+ | tModel+>
    public TModel getTModel(int i) {
        TModel el = null;
        if (null != tModels) {
            el = (TModel) tModels.get(i);
        }
        return el;
    }

    // update generic
    // <!ATTLIST validate_values
    //   generic        CDATA   #REQUIRED
    // >
    public AttrGeneric addGeneric() {
        // Returns the existing attribute if present, so repeated calls share one AttrGeneric.
        if (null == generic) {
            generic = new AttrGeneric();
        }
        return generic;
    }

    // get generic
    // <!ATTLIST validate_values
    //   generic        CDATA   #REQUIRED
    // >
    public AttrGeneric getGeneric() {
        return generic;
    }

    /**
     * <br>Description:     adds an element
     *
     * @param elementName   name of element to add
     *
     * @return              the newly added element
     */
    public UDDIElement addElement(String namespaceURI, String elementName)
        throws UDDIException {
        // Only one child kind may appear. The first businessEntity, businessService or tModel
        // fixes currentTagName, and a later child of a different kind throws
        // EX_VALIDATE_TOO_MANY_VALIDATE_VALUES. Repeats of the same kind are accepted, e.g. three
        // tModel children in a row. namespaceURI is not consulted and names are compared
        // case-sensitively.
        if (elementName.equals("businessEntity")) {
            if (currentTagName != null && !currentTagName.equals("businessEntity")) {
                throw new UDDIException(UDDIError.EX_VALIDATE_TOO_MANY_VALIDATE_VALUES,
                        // {0} UDDI validate_values
                        ValidateValues.TAG);
            }
            currentTagName = "businessEntity";
            return addBusinessEntity();
        } else if (elementName.equals("businessService")) {
            if (currentTagName != null && !currentTagName.equals("businessService")) {
                throw new UDDIException(UDDIError.EX_VALIDATE_TOO_MANY_VALIDATE_VALUES,
                        // {0} UDDI validate_values
                        ValidateValues.TAG);
            }
            currentTagName = "businessService";
            return addBusinessService();
        } else if (elementName.equals("tModel")) {
            if (currentTagName != null && !currentTagName.equals("tModel")) {
                throw new UDDIException(UDDIError.EX_VALIDATE_TOO_MANY_VALIDATE_VALUES,
                        // {0} UDDI validate_values
                        ValidateValues.TAG);
            }
            currentTagName = "tModel";
            return addTModel();
        }
        // Reached for any element name outside the three allowed kinds.
        throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, new String[] {
            // {0} UDDI validate_values
            ValidateValues.TAG,
            // {1} UDDI name
            elementName
        });
    }

    /**
     * <br>Description:     sets an attribute
     *
     * @param name          name of attribute to set
     * @param value         value (String) to set
     */
    public void setAttribute(String name, String value)
        throws UDDIException {
        // A repeated generic attribute overwrites the earlier value; any other name throws
        // EX_INVALID_ATTRIBUTE.
        if (name.equals("generic")) {
            AttrGeneric att = addGeneric();
            att.setValue(value);
            return;
        }
        throw new UDDIException(UDDIError.EX_INVALID_ATTRIBUTE, new String[] {
            // {0} UDDI validate_values
            ValidateValues.TAG,
            // {1} UDDI name
            name
        });
    }

    /**
     * <br>Description:     will not translate this class into a UDDI v.1.00 string
     */
    public String toXMLv1()
        throws UDDIException {
        // Always throws, because this request has no v1 form.
        throw new UDDIException(UDDIError.EX_FEATURE_NOT_SUPPORTED_V1, new String[] {
            // {0} UDDI validate_values
            ValidateValues.TAG,
            ValidateValues.TAG,
        });
    }

    /**
     * <br>Description:     translates this class into a XML v.2.00 string
     */
    public String toXMLv2()
        throws UDDIException {
        // validate() runs before anything is appended, so an invalid tree throws and no partial
        // XML is returned. Because validate() accepts only one non-null bag, at most one of the
        // three loops below emits anything.
        StringBuffer s = new StringBuffer();
        // validate() must succeed
        validate();
        s.append("<").append(getTag());
        // add generic
        if (null != generic) {
            s.append(generic.toXMLv2());
        }
        // end of xml attributes
        s.append(">");
        // add businessentitys starting
        // <businessEntity+ | businessService+ | tModel+>
        if (null != businessEntitys) {
            for (int i = 0; i < businessEntitys.size(); i++) {
                s.append(((BusinessEntity) businessEntitys.get(i)).toXMLv2());
            }
        }
        // add businessservices
        // <businessEntity+ | businessService+ | tModel+>
        if (null != businessServices) {
            for (int i = 0; i < businessServices.size(); i++) {
                s.append(((BusinessService) businessServices.get(i)).toXMLv2());
            }
        }
        // add tmodels
        // <businessEntity+ | businessService+ | tModel+>
        if (null != tModels) {
            for (int i = 0; i < tModels.size(); i++) {
                s.append(((TModel) tModels.get(i)).toXMLv2());
            }
        }
        // term tag
        s.append("</").append(getTag()).append(">");
        return s.toString();
    }

    /**
     * <br>Description:     validates element
     *
     */
    public void validate()
        throws UDDIException {
        // Records which child kind has already been accepted. A second non-null bag means two
        // kinds were mixed, e.g. entities and tModels added through addBusinessEntity and
        // addTModel directly, which skips the check in addElement.
        String currentTag = null;
        // check parm presence -- cannot go back to v1.0
        if (null != generic) {
            generic.validate();
            // A generic of "1.0" is rejected with the same error toXMLv1 raises, since v1 is never
            // supported for this request.
            if (generic.getValue().equals("1.0")) {
                throw new UDDIException(UDDIError.EX_FEATURE_NOT_SUPPORTED_V1, new String[] {
                    // {0} UDDI validate_values
                    ValidateValues.TAG,
                    ValidateValues.TAG,
                });
            }
            // The <businessEntity+ | businessService+ | tModel+> element is
            // required...
            //< businessEntity+ >
            if (null != businessEntitys) {
                if (null != currentTag) {
                    throw new UDDIException(UDDIError.EX_VALIDATE_TOO_MANY_VALIDATE_VALUES,
                            // {0} UDDI validate_values
                            ValidateValues.TAG);
                }
                currentTag = "businessEntity";
                // validate all entity's
                for (int i = 0; i < businessEntitys.size(); i++) {
                    ((BusinessEntity) businessEntitys.get(i)).validate();
                }
            }
            //< businessService+ >
            if (null != businessServices) {
                if (null != currentTag) {
                    throw new UDDIException(UDDIError.EX_VALIDATE_TOO_MANY_VALIDATE_VALUES,
                            // {0} UDDI validate_values
                            ValidateValues.TAG);
                }
                currentTag = "businessService";
                // validate all services
                for (int i = 0; i < businessServices.size(); i++) {
                    ((BusinessService) businessServices.get(i)).validate();
                }
            }
            //< tModel+ >
            if (null != tModels) {
                if (null != currentTag) {
                    throw new UDDIException(UDDIError.EX_VALIDATE_TOO_MANY_VALIDATE_VALUES,
                            // {0} UDDI validate_values
                            ValidateValues.TAG);
                }
                currentTag = "tModel";
                // validate all tmodels
                for (int i = 0; i < tModels.size(); i++) {
                    ((TModel) tModels.get(i)).validate();
                }
            }
            // No bag set means no child at all, while one or more are required.
            if (null == currentTag) {
                throw new UDDIException(UDDIError.EX_VALIDATE_TOO_FEW_VALIDATE_VALUES,
                        // {0} UDDI validate_values
                        ValidateValues.TAG);
            }
            return;
        }
        // Reached only when generic is null. The attribute is required, and its absence is
        // reported before any child is checked.
        throw new UDDIException(UDDIError.EX_MISSING_ATTRIBUTE, new String[] {
            // {0} UDDI validate_values
            ValidateValues.TAG,
            // {1} UDDI attribute
            "generic"
        });
    }

    /**
     * <br>Description:     gets the tag name of this element
     *
     * @return              the tag name
     */
    public String getTag() {
        return ValidateValues.TAG;
    }

}
