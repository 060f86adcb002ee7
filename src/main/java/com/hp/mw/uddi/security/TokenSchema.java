/*
 * Holds the table and column names for the account and authentication-token storage, together with
 * the values of the account status column. Fields declared in an interface are implicitly static
 * and final, so callers read them as TokenSchema.X without an instance. TokenManager uses only the
 * ACCT_STATE_* constants from here; its SQL strings spell the table and column names out
 * literally, so renaming a constant here does not change those queries.
 */
package com.hp.mw.uddi.security;

/**
 * Database schema parameterization for the database tables that are
 * associated with the authentication service. This includes tables
 * for account info and authentication token.
 *
 */
public interface TokenSchema {

    /** Account info table. */
    public final String T_ACCOUNT_INFO = "AccountInfo";
    /**
     * Key column shared by AccountInfo and AccountAuthToken; TokenManager joins the two tables on
     * it and looks up accounts by login plus password.
     */
    public final String C_LOGIN = "login";
    public final String C_PASSWORD = "password";
    public final String C_ROLE = "role";
    public final String C_JOB_TITLE = "jobTitle";
    public final String C_COMPANY_NAME = "companyName";
    public final String C_DEPARTMENT_NAME = "departmentName";
    public final String C_WEB_PAGE_URL = "webPageUrl";
    public final String C_EMAIL = "email";
    public final String C_NEW_EMAIL = "newEmail";
    public final String C_IS_EMAIL_CONFIRMED = "isEmailConfirmed";
    public final String C_SECRET_QUESTION = "secretQuestion";
    public final String C_SECRET_ANSWER = "secretAnswer";
    public final String C_LANGUAGE = "preferredLanguage";

    /**
     * Holds one of the ACCT_STATE_* values below, which TokenManager.authenticate checks before it
     * issues a token.
     */
    public final String C_STATUS = "status";
    public final String C_CREATION_DATE = "creationDate";
    public final String C_CONFIRMATION_CODE = "confirmationCode";
    public final String C_ACTIVATION_DATE = "activationDate";
    public final String C_DELETION_DATE = "deletionDate";

    /**
     * TokenManager reads this column into the UserContext attached to the caller's AuthInfo.
     */
    public final String C_AUTHORIZED_NAME = "authorizedName";

    /** AuthToken table. */
    public final String T_ACCOUNT_AUTH_TOKEN = "AccountAuthToken";
    public final String C_AUTH_TOKEN = "authToken";
    /**
     * Stored as a string of epoch milliseconds, written with Long.toString and read back with
     * Long.parseLong. For example, a login at 1,000,000 ms with a 30-minute timeout stores
     * "2800000".
     */
    public final String C_EXPIRATION_DATE = "expirationDate";


    /** Account contact person table. */
    public final String T_ACCOUNT_CONTACT_PERSON = "AccountContactPerson";
    public final String C_SALUTATION = "salutation";
    public final String C_FIRST_NAME = "firstname";
    public final String C_MIDDLE_NAME = "middlename";
    public final String C_LAST_NAME = "lastname";
    public final String C_SUFFIX = "suffix";

    /** Account contact address table. */
    public final String T_ACCOUNT_CONTACT_ADDRESS = "AccountContactAddress";
    public final String C_STREET = "street";
    public final String C_CITY = "city";
    public final String C_STATE = "state";
    public final String C_ZIP = "zip";
    public final String C_COUNTRY = "country";

    /** Account contact phone table. */
    public final String T_ACCOUNT_CONTACT_PHONE = "AccountContactTelephone";
    public final String C_COUNTRY_CODE = "countryCode";
    public final String C_AREA_CODE = "areaCode";
    public final String C_LOCAL_NUMBER = "localNumber";
    public final String C_EXTENSION = "extension";

    /** Entity limits table. */
    public final String T_ACCOUNT_ENTITY_LIMITS = "AccountEntityLimits";

    public final String C_MAX_BUSINESS_ENTITIES = "maxBusinessEntity";
    public final String C_MAX_BUSINESS_SERVICES = "maxBusinessService";
    public final String C_MAX_BINDING_TEMPLATES = "maxBindingTemplate";
    public final String C_MAX_PUBLISHER_ASSERTIONS = "maxPublisherAssertion";
    public final String C_MAX_TMODELS = "maxTModel";

    /** Account preferences table. */
    public final String T_ACCOUNT_PREFERENCES = "AccountPreferences";
    public final String C_RELATIONSHIP_ENABLING = "relationshipEnabling";
    public final String C_CONTACT_MECHANISM = "contactMechanism";
    public final String C_RECEIVE_HP_OFFERS = "receiveHPOffers";
    public final String C_RECEIVE_OTHER_OFFERS = "receiveOtherOffers";


    /*
     * The following constants define values for the "status" column
     * of the account info table, C_STATUS.
     */
    public final String ACCT_STATE_CREATED = "created";
    /**
     * Of these four states, only this one is not rejected by authenticate; a status matching none
     * of the four is not rejected either.
     */
    public final String ACCT_STATE_ACTIVATED = "activated";
    public final String ACCT_STATE_BLOCKED = "blocked";
    public final String ACCT_STATE_DELETED = "deleted";

}
