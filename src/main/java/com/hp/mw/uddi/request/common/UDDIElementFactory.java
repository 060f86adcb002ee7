/*
 * Parses UDDI XML into a tree of UDDIElement objects, and maps a single element name to a fresh
 * instance of the matching class. Both stream-based create methods wrap their input in a SAX
 * InputSource and hand it to generate, which runs a Xerces SAX parser with a UDDIContentHandler as
 * both content and lexical handler, then returns the element that handler built. Parse and I/O
 * failures are logged through UDDIAudit and rethrown as UDDIException with EX_SAX_EXCEPTION,
 * except a UDDIException carried inside a SAXException, which is rethrown unchanged. The
 * name-based create asks UDDIAPIMapper first, then walks a fixed chain of names, and rejects
 * anything unmatched with EX_INVALID_ELEMENT; it matches on the local name only and never reads
 * namespaceURI.
 */
package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.inquire.FindBinding;
import com.hp.mw.uddi.request.inquire.FindBusiness;
import com.hp.mw.uddi.request.inquire.FindQualifier;
import com.hp.mw.uddi.request.inquire.FindQualifiers;
import com.hp.mw.uddi.request.inquire.FindRelatedBusinesses;
import com.hp.mw.uddi.request.inquire.FindService;
import com.hp.mw.uddi.request.inquire.FindTModel;
import com.hp.mw.uddi.request.inquire.GetBindingDetail;
import com.hp.mw.uddi.request.inquire.GetBusinessDetail;
import com.hp.mw.uddi.request.inquire.GetServiceDetail;
import com.hp.mw.uddi.request.inquire.GetTModelDetail;
import com.hp.mw.uddi.request.publish.AddPublisherAssertions;
import com.hp.mw.uddi.request.publish.DeleteBinding;
import com.hp.mw.uddi.request.publish.DeleteBusiness;
import com.hp.mw.uddi.request.publish.DeletePublisherAssertions;
import com.hp.mw.uddi.request.publish.DeleteService;
import com.hp.mw.uddi.request.publish.DeleteTModel;
import com.hp.mw.uddi.request.publish.DiscardAuthToken;
import com.hp.mw.uddi.request.publish.GetAssertionStatusReport;
import com.hp.mw.uddi.request.publish.GetAuthToken;
import com.hp.mw.uddi.request.publish.GetPublisherAssertions;
import com.hp.mw.uddi.request.publish.GetRegisteredInfo;
import com.hp.mw.uddi.request.publish.SaveBinding;
import com.hp.mw.uddi.request.publish.SaveBusiness;
import com.hp.mw.uddi.request.publish.SaveService;
import com.hp.mw.uddi.request.publish.SaveTModel;
import com.hp.mw.uddi.request.publish.SetPublisherAssertions;
import com.hp.mw.uddi.request.publish.ValidateCategorization;
import com.hp.mw.uddi.request.publish.ValidateValues;
import com.hp.mw.uddi.request.replication.AcknowledgedChange;
import com.hp.mw.uddi.request.replication.AttrAcknowledgementRequested;
import com.hp.mw.uddi.request.replication.CertIssuerName;
import com.hp.mw.uddi.request.replication.CertSubjectName;
import com.hp.mw.uddi.request.replication.Certificate;
import com.hp.mw.uddi.request.replication.ChangeID;
import com.hp.mw.uddi.request.replication.ChangeRecord;
import com.hp.mw.uddi.request.replication.ChangeRecordAcknowledgement;
import com.hp.mw.uddi.request.replication.ChangeRecordCorrection;
import com.hp.mw.uddi.request.replication.ChangeRecordCustodyTransfer;
import com.hp.mw.uddi.request.replication.ChangeRecordDelete;
import com.hp.mw.uddi.request.replication.ChangeRecordDeleteAssertion;
import com.hp.mw.uddi.request.replication.ChangeRecordHide;
import com.hp.mw.uddi.request.replication.ChangeRecordNewData;
import com.hp.mw.uddi.request.replication.ChangeRecordNull;
import com.hp.mw.uddi.request.replication.ChangeRecordPublisherAssertion;
import com.hp.mw.uddi.request.replication.ChangeRecordSetAssertions;
import com.hp.mw.uddi.request.replication.ChangeRecords;
import com.hp.mw.uddi.request.replication.ChangesAlreadySeen;
import com.hp.mw.uddi.request.replication.ChangesAvailable;
import com.hp.mw.uddi.request.replication.CommunicationGraph;
import com.hp.mw.uddi.request.replication.ControlledMessage;
import com.hp.mw.uddi.request.replication.CouncilContact;
import com.hp.mw.uddi.request.replication.DoPing;
import com.hp.mw.uddi.request.replication.Edge;
import com.hp.mw.uddi.request.replication.FromBusinessCheck;
import com.hp.mw.uddi.request.replication.GetChangeRecords;
import com.hp.mw.uddi.request.replication.HighWaterMark;
import com.hp.mw.uddi.request.replication.MaximumTimeToGetChanges;
import com.hp.mw.uddi.request.replication.MaximumTimeToSyncUBR;
import com.hp.mw.uddi.request.replication.Message;
import com.hp.mw.uddi.request.replication.MessageReceiver;
import com.hp.mw.uddi.request.replication.MessageReceiverAlternate;
import com.hp.mw.uddi.request.replication.MessageSender;
import com.hp.mw.uddi.request.replication.NewAuthorizedName;
import com.hp.mw.uddi.request.replication.NewCustodianName;
import com.hp.mw.uddi.request.replication.Node;
import com.hp.mw.uddi.request.replication.NodeID;
import com.hp.mw.uddi.request.replication.NotifyChangeRecordsAvailable;
import com.hp.mw.uddi.request.replication.NotifyingNode;
import com.hp.mw.uddi.request.replication.OldCustodianName;
import com.hp.mw.uddi.request.replication.Operator;
import com.hp.mw.uddi.request.replication.OperatorCustodyName;
import com.hp.mw.uddi.request.replication.OperatorNodeID;
import com.hp.mw.uddi.request.replication.OperatorStatus;
import com.hp.mw.uddi.request.replication.OriginatingUSN;
import com.hp.mw.uddi.request.replication.ReplicationConfiguration;
import com.hp.mw.uddi.request.replication.RequestingNode;
import com.hp.mw.uddi.request.replication.ResponseLimitCount;
import com.hp.mw.uddi.request.replication.ResponseLimitVector;
import com.hp.mw.uddi.request.replication.SerialNumber;
import com.hp.mw.uddi.request.replication.SoapReplicationRootURL;
import com.hp.mw.uddi.request.replication.TimeOfConfigurationUpdate;
import com.hp.mw.uddi.request.replication.ToBusinessCheck;
import com.hp.mw.uddi.request.response.AssertionStatusReport;
import com.hp.mw.uddi.request.response.AuthToken;
import com.hp.mw.uddi.request.response.BindingDetail;
import com.hp.mw.uddi.request.response.BusinessDetail;
import com.hp.mw.uddi.request.response.BusinessDetailExt;
import com.hp.mw.uddi.request.response.BusinessList;
import com.hp.mw.uddi.request.response.DispositionReport;
import com.hp.mw.uddi.request.response.PublisherAssertions;
import com.hp.mw.uddi.request.response.RegisteredInfo;
import com.hp.mw.uddi.request.response.RelatedBusinessesList;
import com.hp.mw.uddi.request.response.ServiceDetail;
import com.hp.mw.uddi.request.response.ServiceList;
import com.hp.mw.uddi.request.response.TModelDetail;
import com.hp.mw.uddi.request.response.TModelList;
import com.hp.mw.uddi.util.UDDIAudit;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import org.xml.sax.ContentHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * This is a factory class used to create instances of each of the
 * UDDIElement implementations.
 *
 */
