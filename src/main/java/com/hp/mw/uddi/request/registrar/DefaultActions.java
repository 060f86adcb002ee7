package com.hp.mw.uddi.request.registrar;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIString;

/**
 * Default Actions
 * Contains elements that prescribe default actions, contact information, and subscription types that should be
 * observed when dealing with this party.
 */
public class DefaultActions extends UDDIElement
{
   
   /** REQUIRED
    * Dictates how a request to establish a business relationship is handled.
    * Possible values are: "accept", "deny", "ask".
    */
   private static final String RELATIONSHIP_ENABLEMENT_TAG = "relationshipEnablement";
   /** REQUIRED
    * Dictates how this account should be notified when action is needed.
    * Possible values are: "email", "telephone", "none".
    */
   private static final String CONTACT_MECHANISM_TAG = "contactMechanism";
   /** REQUIRED
    * Indicates whether this user elected to receive offers from
    * affiliated parties.  Possible values are: "yes" or "no"
    */
   private static final String RECEIVE_HP_OFFERS_TAG = "receiveHPOffers";
   /** REQUIRED
    * Indicates whether this user elected to receive offers from
    * other parties.  Possible values are: "yes" or "no"
    */
   private static final String RECEIVE_OTHER_OFFERS_TAG = "receiveOtherOffers";
   
   public static final String TAG = "defaultActions";
   /**
    * Valid values for the tag RELATIONSHIP_ENABLEMENT:
    */
   private static final String ACTION_ACCEPT = "accept";
   private static final String ACTION_DENY = "deny";
   private static final String ACTION_ASK = "ask";
   /**
    * Valid values for the tag CONTACT_MECHANISM
    */
   private static final String CONTACT_NONE = "none";
   private static final String CONTACT_PHONE = "telephone";
   private static final String CONTACT_EMAIL = "email";
   /**
    * Valid values for both the RECEIVE_HP_OFFERS and RECEIVE_OTHER_OFFERS tags
    */
   private static final String RECEIVE_YES = "yes";
   private static final String RECEIVE_NO = "no";
   
   private UDDIString relationshipEnablement = null;
   private UDDIString contactMechanism = null;
   private UDDIString receiveHPOffers = null;
   private UDDIString receiveOtherOffers = null;
   
   
   /**
    * Returns the existing field if present, so a repeated relationshipEnablement element while
    * parsing reuses one object.
    */
   public UDDIString addRelationshipEnablement() throws UDDIException 
   {
      if (null == relationshipEnablement) {
         relationshipEnablement = new UDDIString(RELATIONSHIP_ENABLEMENT_TAG);
      }
      return relationshipEnablement;
   }
   
   /**
    * A null argument, or a tag other than relationshipEnablement, is reported through
    * errorInvalidElement. Only its string value is copied into the own field.
    */
   public void setRelationshipEnablement(UDDIString theEnablement) throws UDDIException 
   {
      if (null == theEnablement) {
         errorInvalidElement(RELATIONSHIP_ENABLEMENT_TAG);
      }
      String tag = theEnablement.getTag();
      if ((null == tag) ||
      (!tag.equals(RELATIONSHIP_ENABLEMENT_TAG))) {
         errorInvalidElement(RELATIONSHIP_ENABLEMENT_TAG);
      }
      setRelationshipEnablement(theEnablement.toString());
   }
   
   /**
    * Creates the field on first call and updates it in place afterwards.
    */
   public void setRelationshipEnablement(String s) throws UDDIException 
   {
      if (null == relationshipEnablement) {
         relationshipEnablement = new UDDIString(RELATIONSHIP_ENABLEMENT_TAG, s);
      } else {
         relationshipEnablement.setValue(s);
      }
   }
   
   public UDDIString getRelationshipEnablement() { return relationshipEnablement; }
   
   
   public UDDIString addContactMechanism() throws UDDIException 
   {
      if (null == contactMechanism) {
         contactMechanism = new UDDIString(CONTACT_MECHANISM_TAG);
      }
      return contactMechanism;
   }
   
