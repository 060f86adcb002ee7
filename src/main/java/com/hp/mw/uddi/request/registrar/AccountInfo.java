package com.hp.mw.uddi.request.registrar;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIString;

/**
 * An object of this class represents an "accountInfo" element.
 * This is a complex element and contains the account strings, the contact elements
 * and optional elements(DefaultActions and AccountLimits)
 * 
 * @see DefaultActions
 * @see AccountLimits
 *
 */
public class AccountInfo extends UDDIElement {
    
    /**
     * Name of the element
     */
    public static final String TAG = "accountInfo";
    
    /**
     * Tag name for login
     */
    private static final String LOGIN_TAG = "login";
    
    /**
     * Tag name for password
     */    
    private static final String PASSWORD_TAG = "password";
    
    /**
     * Tag name for job title
     */    
    private static final String JOB_TITLE_TAG = "jobTitle";
    
    /**
     * Tag name for company name
     */    
    private static final String COMPANY_NAME_TAG = "companyName";
    
    /**
     * Tag name for department name
     */    
    private static final String DEPARTMENT_NAME_TAG = "departmentName";
    
    /**
     * Tag name for Web page URL
     */
    private static final String WEB_PAGE_URL_TAG = "webPageURL";
    
    /**
     * Tag name for email
     */    
    private static final String EMAIL_TAG = "email";
    
    /**
     * Tag name for secret question
     */
    private static final String SECRET_QUESTION_TAG = "secretQuestion";
    
    /**
     * Tag name for secret answer
     */
    private static final String SECRET_ANSWER_TAG = "secretAnswer";
    
    /**
     * Tag name for language
     */
    private static final String LANGUAGE_TAG = "language";
    
    /**
     * Child element (Required)
     */
    private UDDIString login = null;
    
    /**
     * Child element (Required)
     */
    private UDDIString password = null;
    
    /**
     * Child element (Required)
     */
    private ContactPerson contactPerson = null;
    
    /**
     * Child element (Required)
     */
    private UDDIString jobTitle = null;
    
    /**
     * Child element (Required)
     */
    private UDDIString companyName = null;
    
    /**
     * Child element (Optional)
     */
    private UDDIString departmentName = null;
    
    /**
     * Child element (Optional)
     */
    private UDDIString webPageURL = null;
    
    /**
     * Child element (Required)
     */
    private ContactAddress contactAddress = null;
    
    /**
     * Child element (Required)
     */
    private ContactPhone contactPhone = null;
    
    /**
     * Child element (Required)
     */
    private UDDIString email = null;
    
    /**
     * Child element (Required)
     */
    private UDDIString secretQuestion = null;
    
    /**
     * Child element (Required)
     */
    private UDDIString secretAnswer = null;
    
    /**
     * Child element (Required)
     */
    private UDDIString language = null;
    
    /**
     * Child element (Optional)
     */
    private DefaultActions defaultActions = null;
    
    /**
     * Child element (Optional)
     */
    private AccountLimits accountLimits = null;
    
    /**
     * Method to add a child login
     * 
     * @return UDDIString child login
     * @throws UDDIException if there is an error while creating the UDDIString 
     *         object for login
     * @see #setLogin(String)
     * @see #getLogin()
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String)
     */
    public UDDIString addLogin() throws UDDIException {
        // Lazily creates the login child. Repeated calls, or a repeated login tag routed through
        // addElement, return the same instance, so no second login child is ever created.
        if (null == login) {
            login = new UDDIString(AccountInfo.LOGIN_TAG);
        }
        return login;
    }

    /**
     * Method to set a child login
     * 
     * @param newLogin child login to set
     * @throws UDDIException if the given login is null or the tag of newLogin is 
     *         not "login"
     * @see #addLogin()
     * @see #getLogin()
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String)
     * @see com.hp.mw.uddi.request.common.UDDIElement#errorInvalidElement(String)           
     */
    public void setLogin(UDDIString newLogin) throws UDDIException {
        // The null check must stay ahead of getTag below, which would otherwise dereference a null
        // argument.
        if (null == newLogin) {
            errorInvalidElement(AccountInfo.LOGIN_TAG);
        }
        String tag = newLogin.getTag();
        // The tag must match "login" exactly, including case. Any other tag, or none, is rejected.
        if (null == tag || !tag.equals(AccountInfo.LOGIN_TAG)) {
            errorInvalidElement(AccountInfo.LOGIN_TAG);
        }
        // Only the string form of newLogin is taken. The passed object itself is never stored, so
        // later changes to it do not reach this element.
        setLogin(newLogin.toString());
    }
    
    /**
     * Method to set the Value of the child login
     * 
     * @param s value of the login element
     * @throws UDDIException if the given string is invalid
     * @see #addLogin()
     * @see #getLogin()
     * @see com.hp.mw.uddi.request.common.UDDIString#setValue(String)
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String, String)
     */
    public void setLogin(String s) throws UDDIException {
        // An existing child keeps its identity and only gets a new value, so references obtained
        // earlier from addLogin or getLogin see the update.
        if (null == login) {
            login = new UDDIString(AccountInfo.LOGIN_TAG, s);
        } else {
            login.setValue(s);
        }
    }

    /**
     * Method to get a child login
     * 
     * @return UDDIString child login
     * @see #addLogin()
     * @see #setLogin(String)
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String)
     */
    public UDDIString getLogin() {
        // Null until addLogin, setLogin or addElement has run.
        return this.login;
    }
    
