// Stand-in for the com.igexin.sdk push SDK (not served by any registry): a command result, never sent here.
package com.igexin.sdk.message;

/**
 * The result of a command sent to the push server; the stand-in never makes one.
 */
public class GTCmdMessage {
}
