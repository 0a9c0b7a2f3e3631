// Stand-in for the chat SDK's plain ErrorResponse (com.zendesk.service), not served here: an
// error with only a reason.
package com.zendesk.service;

public class ErrorResponseAdapter implements ErrorResponse {

    private final String reason;

    public ErrorResponseAdapter(String reason) {
        this.reason = reason;
    }

    @Override
    public String getReason() {
        return reason;
    }

    @Override
    public int getStatus() {
        return -1;
    }

    @Override
    public String toString() {
        return reason;
    }
}
