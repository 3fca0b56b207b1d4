/*
 * An immutable pair of a status code and a body, both set once in the constructor.
 */
package net.jalvovia;

/** A response to {@link HttpRequest#execute()}: its status code and its body. */
public class HttpResponse {
    public final int code;
    public final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
