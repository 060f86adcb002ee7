/*
 * Defines UDDI error descriptors and a shared catalogue of ready-made ones built when the class
 * loads. Each descriptor has a key string, a message, a side (Client or Server) and a numeric
 * error number. Three parallel tables of constants (numbers, key strings and default messages)
 * feed the standard instances. getErrorCodeAsString maps a number back to its key string, so
 * setError keeps the derived error code in step with the number. The custom instances reuse the
 * standard numbers but carry their own keys and messages, and many of those messages hold %s
 * placeholders that this class stores as they are and never fills. Every instance can be changed
 * through public setters, so the static instances are state shared by all callers.
 */
package com.hp.mw.uddi.exception;

/**
 * Holds one error as five strings and numbers: a key, a number, a message, a derived code and a
 * side. The key names this particular descriptor, while the code is the standard key string that
 * getErrorCodeAsString derives from the number. For custom instances the two differ:
 * EX_FIND_BINDING_TOO_MANY_OPTIONS has key EX_FIND_BINDING_TOO_MANY_OPTIONS but code
 * E_tooManyOptions, because its number is 10030.
 */
public class UDDIError {

    /**
     * Starts as null but is replaced in the constructor by the trimmed key, so a constructed
     * instance never holds null here.
     */
    private String errKey   = null;
    /**
     * The -1 default is overwritten by the constructor's call to setError. If it were ever read
     * before that, -1 matches no case in getErrorCodeAsString and would be reported as
     * E_fatalError.
     */
    private int    errNo    = -1;

    /**
     * Stored exactly as given apart from trimming, so any %s placeholders stay in the text until a
     * caller substitutes them elsewhere.
     */
    private String errMsg   = null;

    /**
     * Normally equals getErrorCodeAsString(errNo). setErrorCode can make it disagree with errNo
     * until the next setError call recomputes it.
     */
    private String errCode  = null;

    /**
     * Every instance in this class uses one of the two side constants, but setErrorSide accepts
     * any non-null string.
     */
    private String errSide  = null;


    /** constants for error sides */
    public static final String SERVER_SIDE = "Server";
    /**
     * The side string is the first thing toString prints, followed by a colon, as in "Client:
     * E_busy(10400) - ...".
     */
    public static final String CLIENT_SIDE = "Client";

    /** constants for error numbers */
    public static final int E_accountLimitExceeded  = 10160;
    /**
     * Each number below is a case label in getErrorCodeAsString. Java requires case labels in one
     * switch to be distinct, so two of these constants cannot share a value while both are listed
     * there. A new number that is not added as a case is reported as E_fatalError.
     */
    public static final int E_assertionNotFound		= 30000;
    public static final int E_authTokenExpired      = 10110;
    public static final int E_authTokenRequired     = 10120;
    public static final int E_busy                  = 10400;
    public static final int E_categorizationNotAllowed  = 20100;
    public static final int E_fatalError            = 10500;
    public static final int E_invalidCategory       = 20000;
    public static final int E_invalidKeyPassed      = 10210;
    public static final int E_invalidURLPassed      = 10220;
    public static final int E_invalidValue          = 20200;
    public static final int E_keyRetired            = 10310;
    public static final int E_languageError         = 10060;
    public static final int E_nameTooLong           = 10020;
    public static final int E_operatorMismatch      = 10130;
    /**
     * Zero has its own case, so an error number of 0 yields the code E_success rather than the
     * fatal default.
     */
    public static final int E_success               = 0;
    public static final int E_tooManyOptions        = 10030;
    public static final int E_unauthorizedRole	    = 30200;
    public static final int E_unknownUser           = 10150;
    public static final int E_unrecognizedVersion   = 10040;
    public static final int E_unsupported           = 10050;
    public static final int E_userMismatch          = 10140;
    public static final int E_valueNotAllowed	    = 20210;
    public static final int E_invalidCompletionStatus    = 30100;

   /** constants for error key strings */
    public static final String ES_accountLimitExceeded  = "E_accountLimitExceeded";
    /**
     * Each key string is the matching number constant's name spelled out. getErrorCodeAsString
     * returns these exact strings, and toString prints them. If one is renamed, the switch case
     * that returns it must still pair it with the number of the same name.
     */
    public static final String ES_assertionNotFound		= "E_assertionNotFound";
    public static final String ES_authTokenExpired      = "E_authTokenExpired";
    public static final String ES_authTokenRequired     = "E_authTokenRequired";
    public static final String ES_busy                  = "E_busy";
    public static final String ES_categorizationNotAllowed  = "E_categorizationNotAllowed";
    public static final String ES_fatalError            = "E_fatalError";
    public static final String ES_invalidCategory       = "E_invalidCategory";
    public static final String ES_invalidKeyPassed      = "E_invalidKeyPassed";
    public static final String ES_invalidURLPassed      = "E_invalidURLPassed";
    public static final String ES_invalidValue          = "E_invalidValue";
    public static final String ES_keyRetired            = "E_keyRetired";
    public static final String ES_languageError         = "E_languageError";
    public static final String ES_nameTooLong           = "E_nameTooLong";
    public static final String ES_operatorMismatch      = "E_operatorMismatch";
    public static final String ES_success               = "E_success";
    public static final String ES_tooManyOptions        = "E_tooManyOptions";
    public static final String ES_unknownUser           = "E_unknownUser";
    public static final String ES_unauthorizedRole		= "E_unauthorizedRole";
    public static final String ES_unrecognizedVersion   = "E_unrecognizedVersion";
    public static final String ES_unsupported           = "E_unsupported";
    public static final String ES_userMismatch          = "E_userMismatch";
    public static final String ES_valueNotAllowed		= "E_valueNotAllowed";
    public static final String ES_invalidCompletionStatus     = "E_invalidCompletionStatus";

    /** constants for error key messages */
    public static final String EM_accountLimitExceeded  = "A save request exceeded the quantity limits for a given structure type.";
    /**
     * These texts are the messages of the standard instances below. EM_unrecognizedVersion is also
     * appended to the message of EX_INVALID_GENERIC_VALUE, so changing it changes both.
     */
    public static final String EM_assertionNotFound		= "A business assertion listed cannot be found.";
    public static final String EM_authTokenExpired      = "Authentication token information has timed out.";
    public static final String EM_authTokenRequired     = "The authentication token value passed is either empty or invalid.";
    public static final String EM_busy                  = "The request cannot be processed at the current time.";
    public static final String EM_categorizationNotAllowed  = "The data provided does not conform to the restrictions placed on the category used.";
    public static final String EM_fatalError            = "A serious technical error has occurred while processing the request.";
    public static final String EM_invalidCategory       = "The given keyValue did not correspond to a category within the taxonomy identified by the tModelKey.";
    public static final String EM_invalidKeyPassed      = "The uuid_key value passed did not match with any known key values.";
    public static final String EM_invalidURLPassed      = "The given URL does not represent a URL which is web-addressable via HTTP-GET.";
    public static final String EM_invalidValue          = "A value was passed in a keyValue attribute that did not pass validation.";
    public static final String EM_keyRetired            = "A uuid_key value passed has been removed from the registry.";
    public static final String EM_languageError         = "An error was detected while processing elements that were annotated with xmllang qualifiers.";
    public static final String EM_nameTooLong           = "The partial name value passed exceeds the maximum name length designated by the policy of an implementation or Operator Site.";
    public static final String EM_operatorMismatch      = "An attempt was made to use the publishing API to change data that is mastered at another Operator Site.";
    public static final String EM_success               = "No failure occurred.";
    public static final String EM_tooManyOptions        = "Incompatible arguments were passed.";
    public static final String EM_unauthorizedRole		= "Account not authorized for requested operation.";
    public static final String EM_unknownUser           = "The user ID and password pair passed in a get_authToken message is not known to the Operator Site or is not valid.";
    public static final String EM_unrecognizedVersion   = "The value of the generic attribute passed is unsupported by the Operator Instance being queried.";
    public static final String EM_unsupported           = "The implementor does not support a feature or API.";
    public static final String EM_userMismatch          = "An attempt was made to use the publishing API to change data that is controlled by another party.";
    public static final String EM_valueNotAllowed		= "A value did not pass validation because of contextual issues.  The value may be valid in some contexts, but not in the context used.";
    public static final String EM_invalidCompletionStatus     = "One of the assertion status values passed is unrecognized.";

