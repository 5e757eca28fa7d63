package com.eltenix.core.logic;

/**
 * The SDK's single client: the user's own id and the client's data storage.
 */
public final class SDKClient {

	/**
	 * Made when the class loads, one per process.
	 */
	private static final SDKClient INSTANCE = new SDKClient();

	/**
	 * Null until setUserUdid. UserInfo then leaves customUdid out.
	 */
	private String userUdid;
	private DataStorage dataStorage = new DataStorage();

	private SDKClient() {
	}

	public static SDKClient getInstance() {
		return INSTANCE;
	}

	public String getUserUdid() {
		return userUdid;
	}

	public void setUserUdid(String userUdid) {
		this.userUdid = userUdid;
	}

	public DataStorage getDataStorage() {
		return dataStorage;
	}
}
