/*
 * Subclasses UnityPlayerNativeActivity unchanged; MainActivity builds on it through this class.
 */
package com.bellarex.moto2015.cmgame;

public class UnityPlayerActivity extends UnityPlayerNativeActivity
{

}
