package com.hp.mw.uddi.request.custody;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

/**
 * 
 * Class presents the XML tag RequestTransfer
 * 
 */
public class RequestTransfer extends UDDIElement {
  // Instance data
  private AuthInfo authInfo = null;
  private AuthorizedName authorizedName = null;
  private SharedSecret sharedSecret = null;
  private TargetEmail targetEmail = null;
  private SourceOperator sourceOperator = null;
  private TargetOperator targetOperator = null;
  private RequestExpiration requestExpiration = null;
  private TransferKey transferKey = null;
  private TransferGroup transferGroup = null;
  private AttrGeneric generic = null;

  // ---------------------------------------------------------------------
  // Element accessors
  // ---------------------------------------------------------------------
  /**
   * Instantiates AuthInfo class the first time, returns instantiated object afterwards
   * 
   * @return AuthInfo The newly instantiated or allready instantiated object
   */
  public AuthInfo addAuthInfo() {
    // Created on the first call only; later calls return the same instance, so a repeated child
    // element reuses the existing object instead of adding a second one. The other add* methods
    // follow the same rule.
    if (null == authInfo) {
      authInfo = new AuthInfo();
    }
    return authInfo;
  }

  /**
   * Returns element
   * 
   * @return AuthInfo
   *           authentification info
   */
  public AuthInfo getAuthInfo() {
    return authInfo;
  }

  /**
   * Instantiates AuthorizedName class the first time, returns instantiated object afterwards
   * 
   * @return AuthorizedName The newly instantiated or allready instantiated object
   */
  public AuthorizedName addAuthorizedName() {
    if (null == authorizedName) {
      authorizedName = new AuthorizedName();
    }
    return authorizedName;
  }

  /**
   * Returns element
   * 
   * @return AuthorizedName
   *           authentic name
   */
  public AuthorizedName getAuthorizedName() {
    return authorizedName;
  }

  /**
   * Instantiates SharedSecret class the first time, returns instantiated object afterwards
   * 
   * @return SharedSecret The newly instantiated or allready instantiated object
   */
  public SharedSecret addSharedSecret() {
    if (null == sharedSecret) {
      sharedSecret = new SharedSecret();
    }
    return sharedSecret;
  }

  /**
   * Returns element
   * 
   * @return SharedSecret
   *           shared secret
   */
  public SharedSecret getSharedSecret() {
    return sharedSecret;
  }

  /**
   * Instantiates TargetEmail class the first time, returns instantiated object afterwards
   * 
   * @return TargetEmail The newly instantiated or allready instantiated object
   */
  public TargetEmail addTargetEmail() {
    if (null == targetEmail) {
      targetEmail = new TargetEmail();
    }
    return targetEmail;
  }

  /**
   * Returns element
   * 
   * @return TargetEmail
   *           target email
   */
  public TargetEmail getTargetEmail() {
    return targetEmail;
  }

  /**
   * Instantiates SourceOperator class the first time, returns instantiated object afterwards
   * 
   * @return SourceOperator The newly instantiated or allready instantiated object
   */
  public SourceOperator addSourceOperator() {
    if (null == sourceOperator) {
      sourceOperator = new SourceOperator();
    }
    return sourceOperator;
  }

  /**
   * Returns element
   * 
   * @return SourceOperator
   *           source operator name
   */
  public SourceOperator getSourceOperator() {
    return sourceOperator;
  }

  /**
   * Instantiates TargetOperator class the first time, returns instantiated object afterwards
   * 
   * @return TargetOperator The newly instantiated or allready instantiated object
   */
  public TargetOperator addTargetOperator() {
    if (null == targetOperator) {
      targetOperator = new TargetOperator();
    }
    return targetOperator;
  }

  /**
   * Returns element
   * 
   * @return targetOperator
   *           target operator name
   */
  public TargetOperator getTargetOperator() {
    return targetOperator;
  }

  /**
   * Instantiates RequestExpiration class the first time, returns instantiated object afterwards
   * 
   * @return RequestExpiration The newly instantiated or allready instantiated object
   */
  public RequestExpiration addRequestExpiration() {
    if (null == requestExpiration) {
      requestExpiration = new RequestExpiration();
    }
    return requestExpiration;
  }

