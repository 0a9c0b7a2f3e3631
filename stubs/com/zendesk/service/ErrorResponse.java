// Stand-in for the chat SDK's error type (com.zendesk.service), not served here: what a failed
// call reports to its ZendeskCallback.
package com.zendesk.service;

public interface ErrorResponse {

    /** The reason the call failed. */
    String getReason();

    /** The HTTP-style status of the failure, or -1 when there is none. */
    int getStatus();
}