    /**
     * Method to add a child password
     * 
     * @return UDDIString child password
     * @throws UDDIException if there is an error while creating the UDDIString 
     *         object for password
     * @see #setPassword(String)
     * @see #getPassword()
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String)
     */
    public UDDIString addPassword() throws UDDIException {
        // Same lazy reuse as addLogin: one password child at most.
        if (null == password) {
            password = new UDDIString(AccountInfo.PASSWORD_TAG);
        }
        return password;
    }

    /**
     * Method to set a child password
     * 
     * @param newPassword child password to set
     * @throws UDDIException if the given password is null or the tag of newPassword 
     *         is not "password"
     * @see #addPassword()
     * @see #getPassword()
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String)
     * @see com.hp.mw.uddi.request.common.UDDIElement#errorInvalidElement(String)           
     */
    public void setPassword(UDDIString newPassword) throws UDDIException {
        // Checked before getTag so a null argument is never dereferenced.
        if (null == newPassword) {
            errorInvalidElement(AccountInfo.PASSWORD_TAG);
        }
        String tag = newPassword.getTag();
        if (null == tag || !tag.equals(AccountInfo.PASSWORD_TAG)) {
            errorInvalidElement(AccountInfo.PASSWORD_TAG);
        }
        // Copies the value, not the object; the argument is not kept.
        setPassword(newPassword.toString());
    }
    
    /**
     * Method to set the Value of the child password
     * 
     * @param s value of the password element
     * @throws UDDIException if the given string is invalid
     * @see #addPassword()
     * @see #getPassword()
     * @see com.hp.mw.uddi.request.common.UDDIString#setValue(String)
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String, String)
     */
    public void setPassword(String s) throws UDDIException {
        // Updates an existing child in place, so earlier references stay valid.
        if (null == password) {
            password = new UDDIString(AccountInfo.PASSWORD_TAG, s);
        } else {
            password.setValue(s);
        }
    }

    /**
     * Method to get a child password
     * 
     * @return UDDIString child password
     * @see #addPassword()
     * @see #setPassword(String)
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String)
     */
    public UDDIString getPassword() {
        return this.password;
    }

    /**
     * Method to add a child jobTitle
     * 
     * @return UDDIString child jobTitle
     * @throws UDDIException if there is an error while creating the UDDIString 
     *         object for jobTitle
     * @see #setJobTitle(String)
     * @see #getJobTitle()
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String)
     */
    public UDDIString addJobTitle() throws UDDIException {
        // Same lazy reuse as addLogin.
        if (null == jobTitle) {
            jobTitle = new UDDIString(AccountInfo.JOB_TITLE_TAG);
        }
        return jobTitle;
    }

    /**
     * Method to set a child jobTitle
     * 
     * @param newJobTitle child jobTitle to set
     * @throws UDDIException if the given jobTitle is null or the tag of newJobTitle 
     *         is not "jobTitle"
     * @see #addJobTitle()
     * @see #getJobTitle()
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String)
     * @see com.hp.mw.uddi.request.common.UDDIElement#errorInvalidElement(String)           
     */
    public void setJobTitle(UDDIString newJobTitle) throws UDDIException {
        if (null == newJobTitle) {
            errorInvalidElement(AccountInfo.JOB_TITLE_TAG);
        }
        String tag = newJobTitle.getTag();
        if (null == tag || !tag.equals(AccountInfo.JOB_TITLE_TAG)) {
            errorInvalidElement(AccountInfo.JOB_TITLE_TAG);
        }
        // Copies the value only. The argument object is not stored.
        setJobTitle(newJobTitle.toString());
    }
    
    /**
     * Method to set the Value of the child jobTitle
     * 
     * @param s value of the jobTitle element
     * @throws UDDIException if the given string is invalid
     * @see #addJobTitle()
     * @see #getJobTitle()
     * @see com.hp.mw.uddi.request.common.UDDIString#setValue(String)
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String, String)
     */
    public void setJobTitle(String s) throws UDDIException {
        // Updates an existing child in place rather than replacing it.
        if (null == jobTitle) {
            jobTitle = new UDDIString(AccountInfo.JOB_TITLE_TAG, s);
        } else {
            jobTitle.setValue(s);
        }
    }

    /**
     * Method to get a child jobTitle
     * 
     * @return UDDIString child jobTitle
     * @see #addJobTitle()
     * @see #setJobTitle(String)
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String)
     */
    public UDDIString getJobTitle() {
        return this.jobTitle;
    }

    /**
     * Method to add a child companyName
     * 
     * @return UDDIString child companyName
     * @throws UDDIException if there is an error while creating the UDDIString 
     *         object for companyName
     * @see #setCompanyName(String)
     * @see #getCompanyName()
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String)
     */
    public UDDIString addCompanyName() throws UDDIException {
        // Same lazy reuse as addLogin.
        if (null == companyName) {
            companyName = new UDDIString(AccountInfo.COMPANY_NAME_TAG);
        }
        return companyName;
    }

