-- Schema of the registry database (HSQLDB). Column order follows the code's
-- positional INSERT statements. Loaded once into a fresh database.

CREATE TABLE BusinessEntity (
  businessKey VARCHAR(255) PRIMARY KEY,
  datestamp TIMESTAMP,
  authorizedName VARCHAR(255),
  operator VARCHAR(255),
  USN VARCHAR(32),
  businessEntityXML LONGVARCHAR
);
CREATE TABLE BusinessEntityName (
  businessKey VARCHAR(255),
  name VARCHAR(4000),
  xmlLang VARCHAR(32),
  sortCode INTEGER
);
CREATE TABLE DiscoveryURLs (
  businessKey VARCHAR(255),
  discoveryURL VARCHAR(4000),
  useType VARCHAR(4000)
);
CREATE TABLE BusinessEntityCategories (
  businessKey VARCHAR(255),
  tModelKey VARCHAR(255),
  keyName VARCHAR(4000),
  keyValue VARCHAR(4000)
);
CREATE TABLE BusinessEntityIdentifiers (
  businessKey VARCHAR(255),
  tModelKey VARCHAR(255),
  keyName VARCHAR(4000),
  keyValue VARCHAR(4000)
);
CREATE TABLE BusinessEntityDescription (
  businessKey VARCHAR(255),
  xmlLang VARCHAR(32),
  description VARCHAR(4000)
);
CREATE TABLE BusinessEntityTModelReference (
  businessKey VARCHAR(255),
  bindingKey VARCHAR(255),
  tModelKey VARCHAR(255)
);
CREATE TABLE BusinessEntityServicePrjection (
  businessKey VARCHAR(255),
  serviceKey VARCHAR(255)
);

CREATE TABLE BusinessService (
  businessKey VARCHAR(255),
  serviceKey VARCHAR(255) PRIMARY KEY,
  datestamp TIMESTAMP,
  authorizedName VARCHAR(255),
  USN VARCHAR(32),
  businessServiceXML LONGVARCHAR
);
CREATE TABLE BusinessServiceName (
  serviceKey VARCHAR(255),
  name VARCHAR(4000),
  xmlLang VARCHAR(32),
  sortCode INTEGER
);
CREATE TABLE BusinessServiceCategories (
  serviceKey VARCHAR(255),
  tModelKey VARCHAR(255),
  keyName VARCHAR(4000),
  keyValue VARCHAR(4000)
);
CREATE TABLE BusinessServiceTModelReference (
  serviceKey VARCHAR(255),
  bindingKey VARCHAR(255),
  tModelKey VARCHAR(255)
);

CREATE TABLE BindingTemplate (
  serviceKey VARCHAR(255),
  bindingKey VARCHAR(255) PRIMARY KEY,
  datestamp TIMESTAMP,
  authorizedName VARCHAR(255),
  USN VARCHAR(32),
  bindingTemplateXML LONGVARCHAR
);
CREATE TABLE BindingTemplateHostRedirector (
  parentBindingKey VARCHAR(255),
  bindingKey VARCHAR(255)
);
CREATE TABLE BindingTemplateTModelReference (
  parentBindingKey VARCHAR(255),
  tModelKey VARCHAR(255)
);

CREATE TABLE TModel (
  tModelKey VARCHAR(255) PRIMARY KEY,
  name VARCHAR(4000),
  datestamp TIMESTAMP,
  authorizedName VARCHAR(255),
  isHidden INTEGER,
  USN VARCHAR(32),
  tModelXML LONGVARCHAR
);
CREATE TABLE TModelIdentifiers (
  parentTModelKey VARCHAR(255),
  tModelKey VARCHAR(255),
  keyName VARCHAR(4000),
  keyValue VARCHAR(4000)
);
CREATE TABLE TModelCategories (
  parentTModelKey VARCHAR(255),
  tModelKey VARCHAR(255),
  keyName VARCHAR(4000),
  keyValue VARCHAR(4000)
);

