/*
 * Package-private list of ad sources, with the same two values as AdNetwork.
 */
package com.quametor;

enum AdProvider
{
    Google,
    Facebook;
}