    /** constant UDDIError objects */
    public static final UDDIError EX_accountLimitExceeded = new UDDIError(ES_accountLimitExceeded, EM_accountLimitExceeded, CLIENT_SIDE, E_accountLimitExceeded);
    /**
     * Each standard instance pairs the key, message and number that share one suffix, and all of
     * them use CLIENT_SIDE. Because the key is the ES_ string of its own number, getErrorKey and
     * getErrorCode return the same text. For example, EX_keyRetired gives E_keyRetired for both,
     * with number 10310.
     */
    public static final UDDIError EX_assertionNotFound = new UDDIError(ES_assertionNotFound, EM_assertionNotFound, CLIENT_SIDE, E_assertionNotFound);
    public static final UDDIError EX_authTokenExpired = new UDDIError(ES_authTokenExpired, EM_authTokenExpired, CLIENT_SIDE, E_authTokenExpired);
    public static final UDDIError EX_authTokenRequired = new UDDIError(ES_authTokenRequired, EM_authTokenRequired, CLIENT_SIDE, E_authTokenRequired);
    public static final UDDIError EX_busy = new UDDIError(ES_busy, EM_busy, CLIENT_SIDE, E_busy);
    public static final UDDIError EX_categorizationNotAllowed = new UDDIError(ES_categorizationNotAllowed, EM_categorizationNotAllowed, CLIENT_SIDE, E_categorizationNotAllowed);
    /**
     * The fatal-error instance is marked Client like the other standard ones. The server-side
     * fatal cases are the custom instances further down that pass SERVER_SIDE.
     */
    public static final UDDIError EX_fatalError = new UDDIError(ES_fatalError, EM_fatalError, CLIENT_SIDE, E_fatalError);
    public static final UDDIError EX_invalidCategory = new UDDIError(ES_invalidCategory, EM_invalidCategory, CLIENT_SIDE, E_invalidCategory);
    public static final UDDIError EX_invalidKeyPassed = new UDDIError(ES_invalidKeyPassed, EM_invalidKeyPassed, CLIENT_SIDE, E_invalidKeyPassed);
    public static final UDDIError EX_invalidURLPassed = new UDDIError(ES_invalidURLPassed, EM_invalidURLPassed, CLIENT_SIDE, E_invalidURLPassed);
    public static final UDDIError EX_invalidValue = new UDDIError(ES_invalidValue, EM_invalidValue, CLIENT_SIDE, E_invalidValue);
    public static final UDDIError EX_keyRetired = new UDDIError(ES_keyRetired, EM_keyRetired, CLIENT_SIDE, E_keyRetired);
    public static final UDDIError EX_languageError = new UDDIError(ES_languageError, EM_languageError, CLIENT_SIDE, E_languageError);
    public static final UDDIError EX_nameTooLong = new UDDIError(ES_nameTooLong, EM_nameTooLong, CLIENT_SIDE, E_nameTooLong);
    public static final UDDIError EX_operatorMismatch = new UDDIError(ES_operatorMismatch, EM_operatorMismatch, CLIENT_SIDE, E_operatorMismatch);
    /**
     * Its toString is "Client: E_success(0) - No failure occurred.", since zero maps to E_success.
     */
    public static final UDDIError EX_success = new UDDIError(ES_success, EM_success, CLIENT_SIDE, E_success);
    public static final UDDIError EX_tooManyOptions = new UDDIError(ES_tooManyOptions, EM_tooManyOptions, CLIENT_SIDE, E_tooManyOptions);
    public static final UDDIError EX_unauthorizedRole = new UDDIError(ES_unauthorizedRole, EM_unauthorizedRole, CLIENT_SIDE, E_unauthorizedRole);
    public static final UDDIError EX_unknownUser = new UDDIError(ES_unknownUser, EM_unknownUser, CLIENT_SIDE, E_unknownUser);
    public static final UDDIError EX_unrecognizedVersion = new UDDIError(ES_unrecognizedVersion, EM_unrecognizedVersion, CLIENT_SIDE, E_unrecognizedVersion);
    public static final UDDIError EX_unsupported = new UDDIError(ES_unsupported, EM_unsupported, CLIENT_SIDE, E_unsupported);
    public static final UDDIError EX_userMismatch = new UDDIError(ES_userMismatch, EM_userMismatch, CLIENT_SIDE, E_userMismatch);
    public static final UDDIError EX_valueNotAllowed = new UDDIError(ES_valueNotAllowed, EM_valueNotAllowed, CLIENT_SIDE, E_valueNotAllowed);
    public static final UDDIError EX_invalidCompletionStatus = new UDDIError(ES_invalidCompletionStatus, EM_invalidCompletionStatus, CLIENT_SIDE, E_invalidCompletionStatus);

    //custom errors
    public static final UDDIError EX_INVALID_GENERIC_VALUE = new UDDIError("EX_INVALID_GENERIC_VALUE",
                                                                                "generic: (%s) - " + EM_unrecognizedVersion, CLIENT_SIDE, E_unrecognizedVersion);
    /**
     * From EX_INVALID_GENERIC_VALUE onward, the custom instances pass their own key and message
     * but reuse a standard number, so getErrorCode reports the standard key.
     * EX_INVALID_GENERIC_VALUE's message is a compile-time concatenation of a "generic: (%s) - "
     * prefix and EM_unrecognizedVersion. This instance leaves the bad key as its single %s, and
     * its number 10210 gives the code E_invalidKeyPassed.
     */
    public static final UDDIError EX_INVALID_KEY_FORMAT = new UDDIError("EX_INVALID_KEY_FORMAT",
                                                                                "The format of a uuid_key value passed is not valid. Key: %s", CLIENT_SIDE, E_invalidKeyPassed);
    /**
     * The find_binding messages carry the operation name as fixed text and have no placeholders,
     * so they can be used without substitution. Two share number 10210 and differ only by key and
     * message.
     */
    public static final UDDIError EX_FIND_BINDING_INVALID_SERVICE_KEY = new UDDIError("EX_FIND_BINDING_INVALID_SERVICE_KEY",
                                                                                "find_binding: Invalid Key Passed! The specified service key does not match any known service key.", CLIENT_SIDE, E_invalidKeyPassed);
    public static final UDDIError EX_FIND_BINDING_INVALID_TMODEL_KEY = new UDDIError("EX_FIND_BINDING_INVALID_TMODEL_KEY",
                                                                                "find_binding: Invalid Key Passed! The specified tModel key does not match any known tmodel key.", CLIENT_SIDE, E_invalidKeyPassed);
    /**
     * Number 10030 makes getErrorCode report E_tooManyOptions, although the key names the
     * find_binding operation.
     */
    public static final UDDIError EX_FIND_BINDING_TOO_MANY_OPTIONS = new UDDIError("EX_FIND_BINDING_TOO_MANY_OPTIONS",
                                                                                "find_binding: Too Many Options! One or more mutually exclusive arguments was specified.", CLIENT_SIDE, E_tooManyOptions);
    public static final UDDIError EX_FIND_BINDING_UNSUPPORTED_QUALIFIER = new UDDIError("EX_FIND_BINDING_UNSUPPORTED_QUALIFIER",
                                                                                "find_binding: One of the specified find-qualifiers is not supported by the server.", CLIENT_SIDE, E_unsupported);

    /**
     * The find_business group mixes numbers. The name-too-long case maps to E_nameTooLong (10020),
     * while the blank-name case below uses E_fatalError.
     */
    public static final UDDIError EX_FIND_BUSINESS_NAME_TOO_LONG = new UDDIError("EX_FIND_BUSINESS_NAME_TOO_LONG",
                                                                                "find_business: Name Too Long! The specified name exceeds the server maximum name length.", CLIENT_SIDE, E_nameTooLong);
    /**
     * Its number is E_fatalError (10500), so despite being about a name it reports code
     * E_fatalError, not E_nameTooLong.
     */
    public static final UDDIError EX_FIND_BUSINESS_NAME_IS_BLANK = new UDDIError("EX_FIND_BUSINESS_NAME_IS_BLANK",
                                                                                "find_business: Name may not be blank.", CLIENT_SIDE, E_fatalError);
    public static final UDDIError EX_FIND_BUSINESS_TOO_MANY_OPTIONS = new UDDIError("EX_FIND_BUSINESS_TOO_MANY_OPTIONS",
                                                                                "find_business: One or more mutually exclusive arguments was specified.", CLIENT_SIDE, E_tooManyOptions);
    public static final UDDIError EX_FIND_BUSINESS_UNSUPPORTED_QUALIFIER = new UDDIError("EX_FIND_BUSINESS_UNSUPPORTED_QUALIFIER",
                                                                                "find_business: One of the specified find-qualifiers is not supported by the server.", CLIENT_SIDE, E_unsupported);

    /**
     * The find_service group follows the same pattern as find_binding: two invalid-key cases at
     * 10210, then too-many-options and unsupported-qualifier cases.
     */
    public static final UDDIError EX_FIND_SERVICE_INVALID_BUSINESS_KEY = new UDDIError("EX_FIND_SERVICE_INVALID_BUSINESS_KEY",
                                                                                "find_service: Invalid Key Passed! The specified business key does not match any known business key.", CLIENT_SIDE, E_invalidKeyPassed);
    public static final UDDIError EX_FIND_SERVICE_INVALID_TMODEL_KEY = new UDDIError("EX_FIND_SERVICE_INVALID_TMODEL_KEY",
                                                                                "find_service: Invalid Key Passed! The specified tModel key does not match any known tmodel key.", CLIENT_SIDE, E_invalidKeyPassed);
    public static final UDDIError EX_FIND_SERVICE_TOO_MANY_OPTIONS = new UDDIError("EX_FIND_SERVICE_TOO_MANY_OPTIONS",
                                                                                "find_service: Too Many Options! One or more mutually exclusive arguments was specified.", CLIENT_SIDE, E_tooManyOptions);
    public static final UDDIError EX_FIND_SERVICE_UNSUPPORTED_QUALIFIER = new UDDIError("EX_FIND_SERVICE_UNSUPPORTED_QUALIFIER",
                                                                                "find_service: One of the specified find-qualifiers is not supported by the server.", CLIENT_SIDE, E_unsupported);

