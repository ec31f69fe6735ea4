/*
 * Names the two ad networks whose ad unit ids AppConfig returns.
 */
package com.quametor;

public enum AdNetwork
{
    Google,
    Facebook;
}
