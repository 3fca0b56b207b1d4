// Stand-in for an HTTP client's callback type (obfuscated name), the type that rpc.visitor.ArrowVisitor.visit() takes.
package pc;

public interface e_2 {
}
