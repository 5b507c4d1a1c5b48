/*
 * Abstract base type that joins the node hierarchy with the node-handle interface and adds nothing
 * else.
 */
package app.coroutine2;

import node.AbstractNode;
import node.NodeHandle;

public abstract class BaseContinuation extends AbstractNode implements NodeHandle {
}
