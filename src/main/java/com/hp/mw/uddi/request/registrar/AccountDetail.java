/*
 * Models an account_detail response: one required accountInfo child plus five optional
 * single-string children, each held as a UDDIString tagged with its element name. A parser drives
 * it through addElement, which creates or returns each child and passes any other name to
 * UDDIResponse. Callers may also fill the strings through the typed or String setters. toXMLv2
 * writes the children in a fixed element order and places the parent's toXMLv2 output inside the
 * start tag; toXMLv1 always throws, and validate only requires that accountInfo exists.
 */
package com.hp.mw.uddi.request.registrar;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIString;
import com.hp.mw.uddi.request.response.UDDIResponse;

/**
 * @see                     com.hp.mw.uddi.request.common.UDDIElement
 / **/
public class AccountDetail extends UDDIResponse {

    // <!ELEMENT
    // account_detail (
    // accountInfo,
    // role?,
    // authorizedName?,
    // accountStatus?,
    // isEmailConfirmed?,
    // creationDate?
    // )>

    // Static Data
    public final static String TAG = "account_detail";
    /**
     * Each name serves three purposes: the tag each UDDIString is built with, the tag a typed
     * setter demands, and the name addElement matches on. Changing one constant changes all three
     * together.
     */
    private static final String ROLE_TAG			= "role";
    private static final String AUTHORIZED_NAME_TAG		= "authorizedName";
    private static final String ACCOUNT_STATUS_TAG		= "accountStatus";
    private static final String EMAIL_CONFIRMED_TAG		= "isEmailConfirmed";
    private static final String CREATION_DATE_TAG		= "creationDate";

    // Instance Data
    // <role?
    // authorizedName?
    // accountStatus?
    // isEmailConfirmed?
    // creationDate?>
    private UDDIString	role = null;
    /**
     * Each optional field stays null until an add or set call creates it, and toXMLv2 skips null
     * fields, so an unset child is left out of the output entirely.
     */
    private UDDIString	authorizedName = null;
    private UDDIString	accountStatus = null;
    private UDDIString	isEmailConfirmed = null;
    private UDDIString	creationDate = null;
    // <accountInfo>
    private AccountInfo info = null;

    // Instance Methods...
    // add accountinfo
    // <accountInfo>
    public AccountInfo addAccountInfo(){
        // Creates the single accountInfo on first use; a later call returns the same object, so a
        // repeated accountInfo element is read into that one instance rather than a new one.
        if ( null == info ) info = new AccountInfo();
        return info;
    }

    // get accountinfo
    // <accountInfo>
    public AccountInfo getAccountInfo(){ return info; }

    // add role
    // <role?>
    public UDDIString addRole()
            throws UDDIException {
        // Same create-once rule as addAccountInfo; the object returned here is the one later
        // setRole calls update.
        if ( null == role ) role = new UDDIString(ROLE_TAG);
        return role;
    }

    // set role
    // <role?>
    public void setRole( UDDIString theRole )
            throws UDDIException {
        // A null argument, or one whose tag is missing or not role, is passed to
        // errorInvalidElement with the expected tag. So a string built for another element, say
        // one tagged authorizedName, is not accepted here.
        if ( null == theRole ) errorInvalidElement(ROLE_TAG);
        String tag = theRole.getTag();
        if ( null == tag || !tag.equals(ROLE_TAG) ) errorInvalidElement(ROLE_TAG);
        // Only the text from theRole.toString() is kept; the argument object itself is not stored,
        // so the field keeps its own instance.
        setRole(theRole.toString());
    }

    public void setRole( String s )
            throws UDDIException {
        // Reuses an existing role through setValue instead of replacing it, so objects already
        // handed out by addRole or getRole see the new value.
        if ( null == role ) role = new UDDIString(ROLE_TAG,s);
        else role.setValue(s);
    }

    // get role
    // <role?>
    public UDDIString getRole(){ return role; }