    /**
     * The find_tModel group has no invalid-key case. It starts with name-too-long at 10020 and
     * otherwise mirrors find_business.
     */
    public static final UDDIError EX_FIND_TMODEL_NAME_TOO_LONG = new UDDIError("EX_FIND_TMODEL_NAME_TOO_LONG",
                                                                                "find_tModel: Name Too Long! The specified name exceeds the server maximum name length.", CLIENT_SIDE, E_nameTooLong);
    public static final UDDIError EX_FIND_TMODEL_TOO_MANY_OPTIONS = new UDDIError("EX_FIND_TMODEL_TOO_MANY_OPTIONS",
                                                                                "find_tModel: Too Many Options! One or more mutually exclusive arguments was specified.", CLIENT_SIDE, E_tooManyOptions);
    public static final UDDIError EX_FIND_TMODEL_UNSUPPORTED_QUALIFIER = new UDDIError("EX_FIND_TMODEL_UNSUPPORTED_QUALIFIER",
                                                                                "find_tModel: One of the specified find-qualifiers is not supported by the server.", CLIENT_SIDE, E_unsupported);

    /**
     * Each delete operation (binding, business, service, tModel) gets the same five instances in
     * the same order. Their numbers are invalid key 10210, token expired 10110, token required
     * 10120, user mismatch 10140 and operator mismatch 10130. Only the operation name and the kind
     * of key in key and message differ.
     */
    public static final UDDIError EX_DELETE_BINDING_INVALID_BINDING_KEY = new UDDIError("EX_DELETE_BINDING_INVALID_BINDING_KEY",
                                                                                "delete_binding: Invalid Key Passed! A specified binding key does not match any known binding key.", CLIENT_SIDE, E_invalidKeyPassed);
    /**
     * Number 10110 maps to E_authTokenExpired. The message has no placeholder, so it is usable
     * directly.
     */
    public static final UDDIError EX_DELETE_BINDING_AUTH_TOKEN_EXPIRED = new UDDIError("EX_DELETE_BINDING_AUTH_TOKEN_EXPIRED",
                                                                                "delete_binding: Auth Token Expired! The specified authorization token is no longer valid.", CLIENT_SIDE, E_authTokenExpired);
    /**
     * Number 10120 maps to E_authTokenRequired.
     */
    public static final UDDIError EX_DELETE_BINDING_AUTH_TOKEN_REQUIRED = new UDDIError("EX_DELETE_BINDING_AUTH_TOKEN_REQUIRED",
                                                                                "delete_binding: Auth Token Required! The required authorization token is either missing or invalid.", CLIENT_SIDE, E_authTokenRequired);
    /**
     * Number 10140 maps to E_userMismatch.
     */
    public static final UDDIError EX_DELETE_BINDING_USER_MISMATCH = new UDDIError("EX_DELETE_BINDING_USER_MISMATCH",
                                                                                "delete_binding: User Mismatch! A specified binding key refers to data not controlled by the user associated with the specified authorization token.", CLIENT_SIDE, E_userMismatch);
    /**
     * Number 10130 maps to E_operatorMismatch.
     */
    public static final UDDIError EX_DELETE_BINDING_OPERATOR_MISMATCH = new UDDIError("EX_DELETE_BINDING_OPERATOR_MISMATCH",
                                                                                "delete_binding: Operator Mismatch! A specified binding key refers to data not controlled by the server.", CLIENT_SIDE, E_operatorMismatch);

    /**
     * Same five-instance layout as delete_binding, with business keys in the texts.
     */
    public static final UDDIError EX_DELETE_BUSINESS_INVALID_BUSINESS_KEY = new UDDIError("EX_DELETE_BUSINESS_INVALID_BUSINESS_KEY",
                                                                                "delete_business: Invalid Key Passed! A specified business key does not match any known business key.", CLIENT_SIDE, E_invalidKeyPassed);
    public static final UDDIError EX_DELETE_BUSINESS_AUTH_TOKEN_EXPIRED = new UDDIError("EX_DELETE_BUSINESS_AUTH_TOKEN_EXPIRED",
                                                                                "delete_business: Auth Token Expired! The specified authorization token is no longer valid.", CLIENT_SIDE, E_authTokenExpired);
    public static final UDDIError EX_DELETE_BUSINESS_AUTH_TOKEN_REQUIRED = new UDDIError("EX_DELETE_BUSINESS_AUTH_TOKEN_REQUIRED",
                                                                                "delete_business: Auth Token Required! The required authorization token is either missing or invalid.", CLIENT_SIDE, E_authTokenRequired);
    public static final UDDIError EX_DELETE_BUSINESS_USER_MISMATCH = new UDDIError("EX_DELETE_BUSINESS_USER_MISMATCH",
                                                                                "delete_business: User Mismatch! A specified business key refers to data not controlled by the user associated with the specified authorization token.", CLIENT_SIDE, E_userMismatch);
    public static final UDDIError EX_DELETE_BUSINESS_OPERATOR_MISMATCH = new UDDIError("EX_DELETE_BUSINESS_OPERATOR_MISMATCH",
                                                                                "delete_business: Operator Mismatch! A specified business key refers to data not controlled by the server.", CLIENT_SIDE, E_operatorMismatch);

    /**
     * Same five-instance layout, with service keys in the texts.
     */
    public static final UDDIError EX_DELETE_SERVICE_INVALID_SERVICE_KEY = new UDDIError("EX_DELETE_SERVICE_INVALID_SERVICE_KEY",
                                                                                "delete_service: Invalid Key Passed! A specified service key does not match any known service key.", CLIENT_SIDE, E_invalidKeyPassed);
    public static final UDDIError EX_DELETE_SERVICE_AUTH_TOKEN_EXPIRED = new UDDIError("EX_DELETE_SERVICE_AUTH_TOKEN_EXPIRED",
                                                                                "delete_service: Auth Token Expired! The specified authorization token is no longer valid.", CLIENT_SIDE, E_authTokenExpired);
    public static final UDDIError EX_DELETE_SERVICE_AUTH_TOKEN_REQUIRED = new UDDIError("EX_DELETE_SERVICE_AUTH_TOKEN_REQUIRED",
                                                                                "delete_service: Auth Token Required! The required authorization token is either missing or invalid.", CLIENT_SIDE, E_authTokenRequired);
    public static final UDDIError EX_DELETE_SERVICE_USER_MISMATCH = new UDDIError("EX_DELETE_SERVICE_USER_MISMATCH",
                                                                                "delete_service: User Mismatch! A specified service key refers to data not controlled by the user associated with the specified authorization token.", CLIENT_SIDE, E_userMismatch);
    public static final UDDIError EX_DELETE_SERVICE_OPERATOR_MISMATCH = new UDDIError("EX_DELETE_SERVICE_OPERATOR_MISMATCH",
                                                                                "delete_service: Operator Mismatch! A specified service key refers to data not controlled by the server.", CLIENT_SIDE, E_operatorMismatch);

    /**
     * Same five-instance layout, with tModel keys in the texts.
     */
    public static final UDDIError EX_DELETE_TMODEL_INVALID_TMODEL_KEY = new UDDIError("EX_DELETE_TMODEL_INVALID_TMODEL_KEY",
                                                                                "delete_tModel: Invalid Key Passed! A specified tModel key does not match any known tModel key.", CLIENT_SIDE, E_invalidKeyPassed);
    public static final UDDIError EX_DELETE_TMODEL_AUTH_TOKEN_EXPIRED = new UDDIError("EX_DELETE_TMODEL_AUTH_TOKEN_EXPIRED",
                                                                                "delete_tModel: Auth Token Expired! The specified authorization token is no longer valid.", CLIENT_SIDE, E_authTokenExpired);
    public static final UDDIError EX_DELETE_TMODEL_AUTH_TOKEN_REQUIRED = new UDDIError("EX_DELETE_TMODEL_AUTH_TOKEN_REQUIRED",
                                                                                "delete_tModel: Auth Token Required! The required authorization token is either missing or invalid.", CLIENT_SIDE, E_authTokenRequired);
    public static final UDDIError EX_DELETE_TMODEL_USER_MISMATCH = new UDDIError("EX_DELETE_TMODEL_USER_MISMATCH",
                                                                                "delete_tModel: User Mismatch! A specified tModel key refers to data not controlled by the user associated with the specified authorization token.", CLIENT_SIDE, E_userMismatch);
    public static final UDDIError EX_DELETE_TMODEL_OPERATOR_MISMATCH = new UDDIError("EX_DELETE_TMODEL_OPERATOR_MISMATCH",
                                                                                "delete_tModel: Operator Mismatch! A specified tModel key refers to data not controlled by the server.", CLIENT_SIDE, E_operatorMismatch);

    /**
     * Takes three %s values in order: the operation name, then two business keys. For example,
     * with "save_business", "k1" and "k2" it reads "save_business: User Mismatch! Specified
     * business keys k1 and k2 refer to ...".
     */
    public static final UDDIError EX_BUSINESS_KEY_USER_MISMATCH = new UDDIError("EX_BUSINESS_KEY_USER_MISMATCH",
                                                                                "%s: User Mismatch! Specified business keys %s and %s refer to data not controlled by the user associated with the specified  authorization token.", CLIENT_SIDE, E_userMismatch);