CREATE TABLE RelatedBusiness (
  fromKey VARCHAR(255),
  fromAuthName VARCHAR(255),
  fromDatestamp TIMESTAMP,
  toKey VARCHAR(255),
  toAuthName VARCHAR(255),
  toDatestamp TIMESTAMP,
  tModelKey VARCHAR(255),
  keyName VARCHAR(4000),
  keyValue VARCHAR(4000),
  status VARCHAR(64)
);

CREATE TABLE AccountInfo (
  login VARCHAR(255) PRIMARY KEY,
  password VARCHAR(255),
  role VARCHAR(64),
  jobTitle VARCHAR(4000),
  companyName VARCHAR(4000),
  departmentName VARCHAR(4000),
  webPageUrl VARCHAR(4000),
  email VARCHAR(4000),
  newEmail VARCHAR(4000),
  isEmailConfirmed VARCHAR(16),
  secretQuestion VARCHAR(4000),
  secretAnswer VARCHAR(4000),
  preferredLanguage VARCHAR(32),
  status VARCHAR(32),
  creationDate VARCHAR(32),
  confirmationCode VARCHAR(255),
  activationDate VARCHAR(32),
  deletionDate VARCHAR(32),
  authorizedName VARCHAR(255)
);
CREATE TABLE AccountAuthToken (
  login VARCHAR(255),
  authToken VARCHAR(255),
  expirationDate VARCHAR(32)
);
CREATE TABLE AccountContactPerson (
  login VARCHAR(255),
  salutation VARCHAR(4000),
  firstname VARCHAR(4000),
  middlename VARCHAR(4000),
  lastname VARCHAR(4000),
  suffix VARCHAR(4000)
);
CREATE TABLE AccountContactAddress (
  login VARCHAR(255),
  street VARCHAR(4000),
  city VARCHAR(4000),
  state VARCHAR(4000),
  zip VARCHAR(4000),
  country VARCHAR(4000)
);
CREATE TABLE AccountContactTelephone (
  login VARCHAR(255),
  countryCode VARCHAR(64),
  areaCode VARCHAR(64),
  localNumber VARCHAR(64),
  extension VARCHAR(64)
);
CREATE TABLE AccountEntityLimits (
  login VARCHAR(255),
  maxBusinessEntity VARCHAR(16),
  maxBusinessService VARCHAR(16),
  maxBindingTemplate VARCHAR(16),
  maxPublisherAssertion VARCHAR(16),
  maxTModel VARCHAR(16)
);
CREATE TABLE AccountPreferences (
  login VARCHAR(255),
  relationshipEnabling VARCHAR(64),
  contactMechanism VARCHAR(4000),
  receiveHPOffers VARCHAR(16),
  receiveOtherOffers VARCHAR(16)
);

-- The two tModels that the code names: the checked uddi-org:types taxonomy and general keywords.
INSERT INTO TModel VALUES('uuid:c1acf26d-9672-4404-9d70-39b756e62ab4', 'uddi-org:types', CURRENT_TIMESTAMP, 'operator', 0, '4',
  '<tModel tModelKey="uuid:c1acf26d-9672-4404-9d70-39b756e62ab4" operator="operator" authorizedName="operator"><name>uddi-org:types</name><description xml:lang="en">UDDI Type Taxonomy</description></tModel>');
INSERT INTO TModel VALUES('uuid:a035a07c-f362-44dd-8f95-e2b134bf43b4', 'uddi-org:general_keywords', CURRENT_TIMESTAMP, 'operator', 0, '4',
  '<tModel tModelKey="uuid:a035a07c-f362-44dd-8f95-e2b134bf43b4" operator="operator" authorizedName="operator"><name>uddi-org:general_keywords</name><description xml:lang="en">Category system consisting of namespace identifiers and the keywords associated with the namespaces</description></tModel>');
