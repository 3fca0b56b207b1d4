package rpc.visitor;

/**
 * Cloneable handle that exposes its request and accepts a target to process.
 */
public interface ArrowVisitor extends Cloneable {

    /**
     * @return the request held by this handle
     */
    pc.x_2 request();

    /**
     * Passes the given target to this handle.
     *
     * @param target the target to process
     */
    void visit(pc.e_2 target);
}
