/*
 * Checked exception that carries only a message for a failed API reply.
 */
package com.sylalio.android.api;

public class ServerException extends Exception {

    public ServerException(String msg) {
        super(msg);
    }
}
