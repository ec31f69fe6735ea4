package com.quametor;

/**
 * Store site; AppConfig picks every store-specific URL from this value.
 */
public enum AppSite {
	orz,
	omg,
	kk,
	scn,// samsung
	sus,// samsung us
	ama,// amazon
oth,vlwp;
}