public class UDDIElementFactory {
    /**
     * Empty constructor.
     */
    public UDDIElementFactory() {
    }

    /**
     * Parses UDDI XML from a character stream and returns the root element built from it. Because
     * the InputSource holds a Reader, the parser reads already-decoded characters, so any encoding
     * named in the XML declaration does not change how the text is decoded.
     */
    public static UDDIElement create(Reader xml)
        throws UDDIException
    {
        // No system ID is set on the source, so the parser has no base location for relative
        // references; external entities are switched off in generate in any case.
        InputSource is = new InputSource(xml);
        return generate(is);
    }

    /**
     * Same as the Reader variant but from raw bytes: with only a byte stream in the InputSource,
     * the parser works out the character encoding itself from the byte order mark or the XML
     * declaration.
     */
    public static UDDIElement create(InputStream xml)
        throws UDDIException
    {
        InputSource is = new InputSource(xml);
        return generate(is);
    }

    /**
     * Shared parsing path for both create overloads. A new handler pair and a new parser are made
     * on every call and nothing is kept in fields, so concurrent calls do not share parse state.
     * Every failure leaves this method as a UDDIException; no SAXException or IOException escapes
     * to the caller.
     */
    private static UDDIElement generate(InputSource inputSource) 
        throws UDDIException
    {
        // Declared as a ContentHandler but later cast both to UDDIContentHandler, to fetch the
        // result, and to LexicalHandler, for the lexical-handler property, so the object created
        // here must be both; the LexicalHandler cast runs before parsing starts and would fail
        // with a ClassCastException, not a UDDIException.
        ContentHandler      contentHandler = new UDDIContentHandler();
        // Parser warnings and errors are reported to this handler; only exceptions that it or the
        // parser throw reach the catch blocks below.
        ErrorHandler        errorHandler = new MyErrorHandler();

        // Creating the reader by class name needs the Xerces parser on the classpath; if it cannot
        // be loaded, createXMLReader throws a SAXException, which is handled below in the same way
        // as a malformed document.
        try {
            // Use the Xerces SAX parser (non-validating)
            XMLReader parser = XMLReaderFactory
                .createXMLReader("org.apache.xerces.parsers.SAXParser");
            // Don't resolve external entities or load external DTDs
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // Each setFeature call throws SAXNotRecognizedException or SAXNotSupportedException,
            // both subclasses of SAXException, if the parser does not accept the feature, so a
            // parser without these features fails before any input is read.
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // With external DTD loading off, a DOCTYPE that points to an outside DTD is not
            // fetched.
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // Handlers must be registered before parse is called; SAX events are delivered only to
            // the handlers set at that time.
            parser.setContentHandler(contentHandler);
            parser.setErrorHandler(errorHandler);
            // The lexical-handler property makes the parser also deliver comments, CDATA section
            // boundaries, entity boundaries and DTD start and end to the same handler object.
            parser.setProperty("http://xml.org/sax/properties/lexical-handler",
                    (LexicalHandler) contentHandler);

            // Parse the input

            parser.parse(inputSource);
            // Read only after parse has returned normally, so the handler has seen the whole
            // document; the cast is valid because of how the handler was created above.
            UDDIElement el = ((UDDIContentHandler) contentHandler)
                .getUDDIElement();
            return el;
        } catch (IOException e) {
            // IOException comes from reading the underlying stream or reader. It is logged, then
            // turned into a UDDIException whose message is prefixed with the exception type; for
            // example, a null message gives the text "IOException: null", because StringBuffer
            // appends a null String as "null".
            UDDIAudit.log(e);
            throw new UDDIException(UDDIError.EX_SAX_EXCEPTION,
                (new StringBuffer("IOException: "))
                .append(e.getMessage()).toString()
                );
        }
        catch (SAXException se) {
            // Logged before the nested exception is examined, so the original SAXException is
            // recorded even when a wrapped UDDIException is rethrown below.
            UDDIAudit.log(se);
            String              errMsg = null;
            if (null != se) {
                // A SAXException can carry a nested exception, which is how code called during the
                // parse, such as the content handler, can pass on a checked exception through the
                // SAX callbacks.
                Exception       e = se.getException();
                if (null != e) {
                    if (e instanceof UDDIException) {
                        // A UDDIException wrapped in the SAXException is unwrapped and rethrown as
                        // is, so its own error code and arguments reach the caller instead of
                        // being replaced by EX_SAX_EXCEPTION.
                        throw (UDDIException) e;
                    }
                    // For any other nested exception its toString is used, which gives the class
                    // name and, if present, its message, instead of the outer SAXException text.
                    errMsg = e.toString();
                } else {
                    // With no nested exception the SAXException's own toString is used; for a
                    // SAXParseException this also carries position details supplied by that class.
                    errMsg = se.toString();
                }
            }
            // Fallback in case the chosen text is null or empty, so the thrown exception always
            // carries a message beginning "SAXException alert: ".
            if (null == errMsg
                || 0 == errMsg.length()
                )
            {
                errMsg = (new StringBuffer("SAXException alert: "))
                    .append(se.toString()).toString();
            }
            // Every SAX failure that is not a wrapped UDDIException ends here with the same error
            // code, EX_SAX_EXCEPTION, whatever its cause.
            throw new UDDIException(UDDIError.EX_SAX_EXCEPTION,
                errMsg);
        }
    }