    /**
     * Method to set a child companyName
     * 
     * @param newCompanyName child companyName to set
     * @throws UDDIException if the given companyName is null or the tag of 
     *         newCompanyName is not "companyName"
     * @see #addCompanyName()
     * @see #getCompanyName()
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String)
     * @see com.hp.mw.uddi.request.common.UDDIElement#errorInvalidElement(String)           
     */
    public void setCompanyName(UDDIString newCompanyName) throws UDDIException {
        if (null == newCompanyName) {
            errorInvalidElement(AccountInfo.COMPANY_NAME_TAG);
        }
        String tag = newCompanyName.getTag();
        if (null == tag || !tag.equals(AccountInfo.COMPANY_NAME_TAG)) {
            errorInvalidElement(AccountInfo.COMPANY_NAME_TAG);
        }
        // Copies the value only. The argument object is not stored.
        setCompanyName(newCompanyName.toString());
    }
    
    /**
     * Method to set the Value of the child companyName
     * 
     * @param s value of the companyName element
     * @throws UDDIException if the given string is invalid
     * @see #addCompanyName()
     * @see #getCompanyName()
     * @see com.hp.mw.uddi.request.common.UDDIString#setValue(String)
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String, String)
     */
    public void setCompanyName(String s) throws UDDIException {
        if (null == companyName) {
            companyName = new UDDIString(AccountInfo.COMPANY_NAME_TAG, s);
        } else {
            companyName.setValue(s);
        }
    }

    /**
     * Method to get a child companyName
     * 
     * @return UDDIString child companyName
     * @see #addCompanyName()
     * @see #setCompanyName(String)
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String)
     */
    public UDDIString getCompanyName() {
        return this.companyName;
    }
    
    /**
     * Method to add a child departmentName
     * 
     * @return UDDIString child departmentName
     * @throws UDDIException if there is an error while creating the UDDIString 
     *         object for departmentName
     * @see #setDepartmentName(String)
     * @see #getDepartmentName()
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String)
     */
    public UDDIString addDepartmentName() throws UDDIException {
        // Optional child, created only on request and reused afterwards.
        if (null == departmentName) {
            departmentName = new UDDIString(AccountInfo.DEPARTMENT_NAME_TAG);
        }
        return departmentName;
    }

    /**
     * Method to set a child departmentName
     * 
     * @param newDepartmentName child departmentName to set
     * @throws UDDIException if the given departmentName is null or the tag of 
     *         newDepartmentName is not "departmentName"
     * @see #addDepartmentName()
     * @see #getDepartmentName()
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String)
     * @see com.hp.mw.uddi.request.common.UDDIElement#errorInvalidElement(String)           
     */
    public void setDepartmentName(UDDIString newDepartmentName) throws UDDIException {
        if (null == newDepartmentName) {
            errorInvalidElement(AccountInfo.DEPARTMENT_NAME_TAG);
        }
        String tag = newDepartmentName.getTag();
        if (null == tag || !tag.equals(AccountInfo.DEPARTMENT_NAME_TAG)) {
            errorInvalidElement(AccountInfo.DEPARTMENT_NAME_TAG);
        }
        // Copies the value only. The argument object is not stored.
        setDepartmentName(newDepartmentName.toString());
    }
    
    /**
     * Method to set the Value of the child departmentName
     * 
     * @param s value of the departmentName element
     * @throws UDDIException if the given string is invalid
     * @see #addDepartmentName()
     * @see #getDepartmentName()
     * @see com.hp.mw.uddi.request.common.UDDIString#setValue(String)
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String, String)
     */
    public void setDepartmentName(String s) throws UDDIException {
        if (null == departmentName) {
            departmentName = new UDDIString(AccountInfo.DEPARTMENT_NAME_TAG, s);
        } else {
            departmentName.setValue(s);
        }
    }

    /**
     * Method to get a child departmentName
     * 
     * @return UDDIString child departmentName
     * @see #addDepartmentName()
     * @see #setDepartmentName(String)
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String)
     */
    public UDDIString getDepartmentName() {
        return this.departmentName;
    }
    
    /**
     * Method to add a child webPageURL
     * 
     * @return UDDIString child webPageURL
     * @throws UDDIException if there is an error while creating the UDDIString 
     *         object for webPageURL
     * @see #setWebPageURL(String)
     * @see #getWebPageURL()
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String)
     */
    public UDDIString addWebPageURL() throws UDDIException {
        // Optional child, created only on request and reused afterwards.
        if (null == webPageURL) {
            webPageURL = new UDDIString(AccountInfo.WEB_PAGE_URL_TAG);
        }
        return webPageURL;
    }

    /**
     * Method to set a child webPageURL
     * 
     * @param newWebPageURL child webPageURL to set
     * @throws UDDIException if the given webPageURL is null or the tag of newWebPageURL 
     *         is not "webPageURL"
     * @see #addWebPageURL()
     * @see #getWebPageURL()
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String)
     * @see com.hp.mw.uddi.request.common.UDDIElement#errorInvalidElement(String)           
     */
    public void setWebPageURL(UDDIString newWebPageURL) throws UDDIException {
        if (null == newWebPageURL) {
            errorInvalidElement(AccountInfo.WEB_PAGE_URL_TAG);
        }
        String tag = newWebPageURL.getTag();
        if (null == tag || !tag.equals(AccountInfo.WEB_PAGE_URL_TAG)) {
            errorInvalidElement(AccountInfo.WEB_PAGE_URL_TAG);
        }
        // Copies the value only. The argument object is not stored.
        setWebPageURL(newWebPageURL.toString());
    }
    
