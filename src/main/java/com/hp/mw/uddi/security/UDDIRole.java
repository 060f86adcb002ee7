package com.hp.mw.uddi.security;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

import java.util.WeakHashMap;

/**
 * Role class. This class is immutable.
 */
public class UDDIRole {

	// roles
	public static final String ADMIN = "admin";
	public static final String REGISTRAR = "registrar";
	public static final String PUBLISHER = "publisher";
	public static final String REPLICATOR = "replicator";
	public static final String ANONYMOUS = "anonymous";

	// this role is allowed to...
	private boolean isAllowedCreatePublisherAccount = false;
	private boolean isAllowedCreateAdminAccount = false;
	private boolean isAllowedCreateRegistrarAccount = false;
	private boolean isAllowedCreateReplicatorAccount = false;
	private boolean isAllowedDeletePublisherAccount = false;
	private boolean isAllowedDeleteAdminAccount = false;
	private boolean isAllowedDeleteRegistrarAccount = false;
	private boolean isAllowedDeleteReplicatorAccount = false;
	private boolean isAllowedUpdatePublisherAccount = false;
	private boolean isAllowedUpdateAdminAccount = false;
	private boolean isAllowedUpdateRegistrarAccount = false;
	private boolean isAllowedUpdateReplicatorAccount = false;
	private boolean isAllowedChangePublisherData = false;
	private boolean isAllowedChangeAdminData = false;
	private boolean isAllowedChangeRegistrarData = false;
	private boolean isAllowedChangeReplicatorData = false;
	private boolean isAllowedReadPublisherData = false;
	private boolean isAllowedReadAdminData = false;
	private boolean isAllowedReadRegistrarData = false;
	private boolean isAllowedReadReplicatorData = false;

	// role name and level
	private String role = null;
	/**
	 * Role, level and all flags are set only in the constructor and have no setters, which keeps
	 * instances immutable even though the fields are not final.
	 */
	private int level = 0;

	// levels
	private static final int ADMIN_LEVEL = 4;
	private static final int REGISTRAR_LEVEL = 3;
	private static final int PUBLISHER_LEVEL = 2;
	private static final int REPLICATOR_LEVEL = 1;
	private static final int ANONYMOUS_LEVEL = 0;

	// Cached role objects
	private static WeakHashMap roles = null;

	// Public roles
	/** Pre-defined role with restricted capabilities. */
	public static final UDDIRole publisher;
	/** Pre-defined role with full capabilities. */
	public static final UDDIRole admin;
	/** Pre-defined role with restricted capabilities. */
	public static final UDDIRole registrar;
	/** Pre-defined role with restricted capabilities. */
	public static final UDDIRole replicator;
	/** Pre-defined role with basic capabilities. */
	public static final UDDIRole anonymous;

