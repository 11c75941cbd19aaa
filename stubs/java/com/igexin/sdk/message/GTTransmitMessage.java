// Stand-in for the com.igexin.sdk push SDK (not served by any registry): a pass-through message, never sent here.
package com.igexin.sdk.message;

/**
 * A pass-through message; the stand-in never makes one.
 */
public class GTTransmitMessage {
}