    /**
     * Method to set the Value of the child webPageURL
     * 
     * @param s value of the webPageURL element
     * @throws UDDIException if the given string is invalid
     * @see #addWebPageURL()
     * @see #getWebPageURL()
     * @see com.hp.mw.uddi.request.common.UDDIString#setValue(String)
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String, String)
     */
    public void setWebPageURL(String s) throws UDDIException {
        if (null == webPageURL) {
            webPageURL = new UDDIString(AccountInfo.WEB_PAGE_URL_TAG, s);
        } else {
            webPageURL.setValue(s);
        }
    }

    /**
     * Method to get a child webPageURL
     * 
     * @return UDDIString child webPageURL
     * @see #addWebPageURL()
     * @see #setWebPageURL(String)
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String)
     */
    public UDDIString getWebPageURL() {
        return this.webPageURL;
    }

    /**
     * Method to add a child language
     * 
     * @return UDDIString child language
     * @throws UDDIException if there is an error while creating the UDDIString 
     *         object for language
     * @see #setLanguage(String)
     * @see #getLanguage()
     */
    public UDDIString addLanguage() throws UDDIException {
        // Same lazy reuse as addLogin.
        if (null == language) {
            language = new UDDIString(AccountInfo.LANGUAGE_TAG);
        }
        return language;
    }

    /**
     * Method to set a child language
     * 
     * @param newLanguage child language to set
     * @throws UDDIException if the given language is null or the tag of newLanguage
     *         is not "language"
     * @see #addLanguage()
     * @see #getLanguage()
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String)
     * @see com.hp.mw.uddi.request.common.UDDIElement#errorInvalidElement(String)        
     */
    public void setLanguage(UDDIString newLanguage) throws UDDIException {
        if (null == newLanguage) {
            errorInvalidElement(AccountInfo.LANGUAGE_TAG);
        }
        String tag = newLanguage.getTag();
        if (null == tag || !tag.equals(AccountInfo.LANGUAGE_TAG)) {
            errorInvalidElement(AccountInfo.LANGUAGE_TAG);
        }
        // Copies the value only. The argument object is not stored.
        setLanguage(newLanguage.toString());
    }
    
    /**
     * Method to set the Value of the child language
     * 
     * @param s value of the language element
     * @throws UDDIException if the given string is invalid
     * @see #addLanguage()
     * @see #getLanguage()
     * @see com.hp.mw.uddi.request.common.UDDIString#setValue(String)
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String, String)
     */
    public void setLanguage(String s) throws UDDIException {
        if (null == language) {
            language = new UDDIString(AccountInfo.LANGUAGE_TAG, s);
        } else {
            language.setValue(s);
        }
    }

    /**
     * Method to get a child language
     * 
     * @return UDDIString child language
     * @see #addLanguage()
     * @see #setLanguage(String)
     */
    public UDDIString getLanguage() {
        return this.language;
    }

    /**
     * Method to add a child secretAnswer
     * 
     * @return UDDIString child secretAnswer
     * @throws UDDIException if there is an error while creating the UDDIString 
     *         object for secretAnswer
     * @see #setSecretAnswer(String)
     * @see #getSecretAnswer()
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String)
     */
    public UDDIString addSecretAnswer() throws UDDIException {
        // Same lazy reuse as addLogin.
        if (null == secretAnswer) {
            secretAnswer = new UDDIString(AccountInfo.SECRET_ANSWER_TAG);
        }
        return secretAnswer;
    }

    /**
     * Method to set a child secretAnswer
     * 
     * @param newSecretAnswer child secretAnswer to set
     * @throws UDDIException if the given secretAnswer is null or the tag of 
     *         newSecretAnswer is not "secretAnswer"
     * @see #addSecretAnswer()
     * @see #getSecretAnswer()
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String)
     * @see com.hp.mw.uddi.request.common.UDDIElement#errorInvalidElement(String)           
     */
    public void setSecretAnswer(UDDIString newSecretAnswer) throws UDDIException {
        if (null == newSecretAnswer) {
            errorInvalidElement(AccountInfo.SECRET_ANSWER_TAG);
        }
        String tag = newSecretAnswer.getTag();
        if (null == tag || !tag.equals(AccountInfo.SECRET_ANSWER_TAG)) {
            errorInvalidElement(AccountInfo.SECRET_ANSWER_TAG);
        }
        // Copies the value only. The argument object is not stored.
        setSecretAnswer(newSecretAnswer.toString());
    }
    
    /**
     * Method to set the Value of the child secretAnswer
     * 
     * @param s value of the secretAnswer element
     * @throws UDDIException if the given string is invalid
     * @see #addSecretAnswer()
     * @see #getSecretAnswer()
     * @see com.hp.mw.uddi.request.common.UDDIString#setValue(String)
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String, String)
     */
    public void setSecretAnswer(String s) throws UDDIException {
        if (null == secretAnswer) {
            secretAnswer = new UDDIString(AccountInfo.SECRET_ANSWER_TAG, s);
        } else {
            secretAnswer.setValue(s);
        }
    }

    /**
     * Method to get a child secretAnswer
     * 
     * @return UDDIString child secretAnswer
     * @see #addSecretAnswer()
     * @see #setSecretAnswer(String)
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String)
     */
    public UDDIString getSecretAnswer() {
        return this.secretAnswer;
    }