	static {
		// Initialize role cache
		roles = new WeakHashMap(5);

		// Define all roles
		publisher = new UDDIRole(PUBLISHER,	// role = publisher
				PUBLISHER_LEVEL,// level = 2
				false,	// allowedCreatePublisherAccount = false
				false,	// allowedCreateAdminAccount = false
				false,	// allowedCreateRegistrarAccount = false
				false,	// allowedCreateReplicatorAccount = false
				false,	// allowedDeletePublisherAccount = false
				false,	// allowedDeleteAdminAccount = false
				false,	// allowedDeleteRegistrarAccount = false
				false,	// allowedDeleteReplicatorAccount = false
				false,	// allowedUpdatePublisherAccount = false
				false,	// allowedUpdateAdminAccount = false
				false,	// allowedUpdateRegistrarAccount = false
				false,	// allowedUpdateReplicatorAccount = false
				false,	// allowedChangePublisherData = false
				false,	// allowedChangeAdminData = false
				false,	// allowedChangeRegistrarData = false
				false,	// allowedChangeReplicatorData = false
				true,	// allowedReadPublisherData = true
				false,	// allowedReadAdminData = false
				false,	// allowedReadRegistrarData = false
				false // allowedReadReplicatorData = false
		);
		// All twenty flags are positional: create, delete, update, change and read, each for
		// publisher, admin, registrar and replicator accounts in that order. The trailing comments
		// are the only labels, so swapping two arguments silently changes a permission.
		admin = new UDDIRole(ADMIN,		// role = admin
				ADMIN_LEVEL,	// level = 4
				true,	// allowedCreatePublisherAccount = true
				true,	// allowedCreateAdminAccount = true
				true,	// allowedCreateRegistrarAccount = true
				true,	// allowedCreateReplicatorAccount = true
				true,	// allowedDeletePublisherAccount = true
				true,	// allowedDeleteAdminAccount = true
				true,	// allowedDeleteRegistrarAccount = true
				true,	// allowedDeleteReplicatorAccount = true
				true,	// allowedUpdatePublisherAccount = true
				true,	// allowedUpdateAdminAccount = true
				true,	// allowedUpdateRegistrarAccount = true
				true,	// allowedUpdateReplicatorAccount = true
				true,	// allowedChangePublisherData = true
				true,	// allowedChangeAdminData = true
				true,	// allowedChangeRegistrarData = true
				true,	// allowedChangeReplicatorData = true
				true,	// allowedReadPublisherData = true
				true,	// allowedReadAdminData = true
				true,	// allowedReadRegistrarData = true
				true // allowedReadReplicatorData = true
		);
		// Registrar may create, delete and update publisher accounts but may not change publisher
		// data. Its only read right is publisher data.
		registrar = new UDDIRole(REGISTRAR,		// role = registrar
				REGISTRAR_LEVEL,// level = 3
				true,	// allowedCreatePublisherAccount = true
				false,	// allowedCreateAdminAccount = false
				false,	// allowedCreateRegistrarAccount = false
				false,	// allowedCreateReplicatorAccount = false
				true,	// allowedDeletePublisherAccount = true
				false,	// allowedDeleteAdminAccount = false
				false,	// allowedDeleteRegistrarAccount = false
				false,	// allowedDeleteReplicatorAccount = false
				true,	// allowedUpdatePublisherAccount = true
				false,	// allowedUpdateAdminAccount = false
				false,	// allowedUpdateRegistrarAccount = false
				false,	// allowedUpdateReplicatorAccount = false
				false,	// allowedChangePublisherData = false
				false,	// allowedChangeAdminData = false
				false,	// allowedChangeRegistrarData = false
				false,	// allowedChangeReplicatorData = false
				true,	// allowedReadPublisherData = true
				false,	// allowedReadAdminData = false
				false,	// allowedReadRegistrarData = false
				false // allowedReadReplicatorData = false
		);
		// Replicator ranks above anonymous by level but carries exactly the same flags.
		replicator = new UDDIRole(REPLICATOR,		// role = replicator
				REPLICATOR_LEVEL,// level = 1
				false,	// allowedCreatePublisherAccount = false
				false,	// allowedCreateAdminAccount = false
				false,	// allowedCreateRegistrarAccount = false
				false,	// allowedCreateReplicatorAccount = false
				false,	// allowedDeletePublisherAccount = false
				false,	// allowedDeleteAdminAccount = false
				false,	// allowedDeleteRegistrarAccount = false
				false,	// allowedDeleteReplicatorAccount = false
				false,	// allowedUpdatePublisherAccount = false
				false,	// allowedUpdateAdminAccount = false
				false,	// allowedUpdateRegistrarAccount = false
				false,	// allowedUpdateReplicatorAccount = false
				false,	// allowedChangePublisherData = false
				false,	// allowedChangeAdminData = false
				false,	// allowedChangeRegistrarData = false
				false,	// allowedChangeReplicatorData = false
				true,	// allowedReadPublisherData = true
				false,	// allowedReadAdminData = false
				false,	// allowedReadRegistrarData = false
				false // allowedReadReplicatorData = false
		);
		// Every role, anonymous included, may read publisher data. That is the only permission
		// anonymous has.
		anonymous = new UDDIRole(ANONYMOUS,		// role = anonymous
				ANONYMOUS_LEVEL,// level = 0
				false,	// allowedCreatePublisherAccount = false
				false,	// allowedCreateAdminAccount = false
				false,	// allowedCreateRegistrarAccount = false
				false,	// allowedCreateReplicatorAccount = false
				false,	// allowedDeletePublisherAccount = false
				false,	// allowedDeleteAdminAccount = false
				false,	// allowedDeleteRegistrarAccount = false
				false,	// allowedDeleteReplicatorAccount = false
				false,	// allowedUpdatePublisherAccount = false
				false,	// allowedUpdateAdminAccount = false
				false,	// allowedUpdateRegistrarAccount = false
				false,	// allowedUpdateReplicatorAccount = false
				false,	// allowedChangePublisherData = false
				false,	// allowedChangeAdminData = false
				false,	// allowedChangeRegistrarData = false
				false,	// allowedChangeReplicatorData = false
				true,	// allowedReadPublisherData = true
				false,	// allowedReadAdminData = false
				false,	// allowedReadRegistrarData = false
				false // allowedReadReplicatorData = false
		);
	}

	// Access methods