   public void setContactMechanism(UDDIString theMechanism) throws UDDIException 
   {
      if (null == theMechanism) {
         errorInvalidElement(CONTACT_MECHANISM_TAG);
      }
      String tag = theMechanism.getTag();
      if ((null == tag) || (!tag.equals(CONTACT_MECHANISM_TAG))) {
         errorInvalidElement(CONTACT_MECHANISM_TAG);
      }
      setContactMechanism(theMechanism.toString());
   }
   
   public void setContactMechanism(String s) throws UDDIException 
   {
      if (null == contactMechanism) {
         contactMechanism = new UDDIString(CONTACT_MECHANISM_TAG, s);
      } else {
         contactMechanism.setValue(s);
      }
   }
   
   public UDDIString getContactMechanism()
   {
      return contactMechanism;
   }
   
   
   public UDDIString addReceiveHPOffers() throws UDDIException 
   {
      if (null == receiveHPOffers) {
         receiveHPOffers = new UDDIString(RECEIVE_HP_OFFERS_TAG);
      }
      return receiveHPOffers;
   }
   
   /**
    * The tag must be exactly receiveHPOffers. The value itself is checked only in validate, not
    * here.
    */
   public void setReceiveHPOffers(UDDIString yesNo) throws UDDIException 
   {
      if (null == yesNo) {
         errorInvalidElement(RECEIVE_HP_OFFERS_TAG);
      }
      String tag = yesNo.getTag();
      if ((null == tag) ||
      (!tag.equals(RECEIVE_HP_OFFERS_TAG))) {
         errorInvalidElement(RECEIVE_HP_OFFERS_TAG);
      }
      setReceiveHPOffers(yesNo.toString());
   }
   
   public void setReceiveHPOffers(String s) throws UDDIException 
   {
      if (null == receiveHPOffers) {
         receiveHPOffers = new UDDIString(RECEIVE_HP_OFFERS_TAG, s);
      } else {
         receiveHPOffers.setValue(s);
      }
   }
   
   public UDDIString getReceiveHPOffers() { return receiveHPOffers; }
   
   
   public UDDIString addReceiveOtherOffers() throws UDDIException 
   {
      if (null == receiveOtherOffers) {
         receiveOtherOffers = new UDDIString(RECEIVE_OTHER_OFFERS_TAG);
      }
      return receiveOtherOffers;
   }
   
   public void setReceiveOtherOffers(UDDIString yesNo) throws UDDIException 
   {
      if (null == yesNo) {
         errorInvalidElement(RECEIVE_OTHER_OFFERS_TAG);
      }
      String tag = yesNo.getTag();
      if ((null == tag) ||
      (!tag.equals(RECEIVE_OTHER_OFFERS_TAG))) {
         errorInvalidElement(RECEIVE_OTHER_OFFERS_TAG);
      }
      setReceiveOtherOffers(yesNo.toString());
   }
   
   public void setReceiveOtherOffers(String s) throws UDDIException 
   {
      if (null == receiveOtherOffers) {
         receiveOtherOffers = new UDDIString(RECEIVE_OTHER_OFFERS_TAG, s);
      } else {
         receiveOtherOffers.setValue(s);
      }
   }
   
   public UDDIString getReceiveOtherOffers() { return receiveOtherOffers; }
   
   
   // create correct Objects based on the elementName
   public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException 
   {
      // The four child names map to their add methods. Any other name is passed to the superclass.
      if (elementName.equals(RELATIONSHIP_ENABLEMENT_TAG)) {
         return addRelationshipEnablement();
      } else if (elementName.equals(CONTACT_MECHANISM_TAG)) {
         return addContactMechanism();
      } else if (elementName.equals(RECEIVE_HP_OFFERS_TAG)) {
         return addReceiveHPOffers();
      } else if (elementName.equals(RECEIVE_OTHER_OFFERS_TAG)) {
         return addReceiveOtherOffers();
      }
      
      return super.addElement(namespaceURI, elementName);
   }
   
   
   /**
    * This element exists only for version 2, so any version 1 serialization fails with
    * EX_FEATURE_NOT_SUPPORTED_V1.
    */
   public String toXMLv1() throws UDDIException
   {
      throw new UDDIException(UDDIError.EX_FEATURE_NOT_SUPPORTED_V1,
      new String[]{getTag(), getTag()});
   }
    
