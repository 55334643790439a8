/*
 * Response subclass whose only constructor passes three nulls and 0L upward.
 */
package app.net.http;

import org.protocols.http.response.c_2;

public final class EmptyHttpResponse extends c_2 {
    protected EmptyHttpResponse() {
        super(null, null, null, 0L);
    }
}