    //save/delete orders
    public static final UDDIError EX_EMPTY_BUSINESS_KEY_LIST = new UDDIError("EX_EMPTY_BUSINESS_KEY_LIST",
                                                                                "BusinessKeys list is empty. At least one businessKey required.", CLIENT_SIDE, E_invalidKeyPassed);
    /**
     * This group and the entries up to EX_BINDING_TEMPLATE_HOST_ACCESS_POINT are key-list and
     * key-value checks. Almost all use number 10210 (E_invalidKeyPassed); only the last one uses
     * E_fatalError.
     */
    public static final UDDIError EX_BLANK_BUSINESS_KEY = new UDDIError("EX_BLANK_BUSINESS_KEY",
                                                                                "The value for the businessKey parameter has not been specified.", CLIENT_SIDE, E_invalidKeyPassed);
    public static final UDDIError EX_BLANK_TMODEL_KEY = new UDDIError("EX_BLANK_TMODEL_KEY",
                                                                                "The required parameter tModelKey is blank.", CLIENT_SIDE, E_invalidKeyPassed);
    /**
     * The single %s is the required number of characters. The class performs no length check
     * itself; the figure comes from whoever fills the placeholder.
     */
    public static final UDDIError EX_BUSINESS_KEY_TOO_LONG = new UDDIError("EX_BUSINESS_KEY_TOO_LONG",
                                                                                "The businessKey given was too long.  A valid businessKey must contain %s characters.",
                                                                                CLIENT_SIDE, E_invalidKeyPassed);

    /**
     * An empty list and a blank single key are separate instances with different keys but the same
     * number, so only getErrorKey or the message tells them apart.
     */
    public static final UDDIError EX_EMPTY_SERVICE_KEY_LIST = new UDDIError("EX_EMPTY_SERVICE_KEY_LIST",
                                                                                "ServiceKeys list is empty. At least one serviceKey required.", CLIENT_SIDE, E_invalidKeyPassed);
    public static final UDDIError EX_BLANK_SERVICE_KEY = new UDDIError("EX_BLANK_SERVICE_KEY",
                                                                                "The value for the serviceKey parameter has not been specified.", CLIENT_SIDE, E_invalidKeyPassed);
    /**
     * Distinguishes an absent serviceKey attribute from a blank value (EX_BLANK_SERVICE_KEY),
     * although both report E_invalidKeyPassed.
     */
    public static final UDDIError EX_MISSING_SERVICE_KEY = new UDDIError("EX_MISSING_SERVICE_KEY",
                                                                                "The required attribute serviceKey is missing.", CLIENT_SIDE, E_invalidKeyPassed);

    /**
     * The %s is the serviceKey that failed to match.
     */
    public static final UDDIError EX_BUSINESS_SERVICES_KEY_LIST_IS_BAD = new UDDIError("EX_BUSINESS_SERVICES_KEY_LIST_IS_BAD",
                                                                                "The serviceKey %s did not match with any known serviceKey values. " +
                                                                                        "No partial results will be returned.", CLIENT_SIDE, E_invalidKeyPassed);

    /**
     * A fixed message with no placeholder. It still reports E_invalidKeyPassed, because its number
     * is 10210.
     */
    public static final UDDIError EX_NESTED_HOSTING_REDIRECTOR = new UDDIError("EX_NESTED_HOSTING_REDIRECTOR",
                                                                                "At least one of the hostingRedirector values references a bindingTemplate that itself contains a hostingRedirector value. " +
                                                                                        "No partial results will be returned.", CLIENT_SIDE, E_invalidKeyPassed);

    /**
     * Same empty-list pattern as the business and service key lists, for binding keys.
     */
    public static final UDDIError EX_EMPTY_BINDING_KEY_LIST = new UDDIError("EX_EMPTY_BINDING_KEY_LIST",
                                                                                "BindingKeys list is empty. At least one bindingKey required.", CLIENT_SIDE, E_invalidKeyPassed);

    public static final UDDIError EX_BLANK_BINDING_KEY = new UDDIError("EX_BLANK_BINDING_KEY",
                                                                                "The value for the bindingKey parameter has not been specified.", CLIENT_SIDE, E_invalidKeyPassed);

    /**
     * The %s is the unmatched bindingKey. The concatenation leaves two spaces before "No partial
     * results", which appear as written in the message.
     */
    public static final UDDIError EX_BUSINESS_BINDING_KEY_LIST_IS_BAD = new UDDIError("EX_BUSINESS_BINDING_KEY_LIST_IS_BAD",
                                                                                "The bindingKey %s passed did not match with any known bindingKey values. "+
                                                                                        " No partial results will be returned.", CLIENT_SIDE, E_invalidKeyPassed);

    /**
     * Uses E_fatalError, so unlike the key errors around it, getErrorCode reports E_fatalError.
     */
    public static final UDDIError EX_BINDING_TEMPLATE_HOST_ACCESS_POINT = new UDDIError("EX_BINDING_TEMPLATE_HOST_ACCESS_POINT",
                                                                                "BindingTemplate requires a hostingRedirector when accessPoint is ommitted", CLIENT_SIDE, E_fatalError);


    //business detail errors
    public static final UDDIError EX_GET_BUSINESS_DETAIL_DUPLICATE_BUSINESS_KEY = new UDDIError("EX_GET_BUSINESS_DETAIL_DUPLICATE_BUSINESS_KEY",
                                                                                "get_businessDetail: the list of businessKeys has a duplicate businessKey.", CLIENT_SIDE, E_invalidKeyPassed);

    /**
     * The %s is the businessKey that did not match. This instance is not prefixed with an
     * operation name, so it can serve any request that takes business keys.
     */
    public static final UDDIError EX_BUSINESS_KEY_LIST_IS_BAD = new UDDIError("EX_BUSINESS_KEY_LIST_IS_BAD",
                                                                                "The businessKey %s did not match with any known businessKey values. " +
                                                                                        "No partial results will be returned.", CLIENT_SIDE, E_invalidKeyPassed);

    /**
     * The get_businessDetail, get_serviceDetail and get_bindingDetail errors come in empty-list
     * and blank-key pairs. All use number 10210.
     */
    public static final UDDIError EX_GET_BUSINESS_DETAIL_EMPTY_BUSINESS_KEY_LIST = new UDDIError("EX_GET_BUSINESS_DETAIL_EMPTY_BUSINESS_KEY_LIST",
                                                                                "get_businessDetail: empty list of businessKey. At least one businessKey required.", CLIENT_SIDE, E_invalidKeyPassed);

    public static final UDDIError EX_GET_BUSINESS_DETAIL_BLANK_BUSINESS_KEY = new UDDIError("EX_GET_BUSINESS_DETAIL_BLANK_BUSINESS_KEY",
                                                                                "get_businessDetail: required parameter businessKey is blank.", CLIENT_SIDE, E_invalidKeyPassed);

    //service detail errors
    public static final UDDIError EX_GET_SERVICE_DETAIL_EMPTY_SERVICE_KEY_LIST = new UDDIError("EX_GET_SERVICE_DETAIL_EMPTY_SERVICE_KEY_LIST",
                                                                                "get_serviceDetail: empty list of serviceKey. At least one serviceKey required.", CLIENT_SIDE, E_invalidKeyPassed);

    /**
     * The blank-key counterpart of the empty-list error above it, for get_serviceDetail.
     */
    public static final UDDIError EX_GET_SERVICE_DETAIL_BLANK_SERVICE_KEY = new UDDIError("EX_GET_SERVICE_DETAIL_BLANK_SERVICE_KEY",
                                                                                "get_serviceDetail: required parameter serviceKey is blank.", CLIENT_SIDE, E_invalidKeyPassed);

    //binding detail errors
    public static final UDDIError EX_GET_BINDING_DETAIL_EMPTY_BINDING_KEY_LIST = new UDDIError("EX_GET_BINDING_DETAIL_EMPTY_BINDING_KEY_LIST",
                                                                                "get_bindingDetail: empty list of bindingKey. At least one bindingKey required.", CLIENT_SIDE, E_invalidKeyPassed);

    /**
     * The blank-key counterpart for get_bindingDetail.
     */
    public static final UDDIError EX_GET_BINDING_DETAIL_BLANK_BINDING_KEY = new UDDIError("EX_GET_BINDING_DETAIL_BLANK_BINDING_KEY",
                                                                                "get_bindingDetail: required parameter bindingKey is blank.", CLIENT_SIDE, E_invalidKeyPassed);


    //db errors
    public static final UDDIError EX_SQL_SERVER_FATAL_ERROR = new UDDIError("EX_SQL_SERVER_FATAL_ERROR",
                                                                                "SQL Server: fatal error!", SERVER_SIDE, E_fatalError);
    /**
     * EX_SQL_SERVER_FATAL_ERROR before this, this one and EX_DPI_FATAL_ERROR_NO_MEMORY use
     * SERVER_SIDE, so toString begins "Server:". This one carries the underlying error text as its
     * single %s.
     */
    public static final UDDIError EX_SQL_SERVER_ERROR = new UDDIError("EX_SQL_SERVER_ERROR",
                                                                                "SQL Server Error: %s", SERVER_SIDE, E_fatalError);
    /**
     * A fixed message with no placeholder, server side, reporting E_fatalError.
     */
    public static final UDDIError EX_DPI_FATAL_ERROR_NO_MEMORY = new UDDIError("EX_DPI_FATAL_ERROR_NO_MEMORY",
                                                                                "UDDI DPI: memory allocation problem!", SERVER_SIDE, E_fatalError);

