// Stand-in for the in-app billing helper's Purchase, not the real library: only IabHelper's test hook makes one.
package com.norlatia.latestsongpopquizapp.util;

public class Purchase {

	private final String sku;
	private final String developerPayload;

	Purchase(String sku, String developerPayload) {
		this.sku = sku;
		this.developerPayload = developerPayload;
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}
}
