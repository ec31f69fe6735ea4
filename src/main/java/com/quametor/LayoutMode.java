package com.quametor;

/**
 * Which app list to show: node (up to 10 apps) or noderce (up to 2 apps).
 */
public enum LayoutMode {
	/**
	 * Both modes read the store prefix from the "marketurl" key.
	 */
	Node,
	NodeRce;
}