    /**
     * The %s is the unmatched key, and the number maps to E_invalidKeyPassed.
     */
    public static final UDDIError EX_TMODEL_KEY_LIST_IS_BAD = new UDDIError("EX_TMODEL_KEY_LIST_IS_BAD",
                                                                                "A uuid_key did not match with any known tModelKey values. Key: %s.", CLIENT_SIDE, E_invalidKeyPassed);

    //save buiness v1 errors
    public static final UDDIError EX_BUSINESS_ENTITY_BUSINESS_KEY_MISSING = new UDDIError("EX_BUSINESS_ENTITY_INVALID_BUSINESS_KEY",
                                                                                "business_entity: A businessEntity was passed without a businessKey.  A business key is required.", CLIENT_SIDE, E_fatalError);
    /**
     * The businessEntity group picks numbers by subject. The missing operator reports
     * E_operatorMismatch, the missing authorizedName E_userMismatch, and the missing key and name
     * E_fatalError. The missing-key instance before this one is keyed
     * EX_BUSINESS_ENTITY_INVALID_BUSINESS_KEY, and that string, not the field name, is what
     * getErrorKey returns.
     */
    public static final UDDIError EX_BUSINESS_ENTITY_OPERATOR_MISSING = new UDDIError("EX_BUSINESS_ENTITY_OPERATOR_MISSING",
                                                                                "business_entity: A businessEntity was passed without an operator.  An operator is required.", CLIENT_SIDE, E_operatorMismatch);
    /**
     * Number 10140, so getErrorCode gives E_userMismatch.
     */
    public static final UDDIError EX_BUSINESS_ENTITY_AUTHORIZED_NAME_MISSING = new UDDIError("EX_BUSINESS_ENTITY_AUTHORIZED_NAME_MISSING",
                                                                                "business_entity: A businessEntity was passed without an authorizedName.  An authorizedName is required.", CLIENT_SIDE, E_userMismatch);
    public static final UDDIError EX_BUSINESS_ENTITY_NAME_MISSING = new UDDIError("EX_BUSINESS_ENTITY_NAME_MISSING",
                                                                                "business_entity: A businessEntity was passed without an name.  A name is required.", CLIENT_SIDE, E_fatalError);
    /**
     * The only server-side instance in this group.
     */
    public static final UDDIError EX_BUSINESS_SERVICES_PARENT_MISSING = new UDDIError("EX_BUSINESS_SERVICES_PARENT_MISSING",
                                                                                "business_services: BusinessServices needs parent BusinessEntity", SERVER_SIDE, E_fatalError);
    /**
     * Client side, fatal number, no placeholder.
     */
    public static final UDDIError EX_BUSINESS_SERVICES_CHILD_MISSING = new UDDIError("EX_BUSINESS_SERVICES_CHILD_MISSING",
                                                                                "business_services: missing required element or attribute", CLIENT_SIDE, E_fatalError);
    public static final UDDIError EX_USE_TYPE_INVALID_VALUE = new UDDIError("EX_USE_TYPE_INVALID_VALUE",
                                                                                "use_type: The value in the useType field is either missing or invalid ", CLIENT_SIDE, E_fatalError);
    /**
     * The 255-character limit here and in the next message is message text only. No check in this
     * class enforces it.
     */
    public static final UDDIError EX_USE_TYPE_VALUE_TOO_LONG = new UDDIError("EX_USE_TYPE_VALUE_TOO_LONG",
                                                                                "use_type:  The value in the useType field is too long.  The value must be less than 255 characters", CLIENT_SIDE, E_fatalError);
    public static final UDDIError EX_DISCOVERY_URL_VALUE_TOO_LONG = new UDDIError("EX_DISCOVERY_URL_VALUE_TOO_LONG",
                                                                                "use_type:  The value in the discoveryURL is too long.  The value must be less than 255 characters", CLIENT_SIDE, E_fatalError);
    public static final UDDIError EX_DISCOVERY_URLS_EMPTY = new UDDIError("EX_DISCOVERY_URLS_EMPTY",
                                                                                "discoveryURLS:  DiscoveryURLs must have a minimum of 1 discoveryURL", CLIENT_SIDE, E_fatalError);
    public static final UDDIError EX_KEY_NAME_INVALID_VALUE = new UDDIError("EX_KEY_NAME_INVALID_VALUE",
                                                                                "key_name:  the value supplied for the key_name attribute is invalid", CLIENT_SIDE, E_fatalError);
    /**
     * Unlike the neighbouring key_name error, which is fatal, this one reports E_invalidKeyPassed.
     */
    public static final UDDIError EX_KEY_VALUE_INVALID_VALUE = new UDDIError("EX_KEY_VALUE_INVALID_VALUE",
                                                                                "key_value:  the value supplied for the key_value attribute is invalid (Cannot be empty)", CLIENT_SIDE, E_invalidKeyPassed);

    //save buiness v1 errors
    public static final UDDIError EX_NAME_IS_EMPTY = new UDDIError("EX_NAME_IS_EMPTY", "name: Name may not be empty.", CLIENT_SIDE, E_fatalError);
    /**
     * Same message as EX_NAME_IS_EMPTY. It differs only in the side, which is Server, and in the
     * key string, which is EX_NAME_IS_BLANK.
     */
    public static final UDDIError EX_NAME_IS_EMPTY_SERVER = new UDDIError("EX_NAME_IS_BLANK", "name: Name may not be empty.", SERVER_SIDE, E_fatalError);
    /**
     * Client side, reporting E_nameTooLong (10020). The "Server Error" wording lives only in the
     * message text.
     */
    public static final UDDIError EX_NAME_TOO_LONG = new UDDIError("EX_NAME_TOO_LONG", "Server Error name: Name Too Long! The specified name exceeds the server maximum name length.", CLIENT_SIDE, E_nameTooLong);
    /**
     * The %s is the maximum number of characters allowed. The number is 10210, so getErrorCode
     * reports E_invalidKeyPassed.
     */
    public static final UDDIError EX_DESCRIPTION_TOO_LONG = new UDDIError("EX_DESCRIPTION_TOO_LONG","The description given was too long.  A valid description must contain no more than %s characters.", CLIENT_SIDE, E_invalidKeyPassed);
    /**
     * A fixed message, fatal number.
     */
    public static final UDDIError EX_XML_LANG_IS_EMPTY = new UDDIError("EX_XML_LANG_IS_EMPTY", "xml:lang may not be empty unless element is the first one in the list.", CLIENT_SIDE, E_fatalError);