    /**
     * Method to add a child secretQuestion
     * 
     * @return UDDIString child secretQuestion
     * @throws UDDIException if there is an error while creating the UDDIString 
     *         object for secretQuestion
     * @see #setSecretQuestion(String)
     * @see #getSecretQuestion()
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String)
     */
    public UDDIString addSecretQuestion() throws UDDIException {
        // Same lazy reuse as addLogin.
        if (null == secretQuestion) {
            secretQuestion = new UDDIString(AccountInfo.SECRET_QUESTION_TAG);
        }
        return secretQuestion;
    }

    /**
     * Method to set a child secretQuestion
     * 
     * @param newSecretQuestion child secretQuestion to set
     * @throws UDDIException if the given secretQuestion is null or the tag of 
     *         newSecretQuestion is not "secretQuestion"
     * @see #addSecretQuestion()
     * @see #getSecretQuestion()
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String)
     * @see com.hp.mw.uddi.request.common.UDDIElement#errorInvalidElement(String)           
     */
    public void setSecretQuestion(UDDIString newSecretQuestion) throws UDDIException {
        if (null == newSecretQuestion) {
            errorInvalidElement(AccountInfo.SECRET_QUESTION_TAG);
        }
        String tag = newSecretQuestion.getTag();
        if (null == tag || !tag.equals(AccountInfo.SECRET_QUESTION_TAG)) {
            errorInvalidElement(AccountInfo.SECRET_QUESTION_TAG);
        }
        // Copies the value only. The argument object is not stored.
        setSecretQuestion(newSecretQuestion.toString());
    }
    
    /**
     * Method to set the Value of the child secretQuestion
     * 
     * @param s value of the secretQuestion element
     * @throws UDDIException if the given string is invalid
     * @see #addSecretQuestion()
     * @see #getSecretQuestion()
     * @see com.hp.mw.uddi.request.common.UDDIString#setValue(String)
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String, String)
     */
    public void setSecretQuestion(String s) throws UDDIException {
        if (null == secretQuestion) {
            secretQuestion = new UDDIString(AccountInfo.SECRET_QUESTION_TAG, s);
        } else {
            secretQuestion.setValue(s);
        }
    }

    /**
     * Method to get a child secretQuestion
     * 
     * @return UDDIString child secretQuestion
     * @see #addSecretQuestion()
     * @see #setSecretQuestion(String)
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String)
     */
    public UDDIString getSecretQuestion() {
        return this.secretQuestion;
    }

    /**
     * Method to add a child email
     * 
     * @return UDDIString child email
     * @throws UDDIException if there is an error while creating the UDDIString 
     *         object for email
     * @see #setEmail(String)
     * @see #getEmail()
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String)
     */
    public UDDIString addEmail() throws UDDIException {
        // Same lazy reuse as addLogin.
        if (null == email) {
            email = new UDDIString(AccountInfo.EMAIL_TAG);
        }
        return email;
    }

    /**
     * Method to set a child email
     * 
     * @param newEmail child email to set
     * @throws UDDIException if the given email is null or the tag of newEmail
     *         is not "email"
     * @see #addEmail()
     * @see #getEmail()
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String)
     * @see com.hp.mw.uddi.request.common.UDDIElement#errorInvalidElement(String)        
     */
    public void setEmail(UDDIString newEmail) throws UDDIException {
        if (null == newEmail) {
            errorInvalidElement(AccountInfo.EMAIL_TAG);
        }
        String tag = newEmail.getTag();
        if (null == tag || !tag.equals(AccountInfo.EMAIL_TAG)) {
            errorInvalidElement(AccountInfo.EMAIL_TAG);
        }
        // Copies the value only. The argument object is not stored.
        setEmail(newEmail.toString());
    }
    
    /**
     * Method to set the Value of the child email
     * 
     * @param s value of the email element
     * @throws UDDIException if the given string is invalid
     * @see #addEmail()
     * @see #getEmail()
     * @see com.hp.mw.uddi.request.common.UDDIString#setValue(String)
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String, String)
     */
    public void setEmail(String s) throws UDDIException {
        if (null == email) {
            email = new UDDIString(AccountInfo.EMAIL_TAG, s);
        } else {
            email.setValue(s);
        }
    }

    /**
     * Method to get a child email
     * 
     * @return UDDIString child email
     * @see #addEmail()
     * @see #setEmail(String)
     * @see com.hp.mw.uddi.request.common.UDDIString#UDDIString(String)
     */
    public UDDIString getEmail() {
        return this.email;
    }

    /**
     * Method to add a child contactPhone
     * 
     * @return ContactPhone child contactPhone
     * @throws UDDIException if there is an error while creating the ContactPhone 
     *         object for contactPhone
     * @see #setContactPhone(ContactPhone)
     * @see #getContactPhone()
     * @see ContactPhone#ContactPhone()
     */
    public ContactPhone addContactPhone() throws UDDIException {
        // Lazily creates the phone child and returns the same instance on later calls.
        if (null == contactPhone) {
            contactPhone = new ContactPhone();
        }
        return contactPhone;
    }

    /**
     * Method to set a child contactPhone
     * 
     * @param newContactPhone child contactPhone to set
     * @throws UDDIException 
     * @see #addContactPhone()
     * @see #getContactPhone()
     */
    public void setContactPhone(ContactPhone newContactPhone) throws UDDIException {
        // Unlike the string setters, this stores the given reference itself and makes no null or
        // tag check. Passing null removes the child, which toXMLv2 and validate then report as
        // missing.
        this.contactPhone = newContactPhone;
    }

