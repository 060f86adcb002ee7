package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIElementBag;

/**
 * Container for change records of any kind, including nested changeRecordSetAssertions.
 */
public class ChangeRecordSetAssertions
    extends UDDIElement {

    /**
     * Used by getTag for both the opening and closing tag in toXMLv2, and the same name is
     * accepted by addElement for nested sets.
     */
    public static final String TAG = "changeRecordSetAssertions";

    /**
     * Each bag stays null until the first element of its kind is added. Null means "none added",
     * so getters return null and toXMLv2 and validate skip that kind.
     */
    private UDDIElementBag changeRecordNulls = null;
    private UDDIElementBag changeRecordNewDatas = null;
    private UDDIElementBag changeRecordDeletes = null;
    private UDDIElementBag changeRecordPublisherAssertions =
        null;
    private UDDIElementBag changeRecordHides = null;
    private UDDIElementBag changeRecordDeleteAssertions =
        null;
    private UDDIElementBag changeRecordCustodyTransfers = null;
    private UDDIElementBag changeRecordAcknowledgements = null;
    private UDDIElementBag changeRecordCorrections = null;
    /**
     * Holds nested ChangeRecordSetAssertions instances, so toXMLv2 and validate recurse through
     * them.
     */
    private UDDIElementBag changeRecordSetAssertionss = null;

    /**
     * Add a new changeRecordNull element.
     *
     * @return ChangeRecordNull element added
     */
    public ChangeRecordNull addChangeRecordNull() {
        // The bag is created lazily, so a bag that is not null always holds at least one element.
        if (null == changeRecordNulls) {
            changeRecordNulls = new UDDIElementBag();
        }


        ChangeRecordNull changeRecordNull = new ChangeRecordNull();

        changeRecordNulls.add(changeRecordNull);
        return changeRecordNull;
    }


    /**
     * Get changeRecordNull element at the given index.
     *
     * @param i index of element
     * @return ChangeRecordNull element, or null if none were added
     */
    public ChangeRecordNull getChangeRecordNull(int i) {
        // Returns null only while no element of this kind has been added. Once the bag exists, the
        // result for an out-of-range index is whatever UDDIElementBag.get does.
        ChangeRecordNull el = null;

        if (null != changeRecordNulls) {
            el = (ChangeRecordNull) changeRecordNulls.get(i);
        }


        return el;
    }


    /**
     * Add a new changeRecordNewData element.
     *
     * @return ChangeRecordNewData element added
     */
    public ChangeRecordNewData addChangeRecordNewData() {
        if (null == changeRecordNewDatas) {
            changeRecordNewDatas = new UDDIElementBag();
        }


        ChangeRecordNewData changeRecordNewData =
            new ChangeRecordNewData();

        changeRecordNewDatas.add(changeRecordNewData);
        return changeRecordNewData;
    }


    /**
     * Get changeRecordNewData element at the given index.
     *
     * @param i index of element
     * @return ChangeRecordNewData element, or null if none were added
     */
    public ChangeRecordNewData getChangeRecordNewData(int i) {
        ChangeRecordNewData el = null;

        if (null != changeRecordNewDatas) {
            el = (ChangeRecordNewData) changeRecordNewDatas.get(i);
        }


        return el;
    }


    /**
     * Add a new changeRecordDelete element.
     *
     * @return ChangeRecordDelete element added
     */
    public ChangeRecordDelete addChangeRecordDelete() {
        if (null == changeRecordDeletes) {
            changeRecordDeletes = new UDDIElementBag();
        }


        ChangeRecordDelete changeRecordDelete =
            new ChangeRecordDelete();

        changeRecordDeletes.add(changeRecordDelete);
        return changeRecordDelete;
    }


    /**
     * Get changeRecordDelete element at the given index.
     *
     * @param i index of element
     * @return ChangeRecordDelete element, or null if none were added
     */
    public ChangeRecordDelete getChangeRecordDelete(int i) {
        ChangeRecordDelete el = null;

        if (null != changeRecordDeletes) {
            el = (ChangeRecordDelete) changeRecordDeletes.get(i);
        }


        return el;
    }


    /**
     * Add a new changeRecordPublisherAssertion element.
     *
     * @return ChangeRecordPublisherAssertion element added
     */
    public ChangeRecordPublisherAssertion
    addChangeRecordPublisherAssertion() {
        if (null == changeRecordPublisherAssertions) {
            changeRecordPublisherAssertions = new UDDIElementBag();
        }


        ChangeRecordPublisherAssertion
            changeRecordPublisherAssertion =
            new ChangeRecordPublisherAssertion();

        changeRecordPublisherAssertions.add(changeRecordPublisherAssertion);
        return changeRecordPublisherAssertion;
    }


    /**
     * Get changeRecordPublisherAssertion element at the given index.
     *
     * @param i index of element
     * @return ChangeRecordPublisherAssertion element, or null if none were added
     */
    public ChangeRecordPublisherAssertion
    getChangeRecordPublisherAssertion(int i) {
        ChangeRecordPublisherAssertion el = null;

        if (null != changeRecordPublisherAssertions) {
            el = (ChangeRecordPublisherAssertion) changeRecordPublisherAssertions.get(i);
        }


        return el;
    }


    /**
     * Add a new changeRecordHide element.
     *
     * @return ChangeRecordHide element added
     */
    public ChangeRecordHide addChangeRecordHide() {
        if (null == changeRecordHides) {
            changeRecordHides = new UDDIElementBag();
        }


        ChangeRecordHide changeRecordHide = new ChangeRecordHide();

        changeRecordHides.add(changeRecordHide);
        return changeRecordHide;
    }


    /**
     * Get changeRecordHide element at the given index.
     *
     * @param i index of element
     * @return ChangeRecordHide element, or null if none were added
     */
    public ChangeRecordHide getChangeRecordHide(int i) {
        ChangeRecordHide el = null;

        if (null != changeRecordHides) {
            el = (ChangeRecordHide) changeRecordHides.get(i);
        }


        return el;
    }


    /**
     * Add a new changeRecordDeleteAssertion element.
     *
     * @return ChangeRecordDeleteAssertion element added
     */
    public ChangeRecordDeleteAssertion
    addChangeRecordDeleteAssertion() {
        if (null == changeRecordDeleteAssertions) {
            changeRecordDeleteAssertions = new UDDIElementBag();
        }


        ChangeRecordDeleteAssertion changeRecordDeleteAssertion =
            new ChangeRecordDeleteAssertion();

        changeRecordDeleteAssertions.add(changeRecordDeleteAssertion);
        return changeRecordDeleteAssertion;
    }


    /**
     * Get changeRecordDeleteAssertion element at the given index.
     *
     * @param i index of element
     * @return ChangeRecordDeleteAssertion element, or null if none were added
     */
    public ChangeRecordDeleteAssertion
    getChangeRecordDeleteAssertion(int i) {
        ChangeRecordDeleteAssertion el = null;

        if (null != changeRecordDeleteAssertions) {
            el = (ChangeRecordDeleteAssertion) changeRecordDeleteAssertions.get(i);
        }


        return el;
    }


    /**
     * Add a new changeRecordCustodyTransfer element.
     *
     * @return ChangeRecordCustodyTransfer element added
     */
    public ChangeRecordCustodyTransfer
    addChangeRecordCustodyTransfer() {
        if (null == changeRecordCustodyTransfers) {
            changeRecordCustodyTransfers = new UDDIElementBag();
        }


        ChangeRecordCustodyTransfer changeRecordCustodyTransfer =
            new ChangeRecordCustodyTransfer();

        changeRecordCustodyTransfers.add(changeRecordCustodyTransfer);
        return changeRecordCustodyTransfer;
    }


    /**
     * Get changeRecordCustodyTransfer element at the given index.
     *
     * @param i index of element
     * @return ChangeRecordCustodyTransfer element, or null if none were added
     */
    public ChangeRecordCustodyTransfer
    getChangeRecordCustodyTransfer(int i) {
        ChangeRecordCustodyTransfer el = null;

        if (null != changeRecordCustodyTransfers) {
            el = (ChangeRecordCustodyTransfer) changeRecordCustodyTransfers.get(i);
        }


        return el;
    }


    /**
     * Add a new changeRecordAcknowledgement element.
     *
     * @return ChangeRecordAcknowledgement element added
     */
    public ChangeRecordAcknowledgement addChangeRecordAcknowledgement() {
        if (null == changeRecordAcknowledgements) {
            changeRecordAcknowledgements = new UDDIElementBag();
        }


        ChangeRecordAcknowledgement changeRecordAcknowledgement =
            new ChangeRecordAcknowledgement();

        changeRecordAcknowledgements.add(changeRecordAcknowledgement);
        return changeRecordAcknowledgement;
    }


    /**
     * Get changeRecordAcknowledgement element at the given index.
     *
     * @param i index of element
     * @return ChangeRecordAcknowledgement element, or null if none were added
     */
    public ChangeRecordAcknowledgement
    getChangeRecordAcknowledgement(int i) {
        ChangeRecordAcknowledgement el = null;

        if (null != changeRecordAcknowledgements) {
            el = (ChangeRecordAcknowledgement) changeRecordAcknowledgements.get(i);
        }


        return el;
    }


    /**
     * Add a new changeRecordCorrection element.
     *
     * @return ChangeRecordCorrection element added
     */
    public ChangeRecordCorrection addChangeRecordCorrection() {
        if (null == changeRecordCorrections) {
            changeRecordCorrections = new UDDIElementBag();
        }


        ChangeRecordCorrection changeRecordCorrection =
            new ChangeRecordCorrection();

        changeRecordCorrections.add(changeRecordCorrection);
        return changeRecordCorrection;
    }


    /**
     * Get changeRecordCorrection element at the given index.
     *
     * @param i index of element
     * @return ChangeRecordCorrection element, or null if none were added
     */
    public ChangeRecordCorrection getChangeRecordCorrection(int i) {
        ChangeRecordCorrection el = null;

        if (null != changeRecordCorrections) {
            el = (ChangeRecordCorrection) changeRecordCorrections.get(i);
        }


        return el;
    }


    /**
     * Add a new nested changeRecordSetAssertions element.
     *
     * @return ChangeRecordSetAssertions element added
     */
    public ChangeRecordSetAssertions addChangeRecordSetAssertions() {
        // Creates a fresh, empty nested set with all of its own bags null.
        if (null == changeRecordSetAssertionss) {
            changeRecordSetAssertionss = new UDDIElementBag();
        }


        ChangeRecordSetAssertions changeRecordSetAssertions =
            new ChangeRecordSetAssertions();

        changeRecordSetAssertionss.add(changeRecordSetAssertions);
        return changeRecordSetAssertions;
    }


    /**
     * Get nested changeRecordSetAssertions element at the given index.
     *
     * @param i index of element
     * @return ChangeRecordSetAssertions element, or null if none were added
     */
    public ChangeRecordSetAssertions getChangeRecordSetAssertions(int i) {
        ChangeRecordSetAssertions el = null;

        if (null != changeRecordSetAssertionss) {
            el = (ChangeRecordSetAssertions) changeRecordSetAssertionss.get(i);
        }


        return el;
    }


    /**
     * Add any element. This method is used by parsers to add generated child elements to this
     * element. Throws UDDIException if element does not meet UDDI specifications.
     *
     * @param namespaceURI namespace URI of element
     * @param elementName localname of element
     * @return UDDIElement element added
     * @exception UDDIException
     */
    public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException {
        // Names are matched exactly and case-sensitively, and namespaceURI is never read. A null
        // elementName throws NullPointerException from equals rather than UDDIException.
        if (elementName.equals("changeRecordNull")) {
            return addChangeRecordNull();
        } else if (elementName.equals("changeRecordNewData")) {
            return addChangeRecordNewData();
        } else if (elementName.equals("changeRecordDelete")) {
            return addChangeRecordDelete();
        } else if (elementName.equals("changeRecordPublisherAssertion")) {
            return addChangeRecordPublisherAssertion();
        } else if (elementName.equals("changeRecordHide")) {
            return addChangeRecordHide();
        } else if (elementName.equals("changeRecordDeleteAssertion")) {
            return addChangeRecordDeleteAssertion();
        } else if (elementName.equals("changeRecordCustodyTransfer")) {
            return addChangeRecordCustodyTransfer();
        } else if (elementName.equals("changeRecordAcknowledgement")) {
            return addChangeRecordAcknowledgement();
        } else if (elementName.equals("changeRecordCorrection")) {
            return addChangeRecordCorrection();
        } else if (elementName.equals("changeRecordSetAssertions")) {
            return addChangeRecordSetAssertions();
        } else {
            // The parameters are the container name, then the rejected child name, in that order.
            String[] parm = {"ChangeRecordSetAssertions", elementName};
            throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, parm);
        }
    }


    /**
     * Return UDDIElement as an XML string.
     *
     * @return String this UDDIElement as an XML string
     * @exception UDDIException
     */
    public String toXMLv2() throws UDDIException {
        // Children are written grouped by kind, in the fixed order of the field list, not in the
        // order they were added or parsed. For example, a changeRecordDelete parsed before a
        // changeRecordNull is still written after it.
        StringBuffer s = new StringBuffer();

        s.append("<" + getTag());
        s.append(">");

        if (null != changeRecordNulls) {
            for (int i = 0; i < changeRecordNulls.size(); i++) {
                s.append(((ChangeRecordNull) changeRecordNulls.get(i)).toXMLv2());
            }
        }
        if (null != changeRecordNewDatas) {
            for (int i = 0; i < changeRecordNewDatas.size(); i++) {
                s.append(((ChangeRecordNewData) changeRecordNewDatas.get(i)).toXMLv2());
            }
        }
        if (null != changeRecordDeletes) {
            for (int i = 0; i < changeRecordDeletes.size(); i++) {
                s.append(((ChangeRecordDelete) changeRecordDeletes.get(i)).toXMLv2());
            }
        }
        if (null != changeRecordPublisherAssertions) {
            for (int i = 0; i < changeRecordPublisherAssertions.size(); i++) {
                s.append(((ChangeRecordPublisherAssertion) changeRecordPublisherAssertions.get(i)).toXMLv2());
            }
        }
        if (null != changeRecordHides) {
            for (int i = 0; i < changeRecordHides.size(); i++) {
                s.append(((ChangeRecordHide) changeRecordHides.get(i)).toXMLv2());
            }
        }
        if (null != changeRecordDeleteAssertions) {
            for (int i = 0; i < changeRecordDeleteAssertions.size(); i++) {
                s.append(((ChangeRecordDeleteAssertion) changeRecordDeleteAssertions.get(i)).toXMLv2());
            }
        }
        if (null != changeRecordCustodyTransfers) {
            for (int i = 0; i < changeRecordCustodyTransfers.size(); i++) {
                s.append(((ChangeRecordCustodyTransfer) changeRecordCustodyTransfers.get(i)).toXMLv2());
            }
        }
        if (null != changeRecordAcknowledgements) {
            for (int i = 0; i < changeRecordAcknowledgements.size(); i++) {
                s.append(((ChangeRecordAcknowledgement) changeRecordAcknowledgements.get(i)).toXMLv2());
            }
        }
        if (null != changeRecordCorrections) {
            for (int i = 0; i < changeRecordCorrections.size(); i++) {
                s.append(((ChangeRecordCorrection) changeRecordCorrections.get(i)).toXMLv2());
            }
        }
        // Nested sets are written last, each producing its own complete changeRecordSetAssertions
        // element.
        if (null != changeRecordSetAssertionss) {
            for (int i = 0; i < changeRecordSetAssertionss.size(); i++) {
                s.append(((ChangeRecordSetAssertions) changeRecordSetAssertionss.get(i)).toXMLv2());
            }
        }

        // With no children added, the output is just the open and close tags with nothing between
        // them.
        s.append("</" + getTag() + ">");
        return s.toString();
    }


    /**
     * Validate UDDIElement
     *
     * @exception UDDIException
     */
    public void validate() throws UDDIException {
        // No kind of child is required, so an empty set passes. Validation stops at the first
        // child that throws, and kinds later in the order are not checked.
        if (null != changeRecordNulls) {
            for (int i = 0; i < changeRecordNulls.size(); i++) {
                ((ChangeRecordNull) changeRecordNulls.get(i)).validate();
            }
        }
        if (null != changeRecordNewDatas) {
            for (int i = 0; i < changeRecordNewDatas.size(); i++) {
                ((ChangeRecordNewData) changeRecordNewDatas.get(i)).validate();
            }
        }
        if (null != changeRecordDeletes) {
            for (int i = 0; i < changeRecordDeletes.size(); i++) {
                ((ChangeRecordDelete) changeRecordDeletes.get(i)).validate();
            }
        }
        if (null != changeRecordPublisherAssertions) {
            for (int i = 0; i < changeRecordPublisherAssertions.size(); i++) {
                ((ChangeRecordPublisherAssertion) changeRecordPublisherAssertions.get(i)).validate();
            }
        }
        if (null != changeRecordHides) {
            for (int i = 0; i < changeRecordHides.size(); i++) {
                ((ChangeRecordHide) changeRecordHides.get(i)).validate();
            }
        }
        if (null != changeRecordDeleteAssertions) {
            for (int i = 0; i < changeRecordDeleteAssertions.size(); i++) {
                ((ChangeRecordDeleteAssertion) changeRecordDeleteAssertions.get(i)).validate();
            }
        }
        if (null != changeRecordCustodyTransfers) {
            for (int i = 0; i < changeRecordCustodyTransfers.size(); i++) {
                ((ChangeRecordCustodyTransfer) changeRecordCustodyTransfers.get(i)).validate();
            }
        }
        if (null != changeRecordAcknowledgements) {
            for (int i = 0; i < changeRecordAcknowledgements.size(); i++) {
                ((ChangeRecordAcknowledgement) changeRecordAcknowledgements.get(i)).validate();
            }
        }
        if (null != changeRecordCorrections) {
            for (int i = 0; i < changeRecordCorrections.size(); i++) {
                ((ChangeRecordCorrection) changeRecordCorrections.get(i)).validate();
            }
        }
        // Nested sets are validated recursively with the same rules.
        if (null != changeRecordSetAssertionss) {
            for (int i = 0; i < changeRecordSetAssertionss.size(); i++) {
                ((ChangeRecordSetAssertions) changeRecordSetAssertionss.get(i)).validate();
            }
        }
    }

    /**
     * Get XML tag of this UDDIElement.
     *
     * @return String this UDDIElement tag
     */
    public String getTag() {
        return TAG;
    }
}