    public String toXMLv2() throws UDDIException 
    {
        
        // All four children are always written, in the order relationshipEnablement,
        // contactMechanism, receiveHPOffers, receiveOtherOffers. validate gives any absent one a
        // default value.
        StringBuffer s = new StringBuffer();
        
        // create elements
        s.append("<").append(getTag()).append(">");
        // relationshipEnablement is required
        s.append(relationshipEnablement.toXMLv2());
        // contactMechanism is required
        s.append(contactMechanism.toXMLv2());
        // receiveHPOffers is required
        s.append(receiveHPOffers.toXMLv2());
        // receiveOtherOffers is required
        s.append(receiveOtherOffers.toXMLv2());

        s.append("</").append(getTag()).append(">");
        
        return s.toString();
    }
    
    
    
    /**
     * Validate the structure of this Object
     */
    public void validate() throws UDDIException 
    {
        
        // relationshipEnablement is not required, but if present makes sure it is one of 
        // the tagged values
        try{
           // The comparison is exact and case-sensitive, so "Accept" is rejected while "accept"
           // passes.
           String enablement = getRelationshipEnablement().toString();
           if ((null != enablement) && ((!enablement.equals(ACTION_ACCEPT)) &&
              (!enablement.equals(ACTION_DENY)) &&
              (!enablement.equals(ACTION_ASK)))) {
              errorInvalidElement(RELATIONSHIP_ENABLEMENT_TAG);
           }
        }catch(NullPointerException npw){
           
           // When the element is absent, the call above throws NullPointerException and the
           // default "ask" is stored. This means validate can change this object.
           setRelationshipEnablement("ask"); //set to default setting
        }
        
        // contactMechanism is not required, but if present makes sure it is one of 
        // the tagged values
        try{
           String contact = getContactMechanism().toString();
           if ((!contact.equals(CONTACT_EMAIL)) &&
           (!contact.equals(CONTACT_NONE)) &&
           (!contact.equals(CONTACT_PHONE))) {
              errorInvalidElement(CONTACT_MECHANISM_TAG);
           }
        }catch(NullPointerException npw){
           // An absent contactMechanism becomes "email". A present one must be "email", "none" or
           // "telephone".
           setContactMechanism("email");            
        }
        
        // receiveHPOffers is not required, but if present makes sure it is one of 
        // the tagged values
        try {
           // Only "yes" or "no" pass. An absent value becomes "yes".
           String hpOffer = getReceiveHPOffers().toString();
           if ((!hpOffer.equals(RECEIVE_YES)) && (!hpOffer.equals(RECEIVE_NO))) {
              errorInvalidElement(RECEIVE_HP_OFFERS_TAG);
           }
        } catch(NullPointerException npw){
           setReceiveHPOffers(RECEIVE_YES);
        }
        
        // receiveOtherOffers is not required, but if present makes sure it is one of 
        // the tagged values
        try {
           // Same rule for receiveOtherOffers: only "yes" or "no", and an absent value also
           // becomes "yes".
           String otherOffer = getReceiveOtherOffers().toString();
           if ((!otherOffer.equals(RECEIVE_YES)) && (!otherOffer.equals(RECEIVE_NO))) {
              errorInvalidElement(RECEIVE_OTHER_OFFERS_TAG);
           }
        }catch(NullPointerException npw){
           
           setReceiveOtherOffers(RECEIVE_YES);  
        }
        
    }
    
    public String getTag() {return TAG;}
    
}