    //save service errors
    public static final UDDIError EX_ACCESS_POINT_URL_MISSING   = new UDDIError("EX_ACCESS_POINT_URL_MISSING","A required value for accessPoint has not been specified.",CLIENT_SIDE, E_fatalError);
    /**
     * The %s is the URLType value that was too long. This and the following URLType errors are all
     * fatal.
     */
    public static final UDDIError EX_ACCESS_POINT_URL_VALUE_TOO_LONG = new UDDIError("EX_ACCESS_POINT_URL_VALUE_TOO_LONG", "Length of URLType value exceeds 255 characters. URLType: %s", CLIENT_SIDE, E_fatalError);
    public static final UDDIError EX_MISSING_URL_TYPE = new UDDIError("EX_MISSING_URL_TYPE", "The required URLType attribute has not been specified", CLIENT_SIDE, E_fatalError);
    public static final UDDIError EX_INVALID_URL_TYPE = new UDDIError("EX_INVALID_URL_TYPE", "The value of URLType is invalid. URLType: %s", CLIENT_SIDE, E_fatalError);
    public static final UDDIError EX_TMODEL_KEY_MISSING = new UDDIError("EX_TMODEL_KEY_MISSING", "tModelKey: the tModelKey passed was empty.  The tModelKey attribute must contain a tModelKey.", CLIENT_SIDE, E_fatalError);
    /**
     * The keyedReference instances name the structure in fixed text. The _1 variants after them
     * take the structure name as a %s, so the same check can report other structures.
     */
    public static final UDDIError EX_KEYED_REFERENCE_TMODEL_KEY_MISSING = new UDDIError("EX_KEYED_REFERENCE_TMODEL_KEY_MISSING", "keyedReference: a tModelKey is required in the keyedReference structure.", CLIENT_SIDE, E_fatalError);
    public static final UDDIError EX_KEYED_REFERENCE_KEY_NAME_MISSING = new UDDIError("EX_KEYED_REFERENCE_KEY_NAME_MISSING", "keyedReference: a tModel key name is required in the keyedReference structure.", CLIENT_SIDE, E_fatalError);
    public static final UDDIError EX_KEYED_REFERENCE_KEY_VALUE_MISSING = new UDDIError("EX_KEYED_REFERENCE_KEY_VALUE_MISSING", "keyedReference: a tModel key value is required in the keyedReference structure.", CLIENT_SIDE, E_fatalError);
    /**
     * The %s is the structure name. For example, "categoryBag" gives "categoryBag: a tModelKey is
     * required in the structure.".
     */
    public static final UDDIError EX_KEYED_REFERENCE_TMODEL_KEY_MISSING_1 = new UDDIError("EX_KEYED_REFERENCE_TMODEL_KEY_MISSING_1", "%s: a tModelKey is required in the structure.", CLIENT_SIDE, E_fatalError);
    public static final UDDIError EX_KEYED_REFERENCE_KEY_NAME_MISSING_1 = new UDDIError("EX_KEYED_REFERENCE_KEY_NAME_MISSING_1", "%s: a tModel key name is required in the structure.", CLIENT_SIDE, E_fatalError);
    public static final UDDIError EX_KEYED_REFERENCE_KEY_VALUE_MISSING_1 = new UDDIError("EX_KEYED_REFERENCE_KEY_VALUE_MISSING_1", "%s: a tModel key value is required in the structure.", CLIENT_SIDE, E_fatalError);
    /**
     * Takes two %s values: the containing structure, then the kind of element. For example,
     * "businessEntity" and "name" give "businessEntity:  a name with no language specified must be
     * given first.".
     */
    public static final UDDIError EX_EMPTY_LANG_NOT_FIRST = new UDDIError("EX_EMPTY_LANG_NOT_FIRST", "%s:  a %s with no language specified must be given first.", CLIENT_SIDE, E_fatalError);
    /**
     * The same two-placeholder order as EX_EMPTY_LANG_NOT_FIRST: structure first, then element
     * kind.
     */
    public static final UDDIError EX_LANG_SPECIFIER_MISSING = new UDDIError("EX_LANG_SPECIFIER_MISSING", "%s:  a %s was given without a language specification", CLIENT_SIDE, E_fatalError);
    /**
     * A fixed message with no placeholder, reporting E_fatalError.
     */
    public static final UDDIError EX_LANG_PRESENT_IN_V1_NAME = new UDDIError("EX_LANG_PRESENT_IN_V1_NAME", "An element name cannot contain the xml:lang specifier in UDDI API v1.0", CLIENT_SIDE, E_fatalError);

    /**
     * The %s is the key that would close the cycle. The number maps to E_invalidKeyPassed.
     */
    public static final UDDIError EX_CYCLE_WOULD_RESULT = new UDDIError("EX_CYCLE_WOULD_RESULT", "Operation would create a hostingRedirector cycle. Key: %s", CLIENT_SIDE, E_invalidKeyPassed);

    public static final UDDIError EX_ATTR_BINDING_KEY_IS_EMPTY = new UDDIError("EX_ATTR_BINDING_KEY_IS_EMPTY", "The required bindingKey attribute may not be empty.", CLIENT_SIDE, E_invalidKeyPassed);
    /**
     * The "too short" and "too long" variants differ in placeholders: this one has none, while the
     * next one takes the bindingKey as %s.
     */
    public static final UDDIError EX_ATTR_BINDING_KEY_IS_TOO_SHORT =new UDDIError("EX_ATTR_BINDING_KEY_IS_TOO_SHORT", "The bindingKey attribute is too short (or empty).", CLIENT_SIDE, E_invalidKeyPassed);
    /**
     * The %s is the bindingKey that is too long.
     */
    public static final UDDIError EX_ATTR_BINDING_KEY_IS_TOO_LONG = new UDDIError("EX_ATTR_BINDING_KEY_IS_TOO_LONG", "The bindingKey attribute %s is too long.", CLIENT_SIDE, E_invalidKeyPassed);
    /**
     * The %s is the operation name. The number 10120 makes getErrorCode report
     * E_authTokenRequired.
     */
    public static final UDDIError EX_MISSING_AUTH_INFO = new UDDIError("EX_MISSING_AUTH_INFO", "%s:  The required authInfo element is missing or invalid", CLIENT_SIDE, E_authTokenRequired);

    //valiadate v1 errors
    public static final UDDIError EX_VALIDATE_TOO_MANY_VALIDATE_VALUES = new UDDIError("EX_VALIDATE_TOO_MANY_VALIDATE_VALUES", "%s:  Too many elements have been passed for this structure - businessEntity, businessService, and tModel elements are mutually exclusive.", CLIENT_SIDE, E_fatalError);
    /**
     * Both this instance and the one before it take the structure name as %s and report
     * E_fatalError. They cover the too-many and too-few sides of the same exclusivity rule.
     */
    public static final UDDIError EX_VALIDATE_TOO_FEW_VALIDATE_VALUES  = new UDDIError("EX_VALIDATE_TOO_FEW_VALIDATE_VALUES", "%s:  Too few elements have been passed for this structure.  A businessEntity, businessService, or tModel element is required. ", CLIENT_SIDE, E_fatalError);
    /**
     * Takes the structure name and then the rejected completionStatus. Its number 30100 is one of
     * the later cases in getErrorCodeAsString and gives E_invalidCompletionStatus.
     */
    public static final UDDIError EX_INVALID_COMPLETION_STATUS = new UDDIError("EX_INVALID_COMPLETION_STATUS","%s:  The completionStatus %s is invalid.  ",CLIENT_SIDE, E_invalidCompletionStatus);


    //these errors are not coming from UDDI.org specs

    //limit on the number of name elements
    public static final UDDIError EX_NUMBER_OF_NAMES_EXCEEDED = new UDDIError("EX_NUMBER_OF_NAMES_EXCEEDED", "%s:  Only %s name element(s) are allowed by the %s API.", CLIENT_SIDE, E_fatalError);

    // <personName />
    public static final UDDIError EX_PERSON_NAME_MISSING = new UDDIError("EX_PERSON_NAME_MISSING", "Person Name is required and may not be empty", CLIENT_SIDE, E_fatalError);

    /**
     * The %s is the text of the parse exception. This instance is Client side with a fatal number.
     */
    public static final UDDIError EX_SAX_EXCEPTION = new UDDIError("EX_SAX_EXCEPTION", "SAXException: %s", CLIENT_SIDE, E_fatalError);
    /**
     * The instances from here to EX_VALUE_NOT_SUPPORTED take the structure name as the first %s,
     * then the attribute, element or value concerned. For example, "tModel" and "foo" give
     * "tModel: The foo attribute passed is not a valid attribute for this structure.".
     */
    public static final UDDIError EX_INVALID_ATTRIBUTE = new UDDIError("EX_INVALID_ATTRIBUTE", "%s: The %s attribute passed is not a valid attribute for this structure.", CLIENT_SIDE, E_fatalError);
    public static final UDDIError EX_ATTRIBUTE_VALUE_INCORRECT = new UDDIError("EX_ATTRIBUTE_VALUE_INCORRECT", "%s: The value of the %s attribute is not correct.", CLIENT_SIDE, E_fatalError);
    public static final UDDIError EX_INVALID_ELEMENT = new UDDIError("EX_INVALID_ELEMENT", "%s: The %s element passed is not a valid element for this structure.", CLIENT_SIDE, E_fatalError);
    public static final UDDIError EX_MISSING_ATTRIBUTE = new UDDIError("EX_MISSING_ATTRIBUTE", "%s: The %s attribute has not been specified although it is a required attribute for this structure.", CLIENT_SIDE, E_fatalError);
    public static final UDDIError EX_MISSING_ELEMENT = new UDDIError("EX_MISSING_ELEMENT", "%s: The %s element has not been specified although it is a required element for this structure.", CLIENT_SIDE, E_fatalError);
    public static final UDDIError EX_MISSING_VALUE = new UDDIError("EX_MISSING_VALUE", "%s: The required value has not been specified.", CLIENT_SIDE, E_fatalError);
    /**
     * Takes three values: structure, field, then limit. For example, "businessEntity", "name" and
     * "255" give "businessEntity: The length of the value of name is required to be fewer than 255
     * characters".
     */
    public static final UDDIError EX_VALUE_TOO_LONG = new UDDIError("EX_VALUE_TOO_LONG", "%s: The length of the value of %s is required to be fewer than %s characters", CLIENT_SIDE, E_fatalError);
    public static final UDDIError EX_VALUE_TOO_SHORT = new UDDIError("EX_VALUE_TOO_SHORT", "%s: The length of the value of %s is required to be greater than %s characters", CLIENT_SIDE, E_fatalError);
    /**
     * The second %s is the rejected value itself.
     */
    public static final UDDIError EX_VALUE_NOT_SUPPORTED = new UDDIError("EX_VALUE_NOT_SUPPORTED", "%s: The value %s is not valid value for this parameter.", CLIENT_SIDE, E_fatalError);
    public static final UDDIError EX_UNSUPPORTED_IN_V1 = new UDDIError("EX_UNSUPPORTED_IN_V1", "%s:  %s is not supported in version 1.0 of UDDI.", CLIENT_SIDE, E_unsupported);
    /**
     * The third %s is the language specification that was repeated.
     */
    public static final UDDIError EX_REPEATED_ELEMENT = new UDDIError("EX_REPEATED_ELEMENT", "%s:  The %s element has more than one entry for the language specification %s.", CLIENT_SIDE, E_fatalError);
    /**
     * Unlike the invalid-key instances, this one reports E_fatalError, not E_invalidKeyPassed. Its
     * single %s is the item that was not found.
     */
    public static final UDDIError EX_KEY_NOT_FOUND = new UDDIError("EX_KEY_NOT_FOUND", "Item Not Found:  The item %s was not found.", CLIENT_SIDE, E_fatalError);
    public static final UDDIError EX_MESSAGE_REQUEST_INVALID_XMLNS = new UDDIError("EX_MESSAGE_REQUEST_INVALID_XMLNS", "%s:  The required xmlns attribute value is missing or invalid.", CLIENT_SIDE, E_fatalError);
    /**
     * The second %s is the date text that could not be parsed.
     */
    public static final UDDIError EX_DATE_FORMAT_ERROR = new UDDIError("EX_DATE_FORMAT_ERROR", "%s:  The format of the specified date %s is not supported", CLIENT_SIDE,  E_fatalError);
    public static final UDDIError EX_FEATURE_NOT_SUPPORTED_V1 = new UDDIError("EX_FEATURE_NOT_SUPPORTED_V1", "%s:  The %s feature is not supported in UDDI V1.0.", CLIENT_SIDE, E_unsupported);
    public static final UDDIError EX_FEATURE_NOT_SUPPORTED_V2 = new UDDIError("EX_FEATURE_NOT_SUPPORTED_V2", "%s:  The %s feature is not supported in UDDI V2.0.", CLIENT_SIDE, E_unsupported);