    /**
     * Method to get a child contactPhone
     * 
     * @return ContactPhone child contactPhone
     * @see #addContactPhone()
     * @see #setContactPhone(ContactPhone)
     */
    public ContactPhone getContactPhone() {
        return this.contactPhone;
    }

    /**
     * Method to add a child contactPerson
     * 
     * @return ContactPerson child contactPerson
     * @throws UDDIException if there is an error while creating the ContactPerson 
     *         object for contactPerson 
     * @see #setContactPerson(ContactPerson)
     * @see #getContactPerson()
     * @see ContactPerson#ContactPerson()
     */
    public ContactPerson addContactPerson() throws UDDIException {
        // Lazily creates the person child and returns the same instance on later calls.
        if (null == contactPerson) {
            contactPerson = new ContactPerson();
        }
        return contactPerson;
    }

    /**
     * Method to set a child contactPerson
     * 
     * @param newContactPerson child contactPerson to set
     * @throws UDDIException 
     * @see #addContactPerson()
     * @see #getContactPerson()
     */
    public void setContactPerson(ContactPerson newContactPerson) throws UDDIException {
        // Stores the reference as given. Null removes this required child.
        this.contactPerson = newContactPerson;
    }

    /**
     * Method to get a child contactPerson
     * 
     * @return ContactPerson child contactPerson
     * @see #addContactPerson()
     * @see #setContactPerson(ContactPerson)
     */
    public ContactPerson getContactPerson() {
        return this.contactPerson;
    }

    /**
     * Method to add a child contactAddress
     * 
     * @return ContactAddress child contactAddress
     * @throws UDDIException if there is an error while creating the ContactAddress 
     *         object for contactAddress 
     * @see #setContactAddress(ContactAddress)
     * @see #getContactAddress()
     * @see ContactAddress#ContactAddress()
     */
    public ContactAddress addContactAddress() throws UDDIException {
        // Lazily creates the address child and returns the same instance on later calls.
        if (null == contactAddress) {
            contactAddress = new ContactAddress();
        }
        return contactAddress;
    }

    /**
     * Method to set a child contactAddress
     * 
     * @param newContactAddress child contactAddress to set
     * @throws UDDIException 
     * @see #addContactAddress()
     * @see #getContactAddress()
     */    
    public void setContactAddress(ContactAddress newContactAddress) throws UDDIException {
        // Stores the reference as given. Null removes this required child.
        this.contactAddress = newContactAddress;
    }

    /**
     * Method to get a child contactAddress
     * 
     * @return ContactAddress child contactAddress
     * @see #addContactAddress()
     * @see #setContactAddress(ContactAddress)
     */
    public ContactAddress getContactAddress() {
        return this.contactAddress;
    }
    
    /**
     * Method to add the defaultActions child
     * @return DefaultActions child
     * @throws UDDIException if there is an error while creating the DefaultActions child
     */
    public DefaultActions addDefaultActions() throws UDDIException {
        // Also called by validate when no defaultActions child exists, so the same instance serves
        // both paths.
        if (null == defaultActions) {
            defaultActions = new DefaultActions();
        }
        return defaultActions;
    }
    
    /**
     * Method to set the defaultActions child
     * @param newDefaultActions DefaultActions child to be set
     * @throws UDDIException 
     */
    public void setDefaultActions(DefaultActions newDefaultActions) throws UDDIException {
        // Null clears the child, but the next validate call creates a fresh one.
        defaultActions = newDefaultActions;
    }
    
    /** 
     * Method to get DefaultActions child
     * @return DefaultActions child
     */
    public DefaultActions getDefaultActions() {
        return defaultActions;
    }
    
    /**
     * Method to add AccountLimits child
     * @return AccountLimits child
     * @throws UDDIException if there is an error while creating the AccountLimits child
     */
    public AccountLimits addAccountLimits() throws UDDIException {
        // Lazily creates the optional limits child and reuses it afterwards.
        if (null == accountLimits) {
            accountLimits = new AccountLimits();
        }
        return accountLimits;
    }
    
    /**
     * Method to set AccountLimits child
     * @param newAccountLimits AccountLimits child to be set
     * @throws UDDIException 
     */
    public void setAccountLimits(AccountLimits newAccountLimits) throws UDDIException {
        // Null clears the child, and nothing recreates it.
        accountLimits = newAccountLimits;
    }

    /**
     * Method to get AccountLimits child
     * @return AccountLimits child
     */
    public AccountLimits getAccountLimits() {
        return accountLimits;
    }