  /**
   * Returns element
   * 
   * @return requestExpiration
   *           expiration time of transfer request
   */
  public RequestExpiration getRequestExpiration() {
    return requestExpiration;
  }

  /**
   * Instantiates TransferKey class the first time, returns instantiated object afterwards
   * 
   * @return TransferKey The newly instantiated or allready instantiated object
   */
  public TransferKey addTransferKey() {
    if (null == transferKey) {
      transferKey = new TransferKey();
    }
    return transferKey;
  }

  /**
   * Returns element
   * 
   * @return transferKey
   *           transfer key name
   */
  public TransferKey getTransferKey() {
    return transferKey;
  }

  /**
   * Instantiates TransferGroup class the first time, returns instantiated object afterwards
   * 
   * @return TransferGroup The newly instantiated or allready instantiated object
   */
  public TransferGroup addTransferGroup() {
    if (null == transferGroup) {
      transferGroup = new TransferGroup();
    }
    return transferGroup;
  }

  /**
   * Returns element
   * 
   * @return transferGroup
   *           bag of element TransferGroup
   */
  public TransferGroup getTransferGroup() {
    return transferGroup;
  }

  // ---------------------------------------------------------------------
  // Attribute accessors
  // ---------------------------------------------------------------------
  /**
   * Instantiates AttrGeneric class the first time, returns instantiated object afterwards
   * 
   * @return AttrGeneric The newly instantiated or allready instantiated object
   */
  public AttrGeneric addGeneric() {
    if (null == generic) {
      generic = new AttrGeneric();
    }
    return generic;
  }

  /**
   * Returns attribute
   * 
   * @return AttrGeneric
   *           generic attribute of RequestTransfer
   */
  public AttrGeneric getGeneric() {
    return generic;
  }

