package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIElementBag;

/**
 * Communication graph made of nodes, controlled messages and edges.
 */
public class CommunicationGraph
    extends UDDIElement {

    public static final String TAG = "communicationGraph";

    /**
     * Each bag is null until its first add, and is only created inside an add method. validate
     * relies on this: a non-null bag is never empty, so a null check alone detects a missing
     * required child.
     */
    private UDDIElementBag nodes = null;
    private UDDIElementBag controlledMessages = null;
    private UDDIElementBag edges = null;

    /**
     * Add a new node element.
     *
     * @return Node element added
     */
    public Node addNode() {
        if (null == nodes) {
            nodes = new UDDIElementBag();
        }


        Node node = new Node();

        nodes.add(node);
        return node;
    }


    /**
     * Get node element at the given index.
     *
     * @param i index of element
     * @return Node element, or null if none were added
     */
    public Node getNode(int i) {
        Node el = null;

        if (null != nodes) {
            el = (Node) nodes.get(i);
        }


        return el;
    }


    /**
     * Add a new controlledMessage element.
     *
     * @return ControlledMessage element added
     */
    public ControlledMessage addControlledMessage() {
        if (null == controlledMessages) {
            controlledMessages = new UDDIElementBag();
        }


        ControlledMessage controlledMessage = new ControlledMessage();

        controlledMessages.add(controlledMessage);
        return controlledMessage;
    }


    /**
     * Get controlledMessage element at the given index.
     *
     * @param i index of element
     * @return ControlledMessage element, or null if none were added
     */
    public ControlledMessage getControlledMessage(int i) {
        ControlledMessage el = null;

        if (null != controlledMessages) {
            el = (ControlledMessage) controlledMessages.get(i);
        }


        return el;
    }


    /**
     * Add a new edge element.
     *
     * @return Edge element added
     */
    public Edge addEdge() {
        if (null == edges) {
            edges = new UDDIElementBag();
        }


        Edge edge = new Edge();

        edges.add(edge);
        return edge;
    }


    /**
     * Get edge element at the given index.
     *
     * @param i index of element
     * @return Edge element, or null if none were added
     */
    public Edge getEdge(int i) {
        Edge el = null;

        if (null != edges) {
            el = (Edge) edges.get(i);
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
        // Names are matched exactly, and namespaceURI is not read. Any other child name is
        // rejected with UDDIException.
        if (elementName.equals("node")) {
            return addNode();
        } else if (elementName.equals("controlledMessage")) {
            return addControlledMessage();
        } else if (elementName.equals("edge")) {
            return addEdge();
        } else {
            String[] parm = {"CommunicationGraph", elementName};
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
        StringBuffer s = new StringBuffer();

        s.append("<" + getTag());
        s.append(">");

        // The output order is always nodes, then controlled messages, then edges, whatever order
        // they were parsed or added in.
        if (null != nodes) {
            for (int i = 0; i < nodes.size(); i++) {
                s.append(((Node) nodes.get(i)).toXMLv2());
            }
        }
        if (null != controlledMessages) {
            for (int i = 0; i < controlledMessages.size(); i++) {
                s.append(((ControlledMessage) controlledMessages.get(i)).toXMLv2());
            }
        }
        if (null != edges) {
            for (int i = 0; i < edges.size(); i++) {
                s.append(((Edge) edges.get(i)).toXMLv2());
            }
        }

        s.append("</" + getTag() + ">");
        return s.toString();
    }


    /**
     * Validate UDDIElement. Nodes and controlled messages are required, edges are optional.
     *
     * @exception UDDIException
     */
    public void validate() throws UDDIException {
        // A missing node list throws before controlled messages are looked at. If both are
        // missing, only Node is reported.
        if (null != nodes) {
            for (int i = 0; i < nodes.size(); i++) {
                ((Node) nodes.get(i)).validate();
            }
        } else {
            String[] parm = {"CommunicationGraph", "Node"};
            throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, parm);
        }
        if (null != controlledMessages) {
            for (int i = 0; i < controlledMessages.size(); i++) {
                ((ControlledMessage) controlledMessages.get(i)).validate();
            }
        } else {
            String[] parm = {"CommunicationGraph", "ControlledMessage"};
            throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, parm);
        }
        // Edges are optional: an absent edge bag is not an error.
        if (null != edges) {
            for (int i = 0; i < edges.size(); i++) {
                ((Edge) edges.get(i)).validate();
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