    /**
     * Method to add a child element of the given elementName
     * 
     * @param namespaceURI namespace of the element to be added    
     * @param elementName name of the element that should be added as a child element
     * @return UDDIElement a valid element that has been added to this element
     * @throws UDDIException if ex_invalid_element, if the element cannot be added
     * @see #addLogin()
     * @see #addPassword()
     * @see #addContactPerson()
     * @see #addJobTitle()
     * @see #addCompanyName()
     * @see #addDepartmentName()
     * @see #addWebPageURL()
     * @see #addEmail()
     * @see #addSecretQuestion()
     * @see #addSecretAnswer()
     * @see #addLanguage()
     * @see #addContactAddress()
     * @see #addContactPhone()
     * @see #addDefaultActions()
     * @see #addAccountLimits()
     * @see com.hp.mw.uddi.request.common.UDDIElement#addElement(String, String)
     */
    public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException {
        // elementName must not be null, since equals is called on it. namespaceURI is ignored
        // here, so matching is by name alone.
        if (elementName.equals(AccountInfo.LOGIN_TAG)) {
            return addLogin();
        }
        if (elementName.equals(AccountInfo.PASSWORD_TAG)) {
            return addPassword();
        }
        // These literal names have no constant in this class. They must stay in step with the
        // names passed to errorMissingRequiredElement in toXMLv2 and validate.
        if (elementName.equals("contactPerson")) {
            return addContactPerson();
        }
        if (elementName.equals(AccountInfo.JOB_TITLE_TAG)) {
            return addJobTitle();
        }
        if (elementName.equals(AccountInfo.COMPANY_NAME_TAG)) {
            return addCompanyName();
        }
        if (elementName.equals(AccountInfo.DEPARTMENT_NAME_TAG)) {
            return addDepartmentName();
        }
        if (elementName.equals(AccountInfo.WEB_PAGE_URL_TAG)) {
            return addWebPageURL();
        }
        if (elementName.equals(AccountInfo.EMAIL_TAG)) {
            return addEmail();
        }
        if (elementName.equals(AccountInfo.SECRET_QUESTION_TAG)) {
            return addSecretQuestion();
        }
        if (elementName.equals(AccountInfo.SECRET_ANSWER_TAG)) {
            return addSecretAnswer();
        }
        if (elementName.equals(AccountInfo.LANGUAGE_TAG)) {
            return addLanguage();
        }
        if (elementName.equals("contactAddress")) {
            return addContactAddress();
        }
        if (elementName.equals("contactPhone")) {
            return addContactPhone();
        }
        if (elementName.equals("defaultActions")) {
            return addDefaultActions();
        }
        if (elementName.equals("accountLimits")) {
            return addAccountLimits();
        }
        // Any name not listed above is left to the superclass to handle.
        return super.addElement(namespaceURI, elementName);
    }

    /**
     * Generate the UDDI v1.0 XML of the object
     * 
     * @return string containing the Element in XML
     * @throws UDDIException error in the UDDIElement
     */
    public String toXMLv1() throws UDDIException {
        // Account info has no v1 form, so this always throws, passing the tag twice as message
        // arguments.
        throw new UDDIException(UDDIError.EX_FEATURE_NOT_SUPPORTED_V1, new String[] {getTag(), getTag()}); 
    }

    /**
     * Generate the UDDI 2.0 XML of the object
     * 
     * @return string containing the Element in XML
     * @throws UDDIException error in the UDDIElement
     */
    public String toXMLv2() throws UDDIException {
        // Only the presence of required children is checked here, not their lengths. Length rules
        // live in validate.
        StringBuffer s = new StringBuffer();
        s.append("<").append(getTag()).append(">");
        if (null != login) {
            s.append(login.toXMLv2());
        } else {
            errorMissingRequiredElement(LOGIN_TAG);
        }
        if (null != password) {
            s.append(password.toXMLv2());
        } else {
            errorMissingRequiredElement(PASSWORD_TAG);
        }
        // The output order is login, password, language, email, jobTitle, companyName,
        // departmentName, webPageURL, secretQuestion, secretAnswer, contactPerson, contactAddress,
        // contactPhone, accountLimits, defaultActions. This is not the field order, and it fixes
        // the child order in the document, so keep it when adding a child.
        if (null != language) {
            s.append(language.toXMLv2());
        } else {
            errorMissingRequiredElement(LANGUAGE_TAG);
        }
        if (null != email) {
            s.append(email.toXMLv2());
        } else {
            errorMissingRequiredElement(EMAIL_TAG);
        }
        if (null != jobTitle) {
            s.append(jobTitle.toXMLv2());
        } else {
            errorMissingRequiredElement(JOB_TITLE_TAG);
        }
        if (null != companyName) {
            s.append(companyName.toXMLv2());
        } else {
            errorMissingRequiredElement(COMPANY_NAME_TAG);
        }
        // Optional: omitted without error when null.
        if (null != departmentName) {
            s.append(departmentName.toXMLv2());
        }
        // Optional: omitted without error when null.
        if (null != webPageURL) {
            s.append(webPageURL.toXMLv2());
        }
        if (null != secretQuestion) {
            s.append(secretQuestion.toXMLv2());
        } else {
            errorMissingRequiredElement(SECRET_QUESTION_TAG);
        }
        if (null != secretAnswer) {
            s.append(secretAnswer.toXMLv2());
        } else {
            errorMissingRequiredElement(SECRET_ANSWER_TAG);
        }
        if(null != contactPerson) {
            s.append(contactPerson.toXMLv2());
        } else {
            errorMissingRequiredElement("contactPerson");
        }
        if (null != contactAddress) {
            s.append(contactAddress.toXMLv2());
        } else {
            errorMissingRequiredElement("contactAddress");
        }
        if (null != contactPhone) {
            s.append(contactPhone.toXMLv2());
        } else {
            errorMissingRequiredElement("contactPhone");
        }
        // Optional. Written before defaultActions, the reverse of their field order.
        if (null != accountLimits) {
            s.append(accountLimits.toXMLv2());
        }
        // Emitted only if set. Because validate creates a defaultActions child when absent,
        // calling validate first adds it to this output.
        if (null != defaultActions) {
            s.append(defaultActions.toXMLv2());
        }
        s.append("</").append(getTag()).append(">");
        return s.toString();        
    }
    