    // add authorizedname
    // <authorizedName?>
    public UDDIString addAuthorizedName()
            throws UDDIException {
        if ( null == authorizedName ) authorizedName = new UDDIString(AUTHORIZED_NAME_TAG);
        return authorizedName;
    }

    // set authorizedname
    // <authorizedName?>
    public void setAuthorizedName( UDDIString theName )
            throws UDDIException {
        // Same guard as setRole, checked against the authorizedName tag.
        if ( null == theName ) errorInvalidElement(AUTHORIZED_NAME_TAG);
        String tag = theName.getTag();
        if ( null == tag || !tag.equals(AUTHORIZED_NAME_TAG) ) errorInvalidElement(AUTHORIZED_NAME_TAG);
        setAuthorizedName(theName.toString());
    }

    public void setAuthorizedName( String s )
            throws UDDIException {
        if ( null == authorizedName ) authorizedName = new UDDIString(AUTHORIZED_NAME_TAG,s);
        else authorizedName.setValue(s);
    }

    // get authorizedname
    // <authorizedName?>
    public UDDIString getAuthorizedName(){ return authorizedName; }

    // add accountstatus
    // <accountStatus?>
    public UDDIString addAccountStatus()
            throws UDDIException {
        if ( null == accountStatus ) accountStatus = new UDDIString(ACCOUNT_STATUS_TAG);
        return accountStatus;
    }

    // set accountstatus
    // <accountStatus?>
    public void setAccountStatus( UDDIString theStatus )
            throws UDDIException {
        // Same tag guard, here requiring accountStatus.
        if ( null == theStatus ) errorInvalidElement(ACCOUNT_STATUS_TAG);
        String tag = theStatus.getTag();
        if ( null == tag || !tag.equals(ACCOUNT_STATUS_TAG) ) errorInvalidElement(ACCOUNT_STATUS_TAG);
        setAccountStatus(theStatus.toString());
    }

    public void setAccountStatus( String s )
            throws UDDIException {
        if ( null == accountStatus ) accountStatus = new UDDIString(ACCOUNT_STATUS_TAG,s);
        else accountStatus.setValue(s);
    }

    // get accountstatus
    // <accountStatus?>
    public UDDIString getAccountStatus(){ return accountStatus; }

    // add isemailconfirmed
    // <isEmailConfirmed?>
    public UDDIString addIsEmailConfirmed()
            throws UDDIException {
        if ( null == isEmailConfirmed ) isEmailConfirmed = new UDDIString(EMAIL_CONFIRMED_TAG);
        return isEmailConfirmed;
    }

    // set isemailconfirmed
    // <isEmailConfirmed?>
    public void setIsEmailConfirmed( UDDIString yesNo )
            throws UDDIException {
        if ( null == yesNo ) errorInvalidElement(EMAIL_CONFIRMED_TAG);
        String tag = yesNo.getTag();
        // Requires the exact tag isEmailConfirmed; the value is then copied as text with no
        // further checks on its content.
        if ( null == tag || !tag.equals(EMAIL_CONFIRMED_TAG) )
            errorInvalidElement(EMAIL_CONFIRMED_TAG);
        setIsEmailConfirmed(yesNo.toString());
    }

    public void setIsEmailConfirmed( String s )
            throws UDDIException {
        if ( null == isEmailConfirmed ) isEmailConfirmed = new UDDIString(EMAIL_CONFIRMED_TAG,s);
        else isEmailConfirmed.setValue(s);
    }

    // get isemailconfirmed
    // <isEmailConfirmed?>
    public UDDIString getIsEmailConfirmed(){ return isEmailConfirmed; }

    // add creationdate
    // <creationDate?>
    public UDDIString addCreationDate()
            throws UDDIException {
        if ( null == creationDate ) creationDate = new UDDIString(CREATION_DATE_TAG);
        return creationDate;
    }