	/** Is this role allowed to create publisher accounts? */
	public boolean allowedCreatePublisherAccount() {
		return isAllowedCreatePublisherAccount;
	}
	/** Is this role allowed to create administrator accounts? */
	public boolean allowedCreateAdminAccount() {
		return isAllowedCreateAdminAccount;
	}
	/** Is this role allowed to create registrar accounts? */
	public boolean allowedCreateRegistrarAccount() {
		return isAllowedCreateRegistrarAccount;
	}
	/** Is this role allowed to create replicator accounts? */
	public boolean allowedCreateReplicatorAccount() {
		return isAllowedCreateReplicatorAccount;
	}
	/** Is this role allowed to delete publisher accounts? */
	public boolean allowedDeletePublisherAccount() {
		return isAllowedDeletePublisherAccount;
	}
	/** Is this role allowed to delete administrator accounts? */
	public boolean allowedDeleteAdminAccount() {
		return isAllowedDeleteAdminAccount;
	}
	/** Is this role allowed to delete registrar accounts? */
	public boolean allowedDeleteRegistrarAccount() {
		return isAllowedDeleteRegistrarAccount;
	}
	/** Is this role allowed to delete replicator accounts? */
	public boolean allowedDeleteReplicatorAccount() {
		return isAllowedDeleteReplicatorAccount;
	}
	/** Is this role allowed to update publisher accounts? */
	public boolean allowedUpdatePublisherAccount() {
		return isAllowedUpdatePublisherAccount;
	}
	/** Is this role allowed to update administrator accounts? */
	public boolean allowedUpdateAdminAccount() {
		return isAllowedUpdateAdminAccount;
	}
	/** Is this role allowed to update registrar accounts? */
	public boolean allowedUpdateRegistrarAccount() {
		return isAllowedUpdateRegistrarAccount;
	}
	/** Is this role allowed to update replicator accounts? */
	public boolean allowedUpdateReplicatorAccount() {
		return isAllowedUpdateReplicatorAccount;
	}
	/** Is this role allowed to change data of publisher accounts? */
	public boolean allowedChangePublisherData() {
		return isAllowedChangePublisherData;
	}
	/** Is this role allowed to change data of administrator accounts? */
	public boolean allowedChangeAdminData() {
		return isAllowedChangeAdminData;
	}
	/** Is this role allowed to change data of registrar accounts? */
	public boolean allowedChangeRegistrarData() {
		return isAllowedChangeRegistrarData;
	}
	/** Is this role allowed to change data of replicator accounts? */
	public boolean allowedChangeReplicatorData() {
		return isAllowedChangeReplicatorData;
	}
	/** Is this role allowed to read data of publisher accounts? */
	public boolean allowedReadPublisherData() {
		return isAllowedReadPublisherData;
	}
	/** Is this role allowed to read data of administrator accounts? */
	public boolean allowedReadAdminData() {
		return isAllowedReadAdminData;
	}
	/** Is this role allowed to read data of registrar accounts? */
	public boolean allowedReadRegistrarData() {
		return isAllowedReadRegistrarData;
	}
	/** Is this role allowed to read data of replicator accounts? */
	public boolean allowedReadReplicatorData() {
		return isAllowedReadReplicatorData;
	}
	/** Get the name of this role. */
	public String getRoleName() {
		// The constructor always sets role from a non-null name, so the five defined roles never
		// return the empty string.
		if (null != role)
			return role;
		else
			return "";
	}
	/** Get the level of this role. */
	public int getLevel() {
		// Levels run from 0 (anonymous) to 4 (admin). They only rank the roles, and the flags are
		// set separately: replicator (1), anonymous (0) and publisher (2) have identical flags.
		return level;
	}