    /** Creates the appropriate UDDIElement instance.
     * @param namespaceURI the namespace.
     * @param name The name of the element.
     * @return an instance of the appropriate UDDIElement
     * @exception UDDIException was unable to create the specified element.
     */
    public static UDDIElement create(String namespaceURI, String name)
            throws UDDIException
    {
        // The mapper is asked first, so for any name it returns a request for, the chain below is
        // never reached; for example, any of the API request names further down are created here
        // only if the mapper returns null for them. Each call returns a newly constructed object.
        UDDIRequest request = UDDIAPIMapper.createRequest(name);
        if (null != request)
            return request;
        // Matching is exact and case-sensitive, and the first matching name returns at once. The
        // name must not be null by this point, since name.equals would throw NullPointerException.
        // The checks run one after another, so a name near the end, such as toBusinessCheck, is
        // compared against every earlier name first.
        if(name.equals("accessPoint")) {
            return new AccessPoint();
        } 
        if(name.equals("address")) {
            return new Address();
        } 
        if(name.equals("addressLine")) {
            return new AddressLine();
        } 
        if(name.equals("assertionStatusItem")) {
            return new AssertionStatusItem();
        } 
        if(name.equals("authInfo")) {
            return new AuthInfo();
        } 
        if(name.equals("bindingKey")) {
            return new BindingKey();
        } 
        if(name.equals("bindingTemplate")) {
            return new BindingTemplate();
        } 
        if(name.equals("bindingTemplates")) {
            return new BindingTemplates();
        } 
        if(name.equals("businessEntity")) {
            return new BusinessEntity();
        } 
        if(name.equals("businessEntityExt")) {
            return new BusinessEntityExt();
        } 
        if(name.equals("businessInfo")) {
            return new BusinessInfo();
        } 
        if(name.equals("businessInfos")) {
            return new BusinessInfos();
        } 
        if(name.equals("businessKey")) {
            return new BusinessKey();
        } 
        if(name.equals("businessService")) {
            return new BusinessService();
        } 
        if(name.equals("businessServices")) {
            return new BusinessServices();
        } 
        if(name.equals("categoryBag")) {
            return new CategoryBag();
        } 
        if(name.equals("completionStatus")) {
            return new CompletionStatus();
        } 
        if(name.equals("contact")) {
            return new Contact();
        } 
        if(name.equals("contacts")) {
            return new Contacts();
        } 
        if(name.equals("description")) {
            return new Description();
        } 
        if(name.equals("discoveryURL")) {
            return new DiscoveryURL();
        } 
        if(name.equals("discoveryURLs")) {
            return new DiscoveryURLs();
        } 
        if(name.equals("email")) {
            return new Email();
        } 
        if(name.equals("errInfo")) {
            return new ErrInfo();
        } 
        // FindQualifier and FindQualifiers come from the inquire package but are looked up here
        // together with the common data elements.
        if(name.equals("findQualifier")) {
            return new FindQualifier();
        } 
        if(name.equals("findQualifiers")) {
            return new FindQualifiers();
        } 
        if(name.equals("fromKey")) {
            return new FromKey();
        } 
        if(name.equals("hostingRedirector")) {
            return new HostingRedirector();
        } 
        if(name.equals("identifierBag")) {
            return new IdentifierBag();
        } 
        if(name.equals("instanceDetails")) {
            return new InstanceDetails();
        } 
        if(name.equals("instanceParms")) {
            return new InstanceParms();
        } 
        if(name.equals("keyValue")) {
            return new KeyValue();
        } 
        if(name.equals("keyedReference")) {
            return new KeyedReference();
        } 
        if(name.equals("keysOwned")) {
            return new KeysOwned();
        } 
        if(name.equals("name")) {
            return new Name();
        } 
        if(name.equals("overviewDoc")) {
            return new OverviewDoc();
        } 
        if(name.equals("overviewURL")) {
            return new OverviewURL();
        } 
        if(name.equals("personName")) {
            return new PersonName();
        } 
        if(name.equals("phone")) {
            return new Phone();
        } 
        if(name.equals("publisherAssertion")) {
            return new PublisherAssertion();
        } 
        if(name.equals("relatedBusinessInfo")) {
            return new RelatedBusinessInfo();
        } 
        if(name.equals("relatedBusinessInfos")) {
            return new RelatedBusinessInfos();
        } 
        if(name.equals("result")) {
            return new Result();
        } 
        if(name.equals("serviceInfo")) {
            return new ServiceInfo();
        } 
        if(name.equals("serviceInfos")) {
            return new ServiceInfos();
        } 
        if(name.equals("serviceKey")) {
            return new ServiceKey();
        } 
        if(name.equals("sharedRelationships")) {
            return new SharedRelationships();
        } 
        if(name.equals("tModel")) {
            return new TModel();
        } 
        if(name.equals("tModelBag")) {
            return new TModelBag();
        } 
        if(name.equals("tModelInfo")) {
            return new TModelInfo();
        } 
        if(name.equals("tModelInfos")) {
            return new TModelInfos();
        } 
        if(name.equals("tModelInstanceDetails")) {
            return new TModelInstanceDetails();
        } 
        if(name.equals("tModelInstanceInfo")) {
            return new TModelInstanceInfo();
        } 
        if(name.equals("tModelKey")) {
            return new TModelKey();
        } 
        if(name.equals("toKey")) {
            return new ToKey();
        } 
        if(name.equals("uploadRegister")) {
            return new UploadRegister();
        } 
        // From here the chain covers publish and inquire API request element names; these lines
        // only take effect for names that UDDIAPIMapper did not already turn into a request.
        if(name.equals("add_publisherAssertions")) {
            return new AddPublisherAssertions();
        } 
        if(name.equals("delete_binding")) {
            return new DeleteBinding();
        } 
        if(name.equals("delete_business")) {
            return new DeleteBusiness();
        } 
        if(name.equals("delete_publisherAssertions")) {
            return new DeletePublisherAssertions();
        } 
        if(name.equals("delete_service")) {
            return new DeleteService();
        } 
        if(name.equals("delete_tModel")) {
            return new DeleteTModel();
        } 
        if(name.equals("discard_authToken")) {
            return new DiscardAuthToken();
        } 
        if(name.equals("find_binding")) {
            return new FindBinding();
        } 
        if(name.equals("find_business")) {
            return new FindBusiness();
        } 
        if(name.equals("find_relatedBusinesses")) {
            return new FindRelatedBusinesses();
        } 
        if(name.equals("find_service")) {
            return new FindService();
        } 
        if(name.equals("find_tModel")) {
            return new FindTModel();
        } 
        if(name.equals("get_assertionStatusReport")) {
            return new GetAssertionStatusReport();
        } 
        if(name.equals("get_authToken")) {
            return new GetAuthToken();
        } 
        if(name.equals("get_bindingDetail")) {
            return new GetBindingDetail();
        } 
        if(name.equals("get_businessDetail")) {
            return new GetBusinessDetail();
        } 
        // This request name is recognised but rejected with EX_unsupported instead of falling
        // through to EX_INVALID_ELEMENT. The matching response element, businessDetailExt, is
        // still created further down.
        if(name.equals("get_businessDetailExt")) {
            throw new UDDIException(UDDIError.EX_unsupported);
        } 
        if(name.equals("get_publisherAssertions")) {
            return new GetPublisherAssertions();
        } 
        if(name.equals("get_registeredInfo")) {
            return new GetRegisteredInfo();
        } 
        if(name.equals("get_serviceDetail")) {
            return new GetServiceDetail();
        } 
        if(name.equals("get_tModelDetail")) {
            return new GetTModelDetail();
        } 
        if(name.equals("save_binding")) {
            return new SaveBinding();
        } 
        if(name.equals("save_business")) {
            return new SaveBusiness();
        } 
        if(name.equals("save_service")) {
            return new SaveService();
        } 
        if(name.equals("save_tModel")) {
            return new SaveTModel();
        } 
        if(name.equals("set_publisherAssertions")) {
            return new SetPublisherAssertions();
        } 
        if(name.equals("validate_values")) {
            return new ValidateValues();
        } 
        if(name.equals("validate_categorization")) {
            return new ValidateCategorization();
        } 
        // Response element names follow; each returns an empty response object of the matching
        // type.
        if(name.equals("assertionStatusReport")) {
            return new AssertionStatusReport();
        } 
        if(name.equals("authToken")) {
            return new AuthToken();
        } 
        if(name.equals("bindingDetail")) {
            return new BindingDetail();
        } 
        if(name.equals("businessDetail")) {
            return new BusinessDetail();
        } 
        if(name.equals("businessDetailExt")) {
            return new BusinessDetailExt();
        } 
        if(name.equals("businessList")) {
            return new BusinessList();
        } 
        if(name.equals("dispositionReport")) {
            return new DispositionReport();
        } 
        if(name.equals("publisherAssertions")) {
            return new PublisherAssertions();
        } 
        if(name.equals("registeredInfo")) {
            return new RegisteredInfo();
        } 
        if(name.equals("relatedBusinessesList")) {
            return new RelatedBusinessesList();
        } 
        if(name.equals("serviceDetail")) {
            return new ServiceDetail();
        } 
        if(name.equals("serviceList")) {
            return new ServiceList();
        } 
        if(name.equals("tModelDetail")) {
            return new TModelDetail();
        } 
        if(name.equals("tModelList")) {
            return new TModelList();
        } 
        // Replication element names follow, mapped to classes in the replication package.
        if(name.equals("acknowledgedChange")) {
            return new AcknowledgedChange();
        } 
        // The element name acknowledgementRequested maps to the class
        // AttrAcknowledgementRequested, so this name does not match its class name the way the
        // others do.
        if(name.equals("acknowledgementRequested")) {
            return new AttrAcknowledgementRequested();
        } 
        if(name.equals("certIssuerName")) {
            return new CertIssuerName();
        } 
        if(name.equals("certSubjectName")) {
            return new CertSubjectName();
        } 
        if(name.equals("certificate")) {
            return new Certificate();
        } 
        if(name.equals("changeID")) {
            return new ChangeID();
        } 
        if(name.equals("changeRecord")) {
            return new ChangeRecord();
        } 
        if(name.equals("changeRecordAcknowledgement")) {
            return new ChangeRecordAcknowledgement();
        } 
        if(name.equals("changeRecordCorrection")) {
            return new ChangeRecordCorrection();
        } 
        if(name.equals("changeRecordCustodyTransfer")) {
            return new ChangeRecordCustodyTransfer();
        } 
        if(name.equals("changeRecordDelete")) {
            return new ChangeRecordDelete();
        } 
        if(name.equals("changeRecordDeleteAssertion")) {
            return new ChangeRecordDeleteAssertion();
        } 
        if(name.equals("changeRecordHide")) {
            return new ChangeRecordHide();
        } 
        if(name.equals("changeRecordNewData")) {
            return new ChangeRecordNewData();
        } 
        if(name.equals("changeRecordNull")) {
            return new ChangeRecordNull();
        } 
        if(name.equals("changeRecordPublisherAssertion")) {
            return new ChangeRecordPublisherAssertion();
        } 
        if(name.equals("changeRecordSetAssertions")) {
            return new ChangeRecordSetAssertions();
        } 
        if(name.equals("changeRecords")) {
            return new ChangeRecords();
        } 
        if(name.equals("changesAlreadySeen")) {
            return new ChangesAlreadySeen();
        } 
        if(name.equals("changesAvailable")) {
            return new ChangesAvailable();
        } 
        if(name.equals("communicationGraph")) {
            return new CommunicationGraph();
        } 
        if(name.equals("controlledMessage")) {
            return new ControlledMessage();
        } 
        if(name.equals("councilContact")) {
            return new CouncilContact();
        } 
        if(name.equals("do_ping")) {
            return new DoPing();
        } 
        if(name.equals("edge")) {
            return new Edge();
        } 
        if(name.equals("fromBusinessCheck")) {
            return new FromBusinessCheck();
        } 
        if(name.equals("get_changeRecords")) {
            return new GetChangeRecords();
        } 
        if(name.equals("highWaterMark")) {
            return new HighWaterMark();
        } 
        if(name.equals("maximumTimeToGetChanges")) {
            return new MaximumTimeToGetChanges();
        } 
        if(name.equals("maximumTimeToSyncUBR")) {
            return new MaximumTimeToSyncUBR();
        } 
        if(name.equals("message")) {
            return new Message();
        } 
        if(name.equals("messageReceiver")) {
            return new MessageReceiver();
        } 
        if(name.equals("messageReceiverAlternate")) {
            return new MessageReceiverAlternate();
        } 
        if(name.equals("messageSender")) {
            return new MessageSender();
        } 
        if(name.equals("newAuthorizedName")) {
            return new NewAuthorizedName();
        } 
        if(name.equals("newCustodianName")) {
            return new NewCustodianName();
        } 
        if(name.equals("node")) {
            return new Node();
        } 
        if(name.equals("nodeID")) {
            return new NodeID();
        } 
        if(name.equals("notify_changeRecordsAvailable")) {
            return new NotifyChangeRecordsAvailable();
        } 
        if(name.equals("notifyingNode")) {
            return new NotifyingNode();
        } 
        if(name.equals("oldCustodianName")) {
            return new OldCustodianName();
        } 
        if(name.equals("operator")) {
            return new Operator();
        } 
        if(name.equals("operatorCustodyName")) {
            return new OperatorCustodyName();
        } 
        if(name.equals("operatorNodeID")) {
            return new OperatorNodeID();
        } 
        if(name.equals("operatorStatus")) {
            return new OperatorStatus();
        } 
        if(name.equals("originatingUSN")) {
            return new OriginatingUSN();
        } 
        if(name.equals("replicationConfiguration")) {
            return new ReplicationConfiguration();
        } 
        if(name.equals("responseLimitCount")) {
            return new ResponseLimitCount();
        } 
        if(name.equals("responseLimitVector")) {
            return new ResponseLimitVector();
        } 
        if(name.equals("requestingNode")) {
            return new RequestingNode();
        } 
        if(name.equals("serialNumber")) {
            return new SerialNumber();
        } 
        // The element name soapReplicationURL maps to the class SoapReplicationRootURL; the
        // element name has no "Root" in it.
        if(name.equals("soapReplicationURL")) {
            return new SoapReplicationRootURL();
        } 
        if(name.equals("timeOfConfigurationUpdate")) {
            return new TimeOfConfigurationUpdate();
        } 
        if(name.equals("toBusinessCheck")) {
            return new ToBusinessCheck();
        } 

        // Any name not matched above ends here. The error carries two arguments, the factory's
        // name and the name that failed to match; for example, an element named foo produces the
        // arguments {"UDDIElementFactory", "foo"}.
        throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, 
            (new String[] {
                "UDDIElementFactory", name
            }));
    }
}