    // set creationdate
    // <creationDate?>
    public void setCreationDate( UDDIString theDate )
            throws UDDIException {
        // Same guard for creationDate; the date text is stored as given, with no parsing.
        if ( null == theDate ) errorInvalidElement(CREATION_DATE_TAG);
        String tag = theDate.getTag();
        if ( null == tag || !tag.equals(CREATION_DATE_TAG) ) errorInvalidElement(CREATION_DATE_TAG);
        setCreationDate(theDate.toString());
    }

    public void setCreationDate( String s )
            throws UDDIException {
        if ( null == creationDate ) creationDate = new UDDIString(CREATION_DATE_TAG,s);
        else creationDate.setValue(s);
    }

    // get creationdate
    // <creationDate?>
    public UDDIString getCreationDate(){ return creationDate; }

    /**
     * <br>Description:     adds an element
     *
     * @param name          name of element to add
     *
     * @return              the newly added element
     */
    public UDDIElement addElement(String namespaceURI,String name)
            throws UDDIException {
        // accountInfo and the optional children are handled here. Every other name goes to
        // UDDIResponse.addElement.
        if ( name.equals("accountInfo") ){
            // accountInfo is tried first, then the five optional tags; a match returns the child
            // object for the parser to fill.
            return addAccountInfo();
        }
        if ( name.equals(ROLE_TAG) ) return addRole();
        if ( name.equals(AUTHORIZED_NAME_TAG) ) return addAuthorizedName();
        if ( name.equals(ACCOUNT_STATUS_TAG) ) return addAccountStatus();
        if ( name.equals(EMAIL_CONFIRMED_TAG) ) return addIsEmailConfirmed();
        if ( name.equals(CREATION_DATE_TAG) ) return addCreationDate();
        // Any other name, such as a response-level element, is left to UDDIResponse.addElement.
        return super.addElement(namespaceURI,name);
    }

    /**
     * <br>Description:     will not translate this class into a UDDI v.1.00 string
     */
    public String toXMLv1()
            throws UDDIException {
        // account_detail has no version 1 form, so v1 serialization always fails, with the tag
        // passed as both message arguments.
        throw new UDDIException( UDDIError.EX_FEATURE_NOT_SUPPORTED_V1,new String[] {
                getTag(),  // {0} UDDI account_detail
                getTag()
        });
    }

    /**
     * <br>Description:     translates this class into a XML v.2.00 string
     */
    public String toXMLv2()
            throws UDDIException {
        // Does not call validate, so a detail without accountInfo still serializes; call validate
        // first where the required child must be enforced. The parent's toXMLv2 output goes
        // between the tag name and the closing angle bracket, so it must be attribute text; an
        // empty parent string gives a bare account_detail start tag.
        StringBuffer s = new StringBuffer();
        // starting
        s.append("<").append(getTag()).append(super.toXMLv2()).append(">");
        // add info
        // <accountInfo>
        if ( null != info ) s.append(info.toXMLv2());
        // add role
        // <role>
        if ( null != role ) s.append(role.toXMLv2());
        // add authorizedname
        // <authorizedName>
        if ( null != authorizedName ) s.append(authorizedName.toXMLv2());
        // add accountstatus
        // <accountStatus>
        if ( null != accountStatus ) s.append(accountStatus.toXMLv2());
        // add isemailconfirmed
        // <isEmailConfirmed>
        if ( null != isEmailConfirmed ) s.append(isEmailConfirmed.toXMLv2());
        // add creationdate
        // <creationDate>
        if ( null != creationDate ) s.append(creationDate.toXMLv2());
        // term tag
        s.append("</").append(getTag()).append(">");
        // The result always has a matching end tag, and its children appear in declaration order:
        // accountInfo, role, authorizedName, accountStatus, isEmailConfirmed, creationDate.
        return s.toString();
    }

    /**
     * <br>Description:     validates element
     *
     */
    public void validate()
            throws UDDIException {
        // check parm presence
        // <accountInfo>
        if ( null != info ) info.validate();
        else errorMissingRequiredElement("accountInfo");
    }

    /**
     * <br>Description:     gets the tag name of this element
     *
     * @return              the tag name
     */
    public String getTag(){ return AccountDetail.TAG; }

}
