// Stand-in for an HTTP client's request type (obfuscated name), the type that rpc.visitor.ArrowVisitor.request() returns.
package pc;

public class x_2 {
}