	/**
	 * Private constructor for class UDDIRole.
	 * @param theRole the role
	 * @param theLevel the level of this role. Higher levels have more permissions.
	 * @param isAllowedCreatePublisherAccount is this role allowed to create publisher account?
	 * @param isAllowedCreateAdminAccount is this role allowed to create administrator account?
	 * @param isAllowedCreateRegistrarAccount is this role allowed to create registrar account?
	 * @param isAllowedCreateReplicatorAccount is this role allowed to create replicator account?
	 * @param isAllowedDeletePublisherAccount is this role allowed to delete publisher account?
	 * @param isAllowedDeleteAdminAccount is this role allowed to delete administrator account?
	 * @param isAllowedDeleteRegistrarAccount is this role allowed to delete registrar account?
	 * @param isAllowedDeleteReplicatorAccount is this role allowed to delete replicator account?
	 * @param isAllowedUpdatePublisherAccount is this role allowed to update publisher account?
	 * @param isAllowedUpdateAdminAccount is this role allowed to update administrator account?
	 * @param isAllowedUpdateRegistrarAccount is this role allowed to update registrar account?
	 * @param isAllowedUpdateReplicatorAccount is this role allowed to update replicator account?
	 * @param isAllowedChangePublisherData is this role allowed to change data of publisher account?
	 * @param isAllowedChangeAdminData is this role allowed to change data of administrator account?
	 * @param isAllowedChangeRegistrarData is this role allowed to change data of registrar account?
	 * @param isAllowedChangeReplicatorData is this role allowed to change data of replicator account?
	 * @param isAllowedReadPublisherData is this role allowed to read data of publisher account?
	 * @param isAllowedReadAdminData is this role allowed to read data of administrator account?
	 * @param isAllowedReadRegistrarData is this role allowed to read data of registrar account?
	 * @param isAllowedReadReplicatorData is this role allowed to read data of replicator account?
	 */
	private UDDIRole(String theRole, int theLevel, boolean isAllowedCreatePublisherAccount,
			boolean isAllowedCreateAdminAccount, boolean isAllowedCreateRegistrarAccount,
			boolean isAllowedCreateReplicatorAccount, boolean isAllowedDeletePublisherAccount,
			boolean isAllowedDeleteAdminAccount, boolean isAllowedDeleteRegistrarAccount,
			boolean isAllowedDeleteReplicatorAccount, boolean isAllowedUpdatePublisherAccount,
			boolean isAllowedUpdateAdminAccount, boolean isAllowedUpdateRegistrarAccount,
			boolean isAllowedUpdateReplicatorAccount, boolean isAllowedChangePublisherData,
			boolean isAllowedChangeAdminData, boolean isAllowedChangeRegistrarData,
			boolean isAllowedChangeReplicatorData, boolean isAllowedReadPublisherData,
			boolean isAllowedReadAdminData, boolean isAllowedReadRegistrarData,
			boolean isAllowedReadReplicatorData)
	{
		// A new String instance becomes both the map key and the role field, so each role keeps
		// its own key reachable. The static finals hold all five roles, so the weak map never
		// drops these entries. Lookups still match any equal string. A null name throws
		// NullPointerException here.
		role = new String(theRole);
		level = theLevel;
		this.isAllowedCreatePublisherAccount = isAllowedCreatePublisherAccount;
		this.isAllowedCreateAdminAccount = isAllowedCreateAdminAccount;
		this.isAllowedCreateRegistrarAccount = isAllowedCreateRegistrarAccount;
		this.isAllowedCreateReplicatorAccount = isAllowedCreateReplicatorAccount;
		this.isAllowedDeletePublisherAccount = isAllowedDeletePublisherAccount;
		this.isAllowedDeleteAdminAccount = isAllowedDeleteAdminAccount;
		this.isAllowedDeleteRegistrarAccount = isAllowedDeleteRegistrarAccount;
		this.isAllowedDeleteReplicatorAccount = isAllowedDeleteReplicatorAccount;
		this.isAllowedUpdatePublisherAccount = isAllowedUpdatePublisherAccount;
		this.isAllowedUpdateAdminAccount = isAllowedUpdateAdminAccount;
		this.isAllowedUpdateRegistrarAccount = isAllowedUpdateRegistrarAccount;
		this.isAllowedUpdateReplicatorAccount = isAllowedUpdateReplicatorAccount;
		this.isAllowedChangePublisherData = isAllowedChangePublisherData;
		this.isAllowedChangeAdminData = isAllowedChangeAdminData;
		this.isAllowedChangeRegistrarData = isAllowedChangeRegistrarData;
		this.isAllowedChangeReplicatorData = isAllowedChangeReplicatorData;
		this.isAllowedReadPublisherData = isAllowedReadPublisherData;
		this.isAllowedReadAdminData = isAllowedReadAdminData;
		this.isAllowedReadRegistrarData = isAllowedReadRegistrarData;
		this.isAllowedReadReplicatorData = isAllowedReadReplicatorData;

		// The static block creates the roles map before the first role is constructed. The field
		// starts as null, so building a role any earlier would throw NullPointerException here.
		synchronized (roles) {
			// Each role registers itself under its name, so a new role needs only one more
			// constructor call in the static block for getRole to find it. A second role with the
			// same name would replace the earlier entry.
			roles.put(this.role, this);
		}
	}

	/** Get role by name. */
	public static UDDIRole getRole(String roleName)
		throws UDDIException
	{
		// Null and empty names fail with the placeholder "[empty!!]" in place of the name. Unknown
		// names fail with the name itself. This method never returns null.
		if ((null != roleName) && (0 < roleName.length())) {
			UDDIRole role = null;
			if (null != roles) {
				// Lookup uses String.equals, so names are case-sensitive: "Admin" or " admin" is
				// rejected. The constructor is private and called only in the static block, so the
				// result is always one of the five shared instances and can be compared with ==.
				role = (UDDIRole) roles.get(roleName);
				if (role != null) {
					return role;
				}
			}
			throw new UDDIException(UDDIError.EX_INVALID_UDDI_ROLE, roleName);
		}
		else {
			throw new UDDIException(UDDIError.EX_INVALID_UDDI_ROLE, "[empty!!]");
		}
	}

}
