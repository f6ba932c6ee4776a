/*
 * Contract for handling a request with a response and a token: dispatch returns nothing, while
 * invoke returns a result and may also fail with ConversionException.
 */
package unnamed;

public interface RequestHandler {
    void dispatch(HandlerRequest request, HandlerResponse response, TokenInfo token) throws HandlerException;
    Object invoke(HandlerRequest request, HandlerResponse response, TokenInfo token) throws HandlerException, ConversionException;
}