    /**
     * The key string is EX_UNSUPPORTED_FIND_QUALIFIER, which differs from the field name. The %s
     * is the qualifier.
     */
    public static final UDDIError EX_INVALID_FIND_QUALIFIER = new UDDIError("EX_UNSUPPORTED_FIND_QUALIFIER", "The find-qualifier %s is not valid.", CLIENT_SIDE, E_unsupported);
    public static final UDDIError EX_MUTUALLY_EXCLUSIVE_FIND_QUALIFIERS = new UDDIError("EX_MUTUALLY_EXCLUSIVE_FIND_QUALIFIERS", "The %s and %s find qualifiers may not be used together.", CLIENT_SIDE, E_unsupported);
    /**
     * This shares its key string with EX_MUTUALLY_EXCLUSIVE_FIND_QUALIFIERS. Only the message,
     * with three qualifiers instead of two, tells the two apart.
     */
    public static final UDDIError EX_TOO_MANY_KEY_FIND_QUALIFIERS = new UDDIError("EX_MUTUALLY_EXCLUSIVE_FIND_QUALIFIERS", "The %s, %s, and %s find qualifiers may not be used together.", CLIENT_SIDE, E_unsupported);

    public static final UDDIError EX_UPLOAD_REGISTER_UNSUPPORTED = new UDDIError("EX_UPLOAD_REGISTER_UNSUPPORTED", "%s:  uploadRegisters are not supported.", CLIENT_SIDE, E_unsupported);
    /**
     * The limit instances take the quantity limit as %s, and all report E_accountLimitExceeded
     * (10160).
     */
    public static final UDDIError EX_WOULD_EXCEED_BUSINESS_LIMIT = new UDDIError("EX_WOULD_EXCEED_BUSINESS_LIMIT", "Request would exceed quantity limit (%s) for businessEntity data type.", CLIENT_SIDE, E_accountLimitExceeded);
    public static final UDDIError EX_WOULD_EXCEED_SERVICE_LIMIT = new UDDIError("EX_WOULD_EXCEED_SERVICE_LIMIT", "Request would exceed quantity limit (%s) for businessService data type.", CLIENT_SIDE, E_accountLimitExceeded);
    public static final UDDIError EX_WOULD_EXCEED_BINDING_LIMIT = new UDDIError("EX_WOULD_EXCEED_BINDING_LIMIT", "Request would exceed quantity limit (%s) for tModel data type.", CLIENT_SIDE, E_accountLimitExceeded);
    public static final UDDIError EX_WOULD_EXCEED_TMODEL_LIMIT = new UDDIError("EX_WOULD_EXCEED_TMODEL_LIMIT", "Request would exceed quantity limit (%s) for tModel data type.", CLIENT_SIDE, E_accountLimitExceeded);
    public static final UDDIError EX_WOULD_EXCEED_ASSERTION_LIMIT = new UDDIError("EX_WOULD_EXCEED_ASSERTION_LIMIT", "Request would exceed quantity limit (%s) for publisherAssertion data type.", CLIENT_SIDE, E_accountLimitExceeded);

    /**
     * The %s is the out-of-range value. The next two instances have no placeholders.
     */
    public static final UDDIError EX_INVALID_USN = new UDDIError("EX_INVALID_USN", "The USN %s is out of range.", CLIENT_SIDE, E_fatalError);
    public static final UDDIError EX_INVALID_CHANGE_RECORD_ID = new UDDIError("EX_INVALID_CHANGE_RECORD_ID", "The specified change record ID is missing element(s).", CLIENT_SIDE, E_fatalError);
    public static final UDDIError EX_INVALID_OPERATOR = new UDDIError("EX_INVALID_OPERATOR", "The specified operator is missing element(s).", CLIENT_SIDE, E_fatalError);
    /**
     * The %s is the structure in which the key was missing.
     */
    public static final UDDIError EX_MISSING_CHANGERECORDDELETE_ID = new UDDIError("EX_MISSING_CHANGERECORDDELETE_ID", "%s: The key for either business, service, binding or tModel is missing.", CLIENT_SIDE, E_fatalError);
    /**
     * Takes the structure name, then the status value that was rejected.
     */
    public static final UDDIError EX_INVALID_OPERATOR_STATUS_TYPE = new UDDIError("EX_INVALID_OPERATOR_STATUS_TYPE", "%s: The value %s specified for the operator status is not valid.", CLIENT_SIDE, E_fatalError);

    /**
     * Takes the structure name, then the two parameters that may not be combined.
     */
    public static final UDDIError EX_INVALID_GETCHANGERECORDS_FORMAT = new UDDIError("EX_INVALID_GETCHANGERECORDS_FORMAT",
                                                                                "%s: Specifying both %s and %s parameters is not supported. ", CLIENT_SIDE, E_fatalError);

    /**
     * Server side. The %s names the configuration file that could not be read.
     */
    public static final UDDIError EX_ERROR_READING_CONFIG_FILE = new UDDIError("EX_ERROR_READING_CONFIG_FILE",
                                                                                "Error reading %s config file!", SERVER_SIDE, E_fatalError);

    /**
     * Takes the structure, the empty element, and a list of the elements it may contain.
     */
    public static final UDDIError EX_ELEMENT_EMPTY = new UDDIError("EX_ELEMENT_EMPTY",
                                                                                "%s:  Element %s is empty. It must contain at least one of the following elements (%s).", CLIENT_SIDE, E_fatalError);

    // Invalid key errors
    public static final UDDIError EX_INVALID_TMKEY_VALUE = new UDDIError("EX_INVALID_TMKEY_VALUE",
                                                                          "%s: The value '%s' does not match any known value for the key %s.", CLIENT_SIDE, E_invalidValue);
    /**
     * Takes three values: the key kind, the key value, then the key kind again. For example,
     * "tModelKey", "uuid:x" and "tModelKey" give "Invalid Key Passed! The tModelKey value uuid:x
     * does not match any known tModelKey value.".
     */
    public static final UDDIError EX_INVALID_KEY = new UDDIError("EX_INVALID_KEY",
                                                                          "Invalid Key Passed! The %s value %s does not match any known %s value.", CLIENT_SIDE, E_invalidKeyPassed);
    /**
     * Takes the structure, then the kind of key that is missing. It reports E_fatalError, not an
     * invalid-key number.
     */
    public static final UDDIError EX_MISSING_KEY = new UDDIError("EX_MISSING_KEY",
                                                                          "%s: Missing Key! The required %s key has not been provided.", CLIENT_SIDE, E_fatalError);
    /**
     * The whole message is the single %s, so the caller supplies all of the text.
     */
    public static final UDDIError EX_ASSERT = new UDDIError("EX_ASSERT",
                                                                          "%s", CLIENT_SIDE, E_fatalError);

    //server side invalid values
    public static final UDDIError EX_SERVER_SIDE_INVALID_VALUE_FOUND = new UDDIError("EX_SERVER_SIDE_INVALID_VALUE_FOUND",
                                              "%s: The value is either missing or invalid.", SERVER_SIDE, E_fatalError);

    /**
     * The account instances up to EX_LOGIN_MISMATCH take the login, email or code as %s where the
     * message has one.
     */
    public static final UDDIError EX_ACCOUNT_EXISTS = new UDDIError("EX_ACCOUNT_EXISTS",
                                              "The login %s is in use.", CLIENT_SIDE, E_fatalError);

	public static final UDDIError EX_EMAIL_EXISTS = new UDDIError("EX_EMAIL_EXISTS",
											  "The email account %s is in use.", CLIENT_SIDE, E_fatalError);