    /**
     * Validate all the UDDIStrings and UDDIElements within this object
     * 
     * @throws UDDIException error in the UDDIElement or the UDDIStrings it holds
     * @see com.hp.mw.uddi.request.common.UDDIString#length()
     * @see com.hp.mw.uddi.request.common.UDDIElement#errorInvalidElement(String)
     * @see com.hp.mw.uddi.request.common.UDDIElement#errorValueTooShort(String, int)
     * @see com.hp.mw.uddi.request.common.UDDIElement#errorValueTooLong(String, int)
     * @see com.hp.mw.uddi.request.common.UDDIElement#errorMissingRequiredElement(String)        
     */
    public void validate() throws UDDIException {
        // Reused by every check below, holding the length of the child last measured.
        int len = 0;
        if (null != login) {
            len = login.length();
            // Login must be 6 to 20 characters inclusive: 5 is too short, 21 too long, 6 and 20
            // pass.
            if (len < 6) {
                errorValueTooShort(LOGIN_TAG, 6);
            }
            if (len > 20) {
                errorValueTooLong(LOGIN_TAG, 20);
            }
        } else {
            errorMissingRequiredElement(LOGIN_TAG);
        }

        if (null != password) {
            len = password.length();
            // Same inclusive bounds as login: 6 to 20 characters.
            if (len < 6) {
                errorValueTooShort(PASSWORD_TAG, 6);
            }
            if (len > 20) {
                errorValueTooLong(PASSWORD_TAG, 20);
            }
        } else {
            errorMissingRequiredElement(PASSWORD_TAG);
        }

        if (null != jobTitle) {
            len = jobTitle.length();
            // Inclusive 1 to 40 characters. Out-of-range values are reported as an invalid
            // element, not as too short or too long.
            if (len < 1 || len > 40) {
                errorInvalidElement(JOB_TITLE_TAG);
            }
        } else {
            errorMissingRequiredElement(JOB_TITLE_TAG);
        }

        if (null != companyName) {
            len = companyName.length();
            // Inclusive 1 to 40 characters, reported as an invalid element.
            if (len < 1 || len > 40) {
                errorInvalidElement(COMPANY_NAME_TAG);
            }
        } else {
            errorMissingRequiredElement(COMPANY_NAME_TAG);
        }

        if (null != departmentName) {
            len = departmentName.length();
            // Optional. When present only lengths above 40 are rejected, so an empty value passes,
            // unlike jobTitle and companyName.
            if (len < 0 || len > 40) {
                errorInvalidElement(DEPARTMENT_NAME_TAG);
            }
        }

        if (null != webPageURL) {
            len = webPageURL.length();
            // Optional. Up to 255 characters; an empty value passes.
            if (len < 0 || len > 255) {
                errorInvalidElement(WEB_PAGE_URL_TAG);
            }
        }

        if (null != email) {
            len = email.length();
            // Inclusive 6 to 255 characters: a 5-character value fails, 6 passes.
            if (len < 6 || len > 255) {
                errorInvalidElement(EMAIL_TAG);
            }
        } else {
            errorMissingRequiredElement(EMAIL_TAG);
        }

        if (null != secretQuestion) {
            len = secretQuestion.length();
            // Inclusive 1 to 40 characters.
            if (len < 1 || len > 40) {
                errorInvalidElement(SECRET_QUESTION_TAG);
            }
        } else {
            errorMissingRequiredElement(SECRET_QUESTION_TAG);
        }
        if (null != secretAnswer) {
            len = secretAnswer.length();
            // Inclusive 1 to 40 characters.
            if (len < 1 || len > 40) {
                errorInvalidElement(SECRET_ANSWER_TAG);
            }
        } else {
            errorMissingRequiredElement(SECRET_ANSWER_TAG);
        }

        if (null != language) {
            len = language.length();
            // Exactly two characters: a two-character value passes, while one or three characters
            // fail.
            if (len < 2 || len > 2) {
                errorInvalidElement(LANGUAGE_TAG);
            }
        } else {
            errorMissingRequiredElement(LANGUAGE_TAG);
        }

        if(null != contactPerson) {
            // Nested children validate themselves. This method checks only that they exist.
            contactPerson.validate();
        } else {
            errorMissingRequiredElement("contactPerson");
        }

        if (null != contactAddress) {
            contactAddress.validate();
        } else {
            errorMissingRequiredElement("contactAddress");
        }

        if (null != contactPhone) {
            contactPhone.validate();
        } else {
            errorMissingRequiredElement("contactPhone");
        }

        // validate is not read-only. Once this step completes, defaultActions is set on this
        // object, because addDefaultActions stores what it creates, and a later toXMLv2 writes it.
        if (null != defaultActions) {
            defaultActions.validate();
        } else {
            // a missing defaultActions child is created and validated with its defaults
            DefaultActions da = addDefaultActions();
            da.validate();
        }
        
        // accountLimits stays optional: when absent nothing is created or checked.
        if (null != accountLimits) {
            accountLimits.validate();
        }
    }
    
    /**
     * Method to get the name of the element
     * 
     * @return name of the element
     */
    public String getTag() {
        // Drives the start and end tags in toXMLv2 and the message arguments in toXMLv1.
        return AccountInfo.TAG;
    }      
    
}