  // ---------------------------------------------------------------------
  // Inherited methods
  // ---------------------------------------------------------------------
  /**
   * Instantiates class according to the name submitted.
   * 
   * @param namespaceURI
   *          namespace URI
   * @param elementName
   *          element name
   * @return UDDIElement
   *           instantiated UDDIElement according to parameter name
   */
  public UDDIElement addElement(String namespaceURI, String elementName)
      throws UDDIException {
    // namespaceURI is ignored and dispatch is on the local name alone, so elementName must not be
    // null. A duplicate element gets the existing child to fill rather than being rejected. Two
    // names are matched as literals, the rest through each child's TAG constant.
    if (elementName.equals("authInfo")) { return addAuthInfo(); }
    if (elementName.equals("authorizedName")) { return addAuthorizedName(); }
    if (elementName.equals(SharedSecret.TAG)) {
      return addSharedSecret();
    }
    if (elementName.equals(TargetEmail.TAG)) { return addTargetEmail(); }
    if (elementName.equals(SourceOperator.TAG)) {
      return addSourceOperator();
    }
    if (elementName.equals(TargetOperator.TAG)) {
      return addTargetOperator();
    }
    if (elementName.equals("requestExpiration")) { return addRequestExpiration(); }
    if (elementName.equals(TransferKey.TAG)) { return addTransferKey(); }
    if (elementName.equals(TransferGroup.TAG)) {
      return addTransferGroup();
    }

    // Any name not listed is rejected; the parameters name the parent element and the offending
    // child.
    String[] parm = {
      "RequestTransfer", elementName
    };
    throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, parm);
  }

  /**
   * Sets attribute values.
   * 
   * @param name
   *          name of attribute not prefixed
   * @param value
   *          String representation of attribute
   */
  public void setAttribute(String name, String value) throws UDDIException {
    // Only the generic attribute is known. The AttrGeneric object is created before its value is
    // set, so if setValue throws, the object stays attached without that value. A repeated
    // attribute overwrites the earlier value.
    if (name.equals("generic")) {
      AttrGeneric att = addGeneric();
      att.setValue(value);

      return;
    }

    // Every other attribute name is rejected, naming the parent and the attribute.
    String[] parm = {
      "RequestTransfer", name
    };
    throw new UDDIException(UDDIError.EX_INVALID_ATTRIBUTE, parm);
  }

  /**
   * Transforms the content of the element into a stringbuffer
   * according to V1 of UDDI specifications
   * 
   * @return String XML representation of UDDIElement
   */
  public String toXMLv1() throws UDDIException {
    String s = null;
    // V1 output is identical to V2; this element has no version-specific form.
    s = toXMLv2();
    return s;
  }

  /**
   * Transforms the content of the element into a stringbuffer
   * according to V2 of UDDI specifications
   * 
   * @return String XML representation of UDDIElement
   */
  public String toXMLv2() throws UDDIException {
    StringBuffer s = new StringBuffer();
    // Whatever generic.toXMLv2 returns is placed between the tag name and the '>', so it ends up
    // inside the start tag.
    s.append("<").append(getTag());

    if (null != generic) {
      s.append(generic.toXMLv2());
    }

    s.append(">");

    // Children are written in this fixed field order, not in the order they were parsed. Unset
    // children are simply omitted, so output from an unvalidated object may lack required
    // elements.
    if (null != authInfo) {
      s.append(authInfo.toXMLv2());
    }

    if (null != authorizedName) {
      s.append(authorizedName.toXMLv2());
    }

    if (null != sharedSecret) {
      s.append(sharedSecret.toXMLv2());
    }

    if (null != targetEmail) {
      s.append(targetEmail.toXMLv2());
    }

    if (null != sourceOperator) {
      s.append(sourceOperator.toXMLv2());
    }

    if (null != targetOperator) {
      s.append(targetOperator.toXMLv2());
    }

    if (null != requestExpiration) {
      s.append(requestExpiration.toXMLv2());
    }

    if (null != transferKey) {
      s.append(transferKey.toXMLv2());
    }

    if (null != transferGroup) {
      s.append(transferGroup.toXMLv2());
    }

    s.append("</").append(getTag()).append(">");
    return s.toString();
  }

  /**
   * Validates the content of elements and subelements
   * of the RequestTransfer Element
   */
  public void validate() throws UDDIException {
    // Validate all attribute values
    if (null != generic) {
      // Every attribute and element is required. Checking stops at the first failure, so the error
      // reported depends on this order: generic first, then the elements in output order. Each
      // present child's own validate runs before the next child is checked.
      generic.validate();
    } else {
      String[] parm = {
        "RequestTransfer", "generic"
      };
      throw new UDDIException(UDDIError.EX_MISSING_ATTRIBUTE, parm);
    }

    if (null != authInfo) {
      authInfo.validate();
    } else {
      String[] parm = {
        "RequestTransfer", "authInfo"
      };
      throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, parm);
    }

    if (null != authorizedName) {
      authorizedName.validate();
    } else {
      String[] parm = {
        "RequestTransfer", "authorizedName"
      };
      throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, parm);
    }

    if (null != sharedSecret) {
      sharedSecret.validate();
    } else {
      String[] parm = {
        "RequestTransfer", "sharedSecret"
      };
      throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, parm);
    }

    if (null != targetEmail) {
      targetEmail.validate();
    } else {
      String[] parm = {
        "RequestTransfer", "targetEmail"
      };
      throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, parm);
    }

    if (null != sourceOperator) {
      sourceOperator.validate();
    } else {
      String[] parm = {
        "RequestTransfer", "sourceOperator"
      };
      throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, parm);
    }

    if (null != targetOperator) {
      targetOperator.validate();
    } else {
      String[] parm = {
        "RequestTransfer", "targetOperator"
      };
      throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, parm);
    }

    if (null != requestExpiration) {
      requestExpiration.validate();
    } else {
      String[] parm = {
        "RequestTransfer", "requestExpiration"
      };
      throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, parm);
    }

    if (null != transferKey) {
      transferKey.validate();
    } else {
      String[] parm = {
        "RequestTransfer", "transferKey"
      };
      throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, parm);
    }

    // transferGroup must be present, but an empty group passes, since TransferGroup.validate
    // accepts zero registry keys.
    if (null != transferGroup) {
      transferGroup.validate();
    } else {
      String[] parm = {
        "RequestTransfer", "transferGroup"
      };
      throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, parm);
    }
  }

  /**
   * Used for both the start and the end tag of the serialized element.
   */
  public static final String TAG = "request_transfer";

  public String getTag() {
    return TAG;
  }
}