    /**
     * Server side, so an unknown role is reported as a server fault.
     */
    public static final UDDIError EX_INVALID_UDDI_ROLE = new UDDIError("EX_INVALID_UDDI_ROLE",
                                              "Invalid user role %s.", SERVER_SIDE, E_fatalError);

    public static final UDDIError EX_INVALID_CODE = new UDDIError("EX_INVALID_CODE",
                                              "The confirmation code %s is invalid.", CLIENT_SIDE, E_fatalError);

    /**
     * Server side, with no placeholder.
     */
    public static final UDDIError EX_AUTH_TOKEN_FAILED   = new UDDIError("EX_AUTH_TOKEN_FAILED",
                                                                          "AuthTokenGenerator: cannot generate an authToken", SERVER_SIDE, E_fatalError);

    /**
     * This and the deleted and blocked account instances all report E_unknownUser (10150), so only
     * the key or message distinguishes the account state.
     */
    public static final UDDIError EX_INACTIVE_ACCOUNT   = new UDDIError("EX_INACTIVE_ACCOUNT",
                                                                          "The account has been created but must be activated.", CLIENT_SIDE, E_unknownUser);

    public static final UDDIError EX_DELETED_ACCOUNT   = new UDDIError("EX_DELETED_ACCOUNT",
                                                                          "The account has been deleted. Contact the UBR administrator for assistance.", CLIENT_SIDE, E_unknownUser);

    public static final UDDIError EX_BLOCKED_ACCOUNT   = new UDDIError("EX_BLOCKED_ACCOUNT",
                                                                          "The account access has been blocked. Contact the UBR administrator for assistance.", CLIENT_SIDE, E_unknownUser);

    /**
     * The message is one compile-time string built from several pieces and has no placeholder.
     */
    public static final UDDIError EX_NO_PARAMETERS_SPECIFIED = new UDDIError("EX_NO_PARAMETERS_SPECIFIED",
                                                                          "One of the following mutually-exclusive elements must be supplied: " +
                                                                          "login, " +
                                                                          "email, " +
                                                                          "authorizedName or " +
                                                                          "authInfo.",
                                                                          CLIENT_SIDE, E_fatalError);

    /**
     * The lookups by login, email, authorizedName and authInfo each have their own instance, with
     * the value that found no account as %s.
     */
    public static final UDDIError EX_NONEXISTENT_LOGIN = new UDDIError("EX_NONEXISTENT_LOGIN",
                                                                          "The following login does not refer to an existing account: %s.",
                                                                          CLIENT_SIDE, E_fatalError);

    public static final UDDIError EX_NONEXISTENT_EMAIL = new UDDIError("EX_NONEXISTENT_EMAIL",
                                                                          "The following email does not refer to an existing account: %s.",
                                                                          CLIENT_SIDE, E_fatalError);

    public static final UDDIError EX_NONEXISTENT_AUTHORIZED_NAME = new UDDIError("EX_NONEXISTENT_AUTHORIZED_NAME",
                                                                          "The following authorizedName does not refer to an existing account: %s.",
                                                                          CLIENT_SIDE, E_fatalError);

    public static final UDDIError EX_NONEXISTENT_AUTH_INFO = new UDDIError("EX_NONEXISTENT_AUTH_INFO",
                                                                          "The following authInfo does not refer to an existing account: %s.",
                                                                          CLIENT_SIDE, E_fatalError);

    /**
     * The %s is the login. The number 10120 makes getErrorCode report E_authTokenRequired.
     */
    public static final UDDIError EX_LOGIN_MISMATCH = new UDDIError("EX_LOGIN_MISMATCH",
                                                                          "The specified authInfo does not refer to the request account login. Login: %s",
                                                                          CLIENT_SIDE,E_authTokenRequired);


    /**
     * Arguments come in the order key, message, side, number, which differs from the field order
     * above. Each of the three strings is trimmed, so a null one throws NullPointerException from
     * trim().
     */
    public UDDIError(String errorKey, String errorMsg, String errorSide, int errorNo ) {
        // The three string setters run before setError. Setting the number last makes its derived
        // code the final value of errCode.
        this.setErrorKey(errorKey);
        this.setErrorMessage(errorMsg);
        this.setErrorSide(errorSide);
        // This fills errCode as well as errNo, so a new instance already has its code. For
        // example, number 20200 stores E_invalidValue.
        this.setError(errorNo);
    }

    public void setErrorKey( String errorKey ) {
        // trim() removes leading and trailing whitespace. A null key throws NullPointerException,
        // so callers must pass a string.
        this.errKey = errorKey.trim();
    }

    public String getErrorKey() {
        // Returns this descriptor's own key. For standard instances that is also the code, but for
        // custom instances it usually is not.
        return this.errKey;
    }

    public void setError( int errorNo ) {
        // The number and the code are set together here. Setting only errNo would leave toString
        // printing the previous code.
        this.errNo = errorNo;
        // Unknown numbers fall back to E_fatalError. For example, setError(12345) stores code
        // E_fatalError with number 12345, and toString prints "E_fatalError(12345)".
        this.errCode = UDDIError.getErrorCodeAsString(errorNo);
    }

    public int getError() {
        return( this.errNo );
    }

    public void setErrorCode( String errorCode) {
        // Overrides the code without touching errNo. Any later setError call replaces this value
        // with the one derived from the number.
        this.errCode = errorCode.trim();
    }

    public String getErrorCode() {
        // Derives the code from errNo when none is stored. The result is cached in errCode, so
        // later calls skip the lookup.
        if ( null == this.errCode ) {
            this.errCode = UDDIError.getErrorCodeAsString(this.errNo);
        }
        // Returns the stored code even if setErrorCode has made it differ from errNo.
        return( this.errCode );
    }

    public void setErrorMessage( String errorMsg ) {
        // Trims the message but leaves %s placeholders untouched. The static instances are shared,
        // so calling this on one of them changes its message for every later user.
        this.errMsg = errorMsg.trim();
    }

    public String getErrorMessage() {
        return( this.errMsg );
    }

    public void setErrorSide( String errorSide ) {
        // Any trimmed non-null string is accepted. Only the two side constants are used in this
        // class.
        this.errSide = errorSide.trim();
    }

    public String getErrorSide() {
        return( this.errSide );
    }

    public String toString() {
        // Builds the text "side: code(number) - message". For example, EX_busy gives "Client:
        // E_busy(10400) - The request cannot be processed at the current time.".
        StringBuffer str = new StringBuffer();

        // Reads the code through getErrorCode, so a missing code is derived first, while side and
        // message are read directly from the fields. Unfilled %s placeholders appear in the output
        // as written.
        str.append((errSide+": "
                +this.getErrorCode()+"("+errNo+")"+" - "+errMsg));

        return( str.toString() );
    }

    /** maps an error number to its key string; unmapped numbers yield E_fatalError */
    public static String getErrorCodeAsString ( int eCode ) {

        // This value is returned for any number without a case, such as -1 or 12345.
        String str = ES_fatalError;

        // Case order does not matter because every case breaks. This method reads only constants
        // and no EX_ instance, which lets it run while those static instances are still being
        // created.
        switch( eCode ) {

            case E_accountLimitExceeded:
                str = ES_accountLimitExceeded;
                break;

            case E_authTokenExpired:
                str = ES_authTokenExpired;
                break;

            case E_authTokenRequired:
                str = ES_authTokenRequired;
                break;

            case E_busy:
                str = ES_busy;
                break;

            case E_categorizationNotAllowed:
                str = ES_categorizationNotAllowed;
                break;

            // This explicit case returns the same string as the default. It keeps E_fatalError
            // listed with the other numbers.
            case E_fatalError:
                str = ES_fatalError;
                break;

            case E_invalidCategory:
                str = ES_invalidCategory;
                break;

            case E_invalidKeyPassed:
                str = ES_invalidKeyPassed;
                break;

            case E_invalidURLPassed:
                str = ES_invalidURLPassed;
                break;

            case E_invalidValue:
                str = ES_invalidValue;
                break;

            case E_keyRetired:
                str = ES_keyRetired;
                break;

            case E_languageError:
                str = ES_languageError;
                break;

            case E_nameTooLong:
                str = ES_nameTooLong;
                break;

            case E_operatorMismatch:
                str = ES_operatorMismatch;
                break;

            // Zero is matched here, so EX_success and any setError(0) give code E_success.
            case E_success:
                str = ES_success;
                break;

            case E_tooManyOptions:
                str = ES_tooManyOptions;
                break;

            case E_unknownUser:
                str = ES_unknownUser;
                break;

            case E_unrecognizedVersion:
                str = ES_unrecognizedVersion;
                break;

            case E_unsupported:
                str = ES_unsupported;
                break;

            case E_userMismatch:
                str = ES_userMismatch;
                break;

            // Each of the 24 number constants has a case in this switch. A new E_ number needs its
            // own case here, or it maps to E_fatalError.
            case E_assertionNotFound:
                str = ES_assertionNotFound;
                break;

            case E_unauthorizedRole:
                str = ES_unauthorizedRole;
                break;

            case E_valueNotAllowed:
                str = ES_valueNotAllowed;
                break;

            case E_invalidCompletionStatus:
                str = ES_invalidCompletionStatus;
                break;

        }

        // The result is never null: it is either a matched key string or the E_fatalError default.
        return( str );
    }


}
